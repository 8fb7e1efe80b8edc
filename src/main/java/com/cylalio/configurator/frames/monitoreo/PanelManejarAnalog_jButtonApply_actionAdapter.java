/*
 * Forwards each Apply click to the dialog's jButtonApply_actionPerformed, which sets the change
 * flag and closes the dialog.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelManejarAnalog_jButtonApply_actionAdapter implements ActionListener {
	private PanelManejarAnalog adaptee;
	PanelManejarAnalog_jButtonApply_actionAdapter(PanelManejarAnalog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonApply_actionPerformed(e);
	}
}
