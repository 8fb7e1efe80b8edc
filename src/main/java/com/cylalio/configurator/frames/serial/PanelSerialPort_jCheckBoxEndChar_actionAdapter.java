/*
 * Action listener that forwards each action event it receives, unchanged, to
 * jCheckBoxEndChar_actionPerformed of the PanelSerialPort given at construction.
 */
package com.cylalio.configurator.frames.serial;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelSerialPort_jCheckBoxEndChar_actionAdapter
    implements ActionListener {
    private PanelSerialPort adaptee;
    PanelSerialPort_jCheckBoxEndChar_actionAdapter(PanelSerialPort adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jCheckBoxEndChar_actionPerformed(e);
    }
}
