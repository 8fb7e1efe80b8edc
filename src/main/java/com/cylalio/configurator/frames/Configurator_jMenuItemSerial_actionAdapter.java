/*
 * Relays each action event from its registered source to
 * Configurator.jMenuItemSerial_actionPerformed, unchanged, keeping the target Configurator passed
 * in at construction.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;

class Configurator_jMenuItemSerial_actionAdapter implements java.awt.event.ActionListener {
    private Configurator adaptee;

    Configurator_jMenuItemSerial_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItemSerial_actionPerformed(e);
    }
}
