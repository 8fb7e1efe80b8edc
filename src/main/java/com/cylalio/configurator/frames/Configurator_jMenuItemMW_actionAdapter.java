/*
 * Relays each action event from its registered source to Configurator.jMenuItemMW_actionPerformed,
 * keeping the target Configurator passed in at construction.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;

class Configurator_jMenuItemMW_actionAdapter implements java.awt.event.ActionListener {
    private Configurator adaptee;

    Configurator_jMenuItemMW_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItemMW_actionPerformed(e);
    }
}
