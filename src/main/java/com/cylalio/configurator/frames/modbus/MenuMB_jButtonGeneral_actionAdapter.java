/*
 * Registered on MenuMB's slave button, it forwards each click to jButtonGeneral_actionPerformed,
 * which shows the slave panel.
 */
package com.cylalio.configurator.frames.modbus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuMB_jButtonGeneral_actionAdapter implements ActionListener {
	private MenuMB adaptee;
	MenuMB_jButtonGeneral_actionAdapter(MenuMB adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonGeneral_actionPerformed(e);
	}
}
