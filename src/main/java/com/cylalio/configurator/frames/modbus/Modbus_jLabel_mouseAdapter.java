/*
 * Forwards mouse presses on a label to Modbus.jLabel_mousePressed together with a fixed index.
 */
package com.cylalio.configurator.frames.modbus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Modbus_jLabel_mouseAdapter  extends MouseAdapter{
    private Modbus adaptee;
    /**
     * The index, given at construction, lets one handler tell which of several labels was pressed.
     */
    private int indice;
    Modbus_jLabel_mouseAdapter(Modbus adaptee, int ind) {
      this.adaptee = adaptee;
      this.indice = ind;
    }

    public void mousePressed(MouseEvent e) {
        adaptee.jLabel_mousePressed(e, indice);
    }

}
