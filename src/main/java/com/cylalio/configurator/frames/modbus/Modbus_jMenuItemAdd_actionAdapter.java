/*
 * Passes the menu item's action events on to Modbus.jMenuItemAdd_actionPerformed for handling.
 */
package com.cylalio.configurator.frames.modbus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Modbus_jMenuItemAdd_actionAdapter implements ActionListener {
	 private Modbus adaptee;

	    Modbus_jMenuItemAdd_actionAdapter(Modbus adaptee) {
	      this.adaptee = adaptee;
	    }

	    public void actionPerformed(ActionEvent e) {
	        adaptee.jMenuItemAdd_actionPerformed(e);
	    }
}
