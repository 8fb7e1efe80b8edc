/*
 * Passes every mouse click on the recipient table to PanelAgenda's tablaAgenda_mouseClicked, which
 * filters for left double-clicks.
 */
package com.cylalio.configurator.frames.sms;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelAgenda_tablaAgenda_mouseAdapter extends MouseAdapter {
    private PanelAgenda adaptee;
    PanelAgenda_tablaAgenda_mouseAdapter(PanelAgenda adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.tablaAgenda_mouseClicked(e);
    }
}
