/*
 * Forwards Delete button clicks to Monitor.jButtonDelete_actionPerformed, which asks for
 * confirmation and then starts the historical erase.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;

class Monitor_jButtonDelete_actionAdapter implements java.awt.event.ActionListener {
	private Monitor adaptee;

	Monitor_jButtonDelete_actionAdapter(Monitor adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonDelete_actionPerformed(e);
	}
}
