/*
 * Registered on the queries button, it forwards each click to
 * Modbus.jButtonQueries_actionPerformed, which shows the queries panel.
 */
package com.cylalio.configurator.frames.modbus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Modbus_jButtonQueries_actionAdapter implements ActionListener {
	private Modbus adaptee;
	Modbus_jButtonQueries_actionAdapter(Modbus adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonQueries_actionPerformed(e);
	}
}
