/*
 * Forwards OK button clicks to jButtonOK_actionPerformed, which applies the chosen output type and
 * then disposes the dialog when the apply succeeds.
 */
package com.cylalio.configurator.frames.ios.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarSalidasAnalogicas_jButtonOK_actionAdapter implements ActionListener {
    private PanelEditarSalidasAnalogicas adaptee;

    PanelEditarSalidasAnalogicas_jButtonOK_actionAdapter(PanelEditarSalidasAnalogicas adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonOK_actionPerformed(e);
    }
}
