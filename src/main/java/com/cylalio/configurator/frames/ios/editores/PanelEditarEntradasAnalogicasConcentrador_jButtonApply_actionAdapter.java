/*
 * Forwards the Apply button's action events to jButtonApply_actionPerformed on the dialog passed
 * to its constructor, which runs aplicar without closing.
 */
package com.cylalio.configurator.frames.ios.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarEntradasAnalogicasConcentrador_jButtonApply_actionAdapter implements ActionListener {
    private PanelEditarEntradasAnalogicasConcentrador adaptee;
    PanelEditarEntradasAnalogicasConcentrador_jButtonApply_actionAdapter(PanelEditarEntradasAnalogicasConcentrador adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonApply_actionPerformed(e);
    }
}
