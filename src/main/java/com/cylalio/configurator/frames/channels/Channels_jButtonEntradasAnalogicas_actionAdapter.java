/*
 * Passes each action event from the analog inputs button to
 * jButtonEntradasAnalogicas_actionPerformed on the Channels panel given at construction, which
 * shows the analog sub-panel.
 */
package com.cylalio.configurator.frames.channels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Channels_jButtonEntradasAnalogicas_actionAdapter implements ActionListener {
    private Channels adaptee;

    Channels_jButtonEntradasAnalogicas_actionAdapter(Channels adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonEntradasAnalogicas_actionPerformed(e);
    }
}
