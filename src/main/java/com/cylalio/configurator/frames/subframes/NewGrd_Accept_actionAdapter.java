package com.cylalio.configurator.frames.subframes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Accept button click to NewGrd.Accept_actionPerformed unchanged.
 */
class NewGrd_Accept_actionAdapter implements ActionListener {
	private NewGrd adaptee;

	NewGrd_Accept_actionAdapter(NewGrd adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.Accept_actionPerformed(e);
	}
}
