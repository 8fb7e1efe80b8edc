/*
 * Registered on MenuMB's master button, it forwards each click to jButtonQueries_actionPerformed,
 * which swaps in the master panel.
 */
package com.cylalio.configurator.frames.modbus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuMB_jButtonQueries_actionAdapter implements ActionListener {
	private MenuMB adaptee;
	MenuMB_jButtonQueries_actionAdapter(MenuMB adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonQueries_actionPerformed(e);
	}
}
