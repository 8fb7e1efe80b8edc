/*
 * Forwards every key-typed event to GeneralModbusSlave.jTextTout_keyTyped, which marks the panel
 * as changed.
 */
package com.cylalio.configurator.frames.modbus.slave;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GeneralModbusSlave_jTextTout_keyAdapter extends KeyAdapter {
  private GeneralModbusSlave adaptee;
  GeneralModbusSlave_jTextTout_keyAdapter(GeneralModbusSlave adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jTextTout_keyTyped(e);
  }
}
