/*
 * Passes the second menu button's clicks to Carrier.jButton2_actionPerformed, which opens the SIM
 * 1 editor.
 */
package com.cylalio.configurator.frames.carrier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Carrier_jButton2_actionAdapter implements ActionListener {
    private Carrier adaptee;

    Carrier_jButton2_actionAdapter(Carrier adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton2_actionPerformed(e);
    }
}
