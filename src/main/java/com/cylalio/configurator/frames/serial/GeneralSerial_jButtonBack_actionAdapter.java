/*
 * Action listener that forwards each click on the Cancel button, with its event, to
 * jButtonBack_actionPerformed of the GeneralSerial passed in.
 */
package com.cylalio.configurator.frames.serial;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GeneralSerial_jButtonBack_actionAdapter implements ActionListener {
    private GeneralSerial adaptee;

    GeneralSerial_jButtonBack_actionAdapter(GeneralSerial adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonBack_actionPerformed(e);
    }
}
