/*
 * Passes the first menu button's clicks to Carrier.jButton1_actionPerformed, which opens the SIM 2
 * editor.
 */
package com.cylalio.configurator.frames.carrier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Carrier_jButton1_actionAdapter implements ActionListener {
    private Carrier adaptee;

    Carrier_jButton1_actionAdapter(Carrier adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
}
