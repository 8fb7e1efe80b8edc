/*
 * Relays each list selection event to the panel given at construction by calling that panel's
 * jList_valueChanged method.
 */
package com.cylalio.configurator.frames.channels.editores;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PanelEditarChannelEntradasPulsos_jList_listSelectionAdapter implements ListSelectionListener {
    private PanelEditarChannelEntradasPulsos adaptee;
    PanelEditarChannelEntradasPulsos_jList_listSelectionAdapter(PanelEditarChannelEntradasPulsos adaptee) {
        this.adaptee = adaptee;
    }
    /**
     * The event passes through unfiltered, including adjusting events fired while a selection is
     * still changing.
     */
    public void valueChanged(ListSelectionEvent e) {
        adaptee.jList_valueChanged(e);
    }
}
