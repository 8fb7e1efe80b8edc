/*
 * Forwards each key-typed event from the user field to jTextUser_keyTyped on the SimConfig given
 * at construction.
 */
package com.cylalio.configurator.frames.carrier;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SimConfig_jTextUser_keyAdapter extends KeyAdapter {
  private SimConfig adaptee;
  SimConfig_jTextUser_keyAdapter(SimConfig adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jTextUser_keyTyped(e);
  }
}
