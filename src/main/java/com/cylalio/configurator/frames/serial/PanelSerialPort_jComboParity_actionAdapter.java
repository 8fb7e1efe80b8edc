/*
 * Action listener that forwards each action event it receives, unchanged, to
 * jComboParity_actionPerformed of the PanelSerialPort given at construction.
 */
package com.cylalio.configurator.frames.serial;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelSerialPort_jComboParity_actionAdapter
    implements ActionListener {
    private PanelSerialPort adaptee;
    PanelSerialPort_jComboParity_actionAdapter(PanelSerialPort adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jComboParity_actionPerformed(e);
    }
}
