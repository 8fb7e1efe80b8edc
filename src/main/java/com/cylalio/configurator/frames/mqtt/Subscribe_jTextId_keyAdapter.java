/*
 * Forwards typed keys from the PIC report topic field to Subscribe.jTextId_keyTyped, which marks
 * the panel changed and notifies listeners.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Subscribe_jTextId_keyAdapter extends KeyAdapter {
  private Subscribe adaptee;
  Subscribe_jTextId_keyAdapter(Subscribe adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void keyTyped(KeyEvent e) {
    adaptee.jTextId_keyTyped(e);
  }

}
