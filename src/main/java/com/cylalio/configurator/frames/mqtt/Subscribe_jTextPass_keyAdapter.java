/*
 * Forwards typed keys from the DIC format field to Subscribe.jTextPass_keyTyped, which sets change
 * and notifies apply listeners.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Subscribe_jTextPass_keyAdapter extends KeyAdapter {
  private Subscribe adaptee;
  Subscribe_jTextPass_keyAdapter(Subscribe adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void keyTyped(KeyEvent e) {
    adaptee.jTextPass_keyTyped(e);
  }

}
