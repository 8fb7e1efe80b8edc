package com.cylalio.configurator.frames.ios.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clase para agregar ActionListener
 */
class PanelEditarEntradasAnalogicas_jButtonOK_actionAdapter implements ActionListener {

    private PanelEditarEntradasAnalogicas adaptee;

    /**
     * @param adaptee es {@link PanelEditarEntradasAnalogicas}
     */
    PanelEditarEntradasAnalogicas_jButtonOK_actionAdapter(PanelEditarEntradasAnalogicas adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * se redirige a {@link PanelEditarEntradasAnalogicas#jButtonOK_actionPerformed(ActionEvent)}
     */
    @Override
	public void actionPerformed(ActionEvent e) {
        adaptee.jButtonOK_actionPerformed(e);
    }
}
