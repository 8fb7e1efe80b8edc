/*
 * Forwards each Cancel click to the dialog's jButtonCancel_actionPerformed, which closes the
 * dialog and leaves the change flag false.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelManejarAnalog_jButtonCancel_actionAdapter implements ActionListener {
	private PanelManejarAnalog adaptee;
	PanelManejarAnalog_jButtonCancel_actionAdapter(PanelManejarAnalog adaptee) {
		this.adaptee = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCancel_actionPerformed(e);
	}
}
