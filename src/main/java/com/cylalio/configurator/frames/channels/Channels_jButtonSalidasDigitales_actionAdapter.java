/*
 * Passes each action event from the digital outputs button to
 * jButtonSalidasDigitales_actionPerformed on the Channels panel given at construction, which shows
 * the digital output sub-panel.
 */
package com.cylalio.configurator.frames.channels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Channels_jButtonSalidasDigitales_actionAdapter implements ActionListener {
    private Channels adaptee;

    Channels_jButtonSalidasDigitales_actionAdapter(Channels adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonSalidasDigitales_actionPerformed(e);
    }
}
