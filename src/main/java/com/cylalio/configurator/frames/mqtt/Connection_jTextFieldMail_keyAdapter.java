/*
 * Overrides only keyTyped and forwards it to Mqtt.jTextFieldMail_keyTyped, so key presses and
 * releases are ignored.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Connection_jTextFieldMail_keyAdapter extends KeyAdapter {
	private Mqtt adaptee;
	Connection_jTextFieldMail_keyAdapter(Mqtt adaptee) {
		this.adaptee = adaptee;
	}
	@Override
	public void keyTyped(KeyEvent e) {
		adaptee.jTextFieldMail_keyTyped(e);
	}
}
