/*
 * Action listener that forwards each action event it receives, unchanged, to
 * jComboBaudrate_actionPerformed of the PanelSerialPort given at construction.
 */
package com.cylalio.configurator.frames.serial;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelSerialPort_jComboBaudrate_actionAdapter
    implements ActionListener {
    private PanelSerialPort adaptee;
    PanelSerialPort_jComboBaudrate_actionAdapter(PanelSerialPort adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jComboBaudrate_actionPerformed(e);
    }
}
