/*
 * Forwards each key-typed event from the APN field to jTextApn_keyTyped on the SimConfig given at
 * construction.
 */
package com.cylalio.configurator.frames.carrier;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SimConfig_jTextApn_keyAdapter extends KeyAdapter {
  private SimConfig adaptee;
  SimConfig_jTextApn_keyAdapter(SimConfig adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jTextApn_keyTyped(e);
  }
}
