/*
 * Forwards typed keys in the timeout field to GeneralModbus.jTextTout_keyTyped, which sets its
 * change flag.
 */
package com.cylalio.configurator.frames.modbus_node;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GeneralModbus_jTextTout_keyAdapter extends KeyAdapter {
  private GeneralModbus adaptee;

  GeneralModbus_jTextTout_keyAdapter(GeneralModbus adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jTextTout_keyTyped(e);
  }
}
