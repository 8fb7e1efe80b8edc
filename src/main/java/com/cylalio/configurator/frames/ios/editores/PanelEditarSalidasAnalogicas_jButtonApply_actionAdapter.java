/*
 * Forwards Apply button clicks to the dialog's jButtonApply_actionPerformed, which applies the
 * selected output type without closing the dialog it holds.
 */
package com.cylalio.configurator.frames.ios.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarSalidasAnalogicas_jButtonApply_actionAdapter implements ActionListener {
    private PanelEditarSalidasAnalogicas adaptee;

    PanelEditarSalidasAnalogicas_jButtonApply_actionAdapter(PanelEditarSalidasAnalogicas adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonApply_actionPerformed(e);
    }
}
