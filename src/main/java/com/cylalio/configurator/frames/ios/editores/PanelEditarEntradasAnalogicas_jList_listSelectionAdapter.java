/*
 * Forwards each selection change of the input list in PanelEditarEntradasAnalogicas to
 * jList_valueChanged, which applies the input being left before showing the new one.
 */
package com.cylalio.configurator.frames.ios.editores;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Clase para agregar ListSelectionListener
 */
class PanelEditarEntradasAnalogicas_jList_listSelectionAdapter implements ListSelectionListener {

    /**
     * The dialog keeps this single instance so it can remove and re-add it while restoring the
     * previous selection.
     */
    private PanelEditarEntradasAnalogicas adaptee;

    /**
     * @param adaptee es {@link PanelEditarEntradasAnalogicas}
     */
    PanelEditarEntradasAnalogicas_jList_listSelectionAdapter(PanelEditarEntradasAnalogicas adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * se redirige a {@link PanelEditarEntradasAnalogicas#jList_valueChanged(ListSelectionEvent)}
     */
    @Override
	public void valueChanged(ListSelectionEvent e) {
        adaptee.jList_valueChanged(e);
    }
}
