/*
 * Passes each Del button press to PanelAgenda's jButtonDel_actionPerformed, which deletes the
 * selected recipient from the shared list.
 */
package com.cylalio.configurator.frames.sms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelAgenda_jButtonDel_actionAdapter implements java.awt.event.ActionListener {
    private PanelAgenda adaptee;
    PanelAgenda_jButtonDel_actionAdapter(PanelAgenda adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonDel_actionPerformed(e);
    }
}
