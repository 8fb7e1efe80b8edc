/*
 * Forwards the OK button's action events to jButtonOK_actionPerformed on the dialog passed to its
 * constructor, which applies and then closes it.
 */
package com.cylalio.configurator.frames.ios.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarEntradasAnalogicasConcentrador_jButtonOK_actionAdapter implements ActionListener {
    private PanelEditarEntradasAnalogicasConcentrador adaptee;
    PanelEditarEntradasAnalogicasConcentrador_jButtonOK_actionAdapter(PanelEditarEntradasAnalogicasConcentrador adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonOK_actionPerformed(e);
    }
}
