/*
 * Forwards typed keys in the polls field to GeneralModbus.jTextPolls_keyTyped, which sets its
 * change flag.
 */
package com.cylalio.configurator.frames.modbus_node;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GeneralModbus_jTextPolls_keyAdapter extends KeyAdapter {
  private GeneralModbus adaptee;

  GeneralModbus_jTextPolls_keyAdapter(GeneralModbus adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jTextPolls_keyTyped(e);
  }
}
