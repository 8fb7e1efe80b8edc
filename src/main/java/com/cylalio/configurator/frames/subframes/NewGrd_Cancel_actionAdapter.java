package com.cylalio.configurator.frames.subframes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Cancel button click to NewGrd.Cancel_actionPerformed unchanged.
 */
class NewGrd_Cancel_actionAdapter implements ActionListener {
	private NewGrd adaptee;

	NewGrd_Cancel_actionAdapter(NewGrd adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.Cancel_actionPerformed(e);
	}
}
