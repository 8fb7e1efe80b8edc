/*
 * Passes each action event it receives to the Sms frame's jButtonBack_actionPerformed handler,
 * without changing the event.
 */
package com.cylalio.configurator.frames.sms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Ios_jButtonBack_actionAdapter implements ActionListener {
    private Sms adaptee;
    Ios_jButtonBack_actionAdapter(Sms adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonBack_actionPerformed(e);
    }
}
