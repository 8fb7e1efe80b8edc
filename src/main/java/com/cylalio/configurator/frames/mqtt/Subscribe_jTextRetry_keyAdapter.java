/*
 * Forwards keyTyped events to Subscribe.jTextRetry_keyTyped, which sets the change flag and
 * notifies apply listeners outside a reload.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

  class Subscribe_jTextRetry_keyAdapter extends KeyAdapter {
    private Subscribe adaptee;
    Subscribe_jTextRetry_keyAdapter(Subscribe adaptee) {
      this.adaptee = adaptee;
    }

    @Override
    public void keyTyped(KeyEvent e) {
      adaptee.jTextRetry_keyTyped(e);
    }

  }
