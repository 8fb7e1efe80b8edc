/*
 * Passes every mouse click on the message table to PanelMensajes' tablaAgenda_mouseClicked, which
 * filters for left double-clicks.
 */
package com.cylalio.configurator.frames.sms;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelMensajes_tablaAgenda_mouseAdapter extends MouseAdapter {
    private PanelMensajes adaptee;
    PanelMensajes_tablaAgenda_mouseAdapter(PanelMensajes adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.tablaAgenda_mouseClicked(e);
    }
}
