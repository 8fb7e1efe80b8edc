/*
 * Passes Cancel clicks to Carrier.jButtonBack_actionPerformed, which discards edits and returns to
 * the menu.
 */
package com.cylalio.configurator.frames.carrier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Carrier_jButtonBack_actionAdapter implements ActionListener {
    private Carrier adaptee;

    Carrier_jButtonBack_actionAdapter(Carrier adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonBack_actionPerformed(e);
    }
}
