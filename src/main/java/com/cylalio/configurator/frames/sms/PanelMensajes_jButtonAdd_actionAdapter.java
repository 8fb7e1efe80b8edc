/*
 * Passes each Add / Remove button press to PanelMensajes' jButtonAdd_actionPerformed, which checks
 * the channels and opens the message dialog.
 */
package com.cylalio.configurator.frames.sms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelMensajes_jButtonAdd_actionAdapter implements java.awt.event.ActionListener {
    private PanelMensajes adaptee;
    PanelMensajes_jButtonAdd_actionAdapter(PanelMensajes adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonAdd_actionPerformed(e);
    }
}
