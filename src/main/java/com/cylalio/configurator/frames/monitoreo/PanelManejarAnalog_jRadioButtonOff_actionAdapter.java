/*
 * Forwards each Off action to the dialog's jRadioButtonOff_actionPerformed, which sets valor to
 * false and clears the On button.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelManejarAnalog_jRadioButtonOff_actionAdapter implements ActionListener {
	private PanelManejarAnalog adaptee;
	PanelManejarAnalog_jRadioButtonOff_actionAdapter(PanelManejarAnalog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jRadioButtonOff_actionPerformed(e);
	}
}
