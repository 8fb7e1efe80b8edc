/*
 * Action listener that forwards each action event it receives, unchanged, to
 * jComboStopBits_actionPerformed of the PanelSerialPort given at construction.
 */
package com.cylalio.configurator.frames.serial;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelSerialPort_jComboStopBits_actionAdapter
    implements ActionListener {
    private PanelSerialPort adaptee;
    PanelSerialPort_jComboStopBits_actionAdapter(PanelSerialPort adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jComboStopBits_actionPerformed(e);
    }
}
