/*
 * Forwards the Cancel/Back bar's clicks to MenuMB.jButtonBack_actionPerformed, which returns the
 * panel to its menu.
 */
package com.cylalio.configurator.frames.modbus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuMB_jButtonBack_actionAdapter implements ActionListener {
	private MenuMB adaptee;
	MenuMB_jButtonBack_actionAdapter(MenuMB adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonBack_actionPerformed(e);
	}
}
