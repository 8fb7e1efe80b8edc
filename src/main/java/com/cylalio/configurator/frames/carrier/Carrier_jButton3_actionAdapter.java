/*
 * Passes the third menu button's clicks to Carrier.jButton3_actionPerformed, which opens the
 * general carrier editor.
 */
package com.cylalio.configurator.frames.carrier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Carrier_jButton3_actionAdapter implements ActionListener {
    private Carrier adaptee;

    Carrier_jButton3_actionAdapter(Carrier adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton3_actionPerformed(e);
    }
}
