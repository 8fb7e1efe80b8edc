/*
 * Passes each action event from the digital inputs button to
 * jButtonEntradasDigitales_actionPerformed on the Channels panel given at construction, which
 * shows the digital input sub-panel.
 */
package com.cylalio.configurator.frames.channels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Channels_jButtonEntradasDigitales_actionAdapter implements ActionListener {
    private Channels adaptee;

    Channels_jButtonEntradasDigitales_actionAdapter(Channels adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonEntradasDigitales_actionPerformed(e);
    }
}
