/*
 * Relays each action event from its registered source to
 * Configurator.jMenuManualConvert_actionPerformed, unchanged, keeping the target Configurator
 * passed in at construction.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;

class Configurator_jMenuManualConvert_actionAdapter implements java.awt.event.ActionListener {
    private Configurator adaptee;

    Configurator_jMenuManualConvert_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuManualConvert_actionPerformed(e);
    }
}
