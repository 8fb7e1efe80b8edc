package com.cylalio.configurator.frames.ios.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clase para agregar ActionListener
 */
class PanelEditarEntradasDigitales_jButtonCancel_actionAdapter implements ActionListener {

    private PanelEditarEntradasDigitales adaptee;
    
    /**
     * @param adaptee es {@link PanelEditarEntradasDigitales}
     */
    PanelEditarEntradasDigitales_jButtonCancel_actionAdapter(PanelEditarEntradasDigitales adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * se redirige a {@link PanelEditarEntradasDigitales#jButtonCancel_actionPerformed(ActionEvent)}
     */
    @Override
	public void actionPerformed(ActionEvent e) {
        // Passes the event on unchanged, so the Cancel button logic lives in the panel and this
        // adapter keeps no state beyond it.
        adaptee.jButtonCancel_actionPerformed(e);
    }
}
