/*
 * Forwards typed keys to GeneralModbus.jTextRetry_keyTyped; it is attached to the retry field and
 * both report fields.
 */
package com.cylalio.configurator.frames.modbus_node;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GeneralModbus_jTextRetry_keyAdapter extends KeyAdapter {
  private GeneralModbus adaptee;

  GeneralModbus_jTextRetry_keyAdapter(GeneralModbus adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jTextRetry_keyTyped(e);
  }
}
