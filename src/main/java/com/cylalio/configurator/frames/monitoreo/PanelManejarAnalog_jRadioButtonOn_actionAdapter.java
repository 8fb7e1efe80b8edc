/*
 * Forwards each On action to the dialog's jRadioButtonOn_actionPerformed, which sets valor to true
 * and clears the Off button.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelManejarAnalog_jRadioButtonOn_actionAdapter implements ActionListener {
	private PanelManejarAnalog adaptee;
	PanelManejarAnalog_jRadioButtonOn_actionAdapter(PanelManejarAnalog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jRadioButtonOn_actionPerformed(e);
	}
}
