/*
 * Forwards each selection change of the list it is registered on to the edit panel it was built
 * with, which runs its own handler.
 */
package com.cylalio.configurator.frames.ios.editores;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Clase para agregar ListSelectionListener
 */
class PanelEditarEntradasDigitales_jList_listSelectionAdapter implements ListSelectionListener {

    /**
     * Set once in the constructor and never changed, so every event goes to the same panel.
     */
    private PanelEditarEntradasDigitales adaptee;
    
    /**
     * @param adaptee es {@link PanelEditarEntradasDigitales}
     */
    PanelEditarEntradasDigitales_jList_listSelectionAdapter(PanelEditarEntradasDigitales adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * se redirige a {@link PanelEditarEntradasDigitales#jList_valueChanged(ListSelectionEvent)}
     */
    @Override
	public void valueChanged(ListSelectionEvent e) {
        adaptee.jList_valueChanged(e);
    }
}
