/*
 * Forwards Cancel button clicks to the dialog's jButtonCancel_actionPerformed, which disposes the
 * dialog without writing the combo's type into the configuration.
 */
package com.cylalio.configurator.frames.ios.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarSalidasAnalogicas_jButtonCancel_actionAdapter implements ActionListener {
    private PanelEditarSalidasAnalogicas adaptee;

    PanelEditarSalidasAnalogicas_jButtonCancel_actionAdapter(PanelEditarSalidasAnalogicas adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonCancel_actionPerformed(e);
    }
}
