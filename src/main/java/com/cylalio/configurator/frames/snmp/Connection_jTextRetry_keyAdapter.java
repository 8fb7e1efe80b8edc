/*
 * Overrides only keyTyped, handing each typed-key event to jTextRetry_keyTyped on the stored Snmp
 * instance.
 */
package com.cylalio.configurator.frames.snmp;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Connection_jTextRetry_keyAdapter extends KeyAdapter {

	private Snmp adaptee;
	Connection_jTextRetry_keyAdapter(Snmp adaptee) {
		this.adaptee = adaptee;
	}

	public void keyTyped(KeyEvent e) {
		adaptee.jTextRetry_keyTyped(e);
	}
}
