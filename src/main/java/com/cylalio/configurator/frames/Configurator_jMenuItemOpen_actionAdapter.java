/*
 * Relays each action event from its registered source to
 * Configurator.jMenuItemOpen_actionPerformed, keeping the target Configurator passed in at
 * construction.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;

class Configurator_jMenuItemOpen_actionAdapter implements java.awt.event.ActionListener {
    private Configurator adaptee;

    Configurator_jMenuItemOpen_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItemOpen_actionPerformed(e);
    }
}
