/*
 * Passes action events from the menu item to Modbus.jMenuItemDel_actionPerformed, which handles
 * them.
 */
package com.cylalio.configurator.frames.modbus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Modbus_jMenuItemDel_actionAdapter implements ActionListener {
    private Modbus adaptee;

    Modbus_jMenuItemDel_actionAdapter(Modbus adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItemDel_actionPerformed(e);
    }
}
