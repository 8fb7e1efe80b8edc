/*
 * Calls Mqtt.clock_change for every action event. The event itself is dropped, since that method
 * takes no argument.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Connection_Clock_listener implements ActionListener {
	private Mqtt adaptee;
	Connection_Clock_listener(Mqtt adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.clock_change();
	}
}
