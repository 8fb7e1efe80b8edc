/*
 * Forwards key-typed events from the time-window field to the panel, which marks a change; the 0
 * to 1000 check waits for aplicar.
 */
package com.cylalio.configurator.frames;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PanelSerialPort_jTextFieldTimeWind_keyAdapter extends KeyAdapter {
  private PanelSerialPort adaptee;
  PanelSerialPort_jTextFieldTimeWind_keyAdapter(PanelSerialPort adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jTextFieldTimeWind_keyTyped(e);
  }
}
