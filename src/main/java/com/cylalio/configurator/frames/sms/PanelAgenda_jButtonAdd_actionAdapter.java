/*
 * Passes each Add button press to PanelAgenda's jButtonAdd_actionPerformed, which opens the dialog
 * for a new recipient.
 */
package com.cylalio.configurator.frames.sms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelAgenda_jButtonAdd_actionAdapter implements java.awt.event.ActionListener {
    private PanelAgenda adaptee;
    PanelAgenda_jButtonAdd_actionAdapter(PanelAgenda adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonAdd_actionPerformed(e);
    }
}
