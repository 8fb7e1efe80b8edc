/*
 * Forwards the enable checkbox's action events to jCheckBoxEna_actionPerformed on the dialog
 * passed to its constructor; it is registered only in low-power mode.
 */
package com.cylalio.configurator.frames.ios.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarEntradasAnalogicasConcentrador_jCheckBoxEna_actionAdapter implements ActionListener {
    private PanelEditarEntradasAnalogicasConcentrador adaptee;
    PanelEditarEntradasAnalogicasConcentrador_jCheckBoxEna_actionAdapter(PanelEditarEntradasAnalogicasConcentrador adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jCheckBoxEna_actionPerformed(e);
    }
}
