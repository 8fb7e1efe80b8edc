/*
 * Forwards key-typed events from the end-character field to the panel, which marks a change; the 0
 * to 255 check happens later, in aplicar.
 */
package com.cylalio.configurator.frames;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PanelSerialPort_jTextFieldEndChar_keyAdapter extends KeyAdapter {
  private PanelSerialPort adaptee;
  PanelSerialPort_jTextFieldEndChar_keyAdapter(PanelSerialPort adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jTextFieldEndChar_keyTyped(e);
  }
}
