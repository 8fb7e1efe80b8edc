/*
 * Forwards window-closing events to Configurator.this_windowClosing; extending WindowAdapter
 * leaves every other window event a no-op.
 */
package com.cylalio.configurator.frames;

import java.awt.event.WindowEvent;

class Configurator_this_windowAdapter extends java.awt.event.WindowAdapter {
    private Configurator adaptee;

    Configurator_this_windowAdapter(Configurator adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void windowClosing(WindowEvent e) {
      adaptee.this_windowClosing(e);
    }
}
