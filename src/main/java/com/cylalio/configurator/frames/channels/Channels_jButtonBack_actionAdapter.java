/*
 * Passes each action event from the Channels Back button to jButtonBack_actionPerformed on the
 * panel given at construction, which puts the category buttons back.
 */
package com.cylalio.configurator.frames.channels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Channels_jButtonBack_actionAdapter implements ActionListener {
    private Channels adaptee;

    Channels_jButtonBack_actionAdapter(Channels adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonBack_actionPerformed(e);
    }
}
