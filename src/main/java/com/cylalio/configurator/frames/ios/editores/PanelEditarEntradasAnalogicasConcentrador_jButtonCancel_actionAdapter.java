/*
 * Forwards the Cancel button's action events to jButtonCancel_actionPerformed on the dialog passed
 * to its constructor, which disposes it without applying.
 */
package com.cylalio.configurator.frames.ios.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarEntradasAnalogicasConcentrador_jButtonCancel_actionAdapter implements ActionListener {
    private PanelEditarEntradasAnalogicasConcentrador adaptee;
    PanelEditarEntradasAnalogicasConcentrador_jButtonCancel_actionAdapter(PanelEditarEntradasAnalogicasConcentrador adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonCancel_actionPerformed(e);
    }
}
