/*
 * Forwards typed keys from the topic, serial, config and DOC report fields to
 * Subscribe.jTextPort_keyTyped, marking the panel changed.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Subscribe_jTextPort_keyAdapter extends KeyAdapter {
  private Subscribe adaptee;
  Subscribe_jTextPort_keyAdapter(Subscribe adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void keyTyped(KeyEvent e) {
    adaptee.jTextPort_keyTyped(e);
  }

}
