/*
 * Forwards each action event, unchanged, to jButtonCancel_actionPerformed on the Mqtt instance
 * given at construction.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Connection_jButtonCancel_actionAdapter implements ActionListener {
	private Mqtt adaptee;
	Connection_jButtonCancel_actionAdapter(Mqtt adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent actionEvent) {
		adaptee.jButtonCancel_actionPerformed(actionEvent);
	}
}
