/*
 * Forwards each action event, unchanged, to jButtonCert_actionPerformed on the Mqtt instance given
 * at construction.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Connection_jButtonCert_actionAdapter implements ActionListener {
	private Mqtt adaptee;
	Connection_jButtonCert_actionAdapter(Mqtt adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCert_actionPerformed(e);
	}
}
