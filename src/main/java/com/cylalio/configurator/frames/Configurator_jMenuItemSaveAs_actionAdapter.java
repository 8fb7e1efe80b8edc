/*
 * Relays each action event to Configurator.jMenuItemSaveAs_actionPerformed together with a fixed
 * true flag, using the Configurator given at construction.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;

class Configurator_jMenuItemSaveAs_actionAdapter implements java.awt.event.ActionListener {
    private Configurator adaptee;

    Configurator_jMenuItemSaveAs_actionAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
      // The second argument is always true from this listener.
      adaptee.jMenuItemSaveAs_actionPerformed(actionEvent, true);
    }
}
