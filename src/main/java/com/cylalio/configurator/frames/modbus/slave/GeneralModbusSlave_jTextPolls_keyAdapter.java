/*
 * Forwards every key-typed event to GeneralModbusSlave.jTextPolls_keyTyped; the panel registers it
 * on the slave ID field.
 */
package com.cylalio.configurator.frames.modbus.slave;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GeneralModbusSlave_jTextPolls_keyAdapter extends KeyAdapter {
  private GeneralModbusSlave adaptee;
  GeneralModbusSlave_jTextPolls_keyAdapter(GeneralModbusSlave adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jTextPolls_keyTyped(e);
  }
}
