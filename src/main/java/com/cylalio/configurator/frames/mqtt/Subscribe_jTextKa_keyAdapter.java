/*
 * Forwards typed keys from the keep-alive field to Subscribe.jTextKa_keyTyped, which sets change
 * and notifies apply listeners outside a reload.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

  class Subscribe_jTextKa_keyAdapter extends KeyAdapter {
    private Subscribe adaptee;
    Subscribe_jTextKa_keyAdapter(Subscribe adaptee) {
      this.adaptee = adaptee;
    }

    @Override
    public void keyTyped(KeyEvent e) {
      adaptee.jTextKa_keyTyped(e);
    }

  }
