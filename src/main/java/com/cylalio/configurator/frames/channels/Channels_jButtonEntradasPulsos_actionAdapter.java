/*
 * Passes each action event from the pulse inputs button to jButtonEntradasPulsos_actionPerformed
 * on the Channels panel given at construction, which shows the pulse input sub-panel.
 */
package com.cylalio.configurator.frames.channels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Channels_jButtonEntradasPulsos_actionAdapter implements ActionListener {
    private Channels adaptee;

    Channels_jButtonEntradasPulsos_actionAdapter(Channels adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonEntradasPulsos_actionPerformed(e);
    }
}
