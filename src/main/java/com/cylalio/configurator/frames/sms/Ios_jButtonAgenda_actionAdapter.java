/*
 * Passes each click on the component it is registered with to the Sms frame's
 * jButtonEntradaDigital_actionPerformed handler, without changing the event.
 */
package com.cylalio.configurator.frames.sms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Ios_jButtonAgenda_actionAdapter implements ActionListener {
    private Sms adaptee;
    Ios_jButtonAgenda_actionAdapter(Sms adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonEntradaDigital_actionPerformed(e);
    }
}
