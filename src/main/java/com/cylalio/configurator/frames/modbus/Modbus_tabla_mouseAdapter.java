/*
 * Delivers mouse presses on the table to Modbus.tabla_mousePressed.
 */
package com.cylalio.configurator.frames.modbus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Modbus_tabla_mouseAdapter extends MouseAdapter {

	private Modbus adaptee;

    Modbus_tabla_mouseAdapter(Modbus adaptee) {
      this.adaptee = adaptee;
    }

   
    public void mousePressed(MouseEvent e) {
        adaptee.tabla_mousePressed (e);
    }

}
