/*
 * Relays each action event from its registered source to
 * Configurator.jMenuItemMQTT_actionPerformed, keeping the target Configurator passed in at
 * construction.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;

class Configurator_jMenuItemMQTT_actionAdapter implements java.awt.event.ActionListener {
    private Configurator adaptee;

    Configurator_jMenuItemMQTT_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItemMQTT_actionPerformed(e);
    }
}
