/*
 * Registered on the general settings button, it forwards each click to
 * Modbus.jButtonGeneral_actionPerformed, which shows the general panel.
 */
package com.cylalio.configurator.frames.modbus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Modbus_jButtonGeneral_actionAdapter implements ActionListener {
	private Modbus adaptee;
	Modbus_jButtonGeneral_actionAdapter(Modbus adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonGeneral_actionPerformed(e);
	}
}
