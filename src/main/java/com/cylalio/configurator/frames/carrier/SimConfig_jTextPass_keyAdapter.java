/*
 * Forwards each key-typed event from the password field to jTextPass_keyTyped on the SimConfig
 * given at construction.
 */
package com.cylalio.configurator.frames.carrier;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SimConfig_jTextPass_keyAdapter extends KeyAdapter {
  private SimConfig adaptee;
  SimConfig_jTextPass_keyAdapter(SimConfig adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jTextPass_keyTyped(e);
  }
}
