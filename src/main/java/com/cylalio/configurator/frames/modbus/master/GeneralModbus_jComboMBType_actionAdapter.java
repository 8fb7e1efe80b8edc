/*
 * Forwards the mode combo's action events to GeneralModbus.jComboMBType_actionPerformed, which
 * marks the panel changed and may notify its owner.
 */
package com.cylalio.configurator.frames.modbus.master;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GeneralModbus_jComboMBType_actionAdapter implements ActionListener {
    private GeneralModbus adaptee;

    GeneralModbus_jComboMBType_actionAdapter(GeneralModbus adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jComboMBType_actionPerformed(e);
    }
}
