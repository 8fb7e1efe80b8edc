/*
 * Forwards the Back button's clicks to Modbus.jButtonBack_actionPerformed, which validates the
 * open sub-screen before returning to the menu.
 */
package com.cylalio.configurator.frames.modbus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Modbus_jButtonBack_actionAdapter implements ActionListener {
	private Modbus adaptee;
	Modbus_jButtonBack_actionAdapter(Modbus adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonBack_actionPerformed(e);
	}
}
