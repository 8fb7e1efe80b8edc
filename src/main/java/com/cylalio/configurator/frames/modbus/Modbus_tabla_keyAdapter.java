/*
 * Delivers key-release events from the table to Modbus.tabla_keyReleased.
 */
package com.cylalio.configurator.frames.modbus;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Modbus_tabla_keyAdapter extends KeyAdapter {
    private Modbus adaptee;

    Modbus_tabla_keyAdapter(Modbus adaptee) {
      this.adaptee = adaptee;
    }

    public void keyReleased(KeyEvent e) {
        adaptee.tabla_keyReleased(e);
    }
}
