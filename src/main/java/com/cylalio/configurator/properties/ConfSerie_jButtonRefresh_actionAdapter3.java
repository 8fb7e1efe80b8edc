/*
 * ActionListener adapter that passes each action event unchanged to the EtheGrds object given at
 * construction.
 */
package com.cylalio.configurator.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//--------------------------------------------------------------------
//  Actualización al hacer click en el boton de actualizar
//--------------------------------------------------------------------
class ConfSerie_jButtonRefresh_actionAdapter3 implements ActionListener {
    /**
     * Set once in the constructor and the only state the adapter holds.
     */
    private EtheGrds adaptee;
    ConfSerie_jButtonRefresh_actionAdapter3(EtheGrds adaptee) {
        this.adaptee = adaptee;
    }
    /**
     * Does no work itself; all handling happens in jButtonRefresh_actionPerformed.
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonRefresh_actionPerformed(e);
    }
}
