/*
 * Forwards each action event, unchanged, to jCheckBoxEnable_actionPerformed on the Mqtt instance
 * given at construction.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Connection_jCheckBoxEnable_actionAdapter implements ActionListener {
	private Mqtt adaptee;
	Connection_jCheckBoxEnable_actionAdapter(Mqtt adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBoxEnable_actionPerformed(e);
	}
}
