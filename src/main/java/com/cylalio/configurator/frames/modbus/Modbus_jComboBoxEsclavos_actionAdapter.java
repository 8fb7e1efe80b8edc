/*
 * Routes combo box action events to the Modbus frame's jComboBoxEsclavos_actionPerformed handler.
 */
package com.cylalio.configurator.frames.modbus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Modbus_jComboBoxEsclavos_actionAdapter implements ActionListener {
    private Modbus adaptee;

    Modbus_jComboBoxEsclavos_actionAdapter(Modbus adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jComboBoxEsclavos_actionPerformed(e);
    }
}
