/*
 * Forwards each action event from the check box to
 * MensajesSMSdisponibles.jCheckBox_actionPerformed on the instance it was built with.
 */
package com.cylalio.configurator.frames.sms.componentes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MensajesSMSdisponibles_jCheckBox_actionAdapter implements ActionListener{
	private MensajesSMSdisponibles adaptee;
	MensajesSMSdisponibles_jCheckBox_actionAdapter(MensajesSMSdisponibles adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBox_actionPerformed(e);
	}
}
