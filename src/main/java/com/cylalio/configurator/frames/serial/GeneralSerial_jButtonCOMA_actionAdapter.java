/*
 * Action listener that forwards each click on the first port's button, with its event, to
 * jButtonCOMA_actionPerformed of the GeneralSerial passed in.
 */
package com.cylalio.configurator.frames.serial;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GeneralSerial_jButtonCOMA_actionAdapter implements ActionListener {
    private GeneralSerial adaptee;

    GeneralSerial_jButtonCOMA_actionAdapter(GeneralSerial adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonCOMA_actionPerformed(e);
    }
}
