/*
 * Passes action events to Carrier.jButtonSave_actionPerformed, which applies edits in the editor
 * selected by pantalla.
 */
package com.cylalio.configurator.frames.carrier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Carrier_jButtonSave_actionAdapter implements ActionListener {
    private Carrier adaptee;

    Carrier_jButtonSave_actionAdapter(Carrier adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonSave_actionPerformed(e);
    }
}
