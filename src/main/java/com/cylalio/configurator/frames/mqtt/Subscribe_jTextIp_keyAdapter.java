/*
 * Forwards typed keys from the DIC report topic field to Subscribe.jTextIp_keyTyped, which sets
 * change and notifies apply listeners.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

  class Subscribe_jTextIp_keyAdapter
      extends KeyAdapter {
    private Subscribe adaptee;
    Subscribe_jTextIp_keyAdapter(Subscribe adaptee) {
      this.adaptee = adaptee;
    }

    @Override
    public void keyTyped(KeyEvent e) {
      adaptee.jTextIp_keyTyped(e);
    }

  }
