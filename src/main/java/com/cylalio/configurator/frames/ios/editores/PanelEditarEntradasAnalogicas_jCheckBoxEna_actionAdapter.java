/*
 * Forwards action events to jCheckBoxEna_actionPerformed on the PanelEditarEntradasAnalogicas
 * instance passed to its constructor.
 */
package com.cylalio.configurator.frames.ios.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarEntradasAnalogicas_jCheckBoxEna_actionAdapter implements ActionListener {
    private PanelEditarEntradasAnalogicas adaptee;
    PanelEditarEntradasAnalogicas_jCheckBoxEna_actionAdapter(PanelEditarEntradasAnalogicas adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jCheckBoxEna_actionPerformed(e);
    }
}
