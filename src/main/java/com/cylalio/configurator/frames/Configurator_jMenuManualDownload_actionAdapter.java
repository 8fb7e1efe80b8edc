/*
 * Relays each action event from its registered source to
 * Configurator.jMenuManualDownload_actionPerformed, unchanged, keeping the target Configurator
 * passed in at construction.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;

class Configurator_jMenuManualDownload_actionAdapter implements java.awt.event.ActionListener {
    private Configurator adaptee;

    Configurator_jMenuManualDownload_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuManualDownload_actionPerformed(e);
    }
}
