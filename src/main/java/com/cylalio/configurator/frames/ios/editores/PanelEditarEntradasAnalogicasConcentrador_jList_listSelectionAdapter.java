/*
 * Forwards list selection events to jList_valueChanged on the dialog passed to its constructor;
 * the dialog detaches this instance during programmatic selection changes.
 */
package com.cylalio.configurator.frames.ios.editores;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PanelEditarEntradasAnalogicasConcentrador_jList_listSelectionAdapter implements ListSelectionListener {
    private PanelEditarEntradasAnalogicasConcentrador adaptee;
    PanelEditarEntradasAnalogicasConcentrador_jList_listSelectionAdapter(PanelEditarEntradasAnalogicasConcentrador adaptee) {
        this.adaptee = adaptee;
    }
    public void valueChanged(ListSelectionEvent e) {
        adaptee.jList_valueChanged(e);
    }
}
