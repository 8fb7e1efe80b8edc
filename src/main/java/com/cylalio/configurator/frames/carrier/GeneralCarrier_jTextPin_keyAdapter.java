/*
 * Forwards each key-typed event from the PIN field to jTextPin_keyTyped on the GeneralCarrier
 * given at construction, ignoring other key events.
 */
package com.cylalio.configurator.frames.carrier;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GeneralCarrier_jTextPin_keyAdapter extends KeyAdapter {
  private GeneralCarrier adaptee;
  GeneralCarrier_jTextPin_keyAdapter(GeneralCarrier adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jTextPin_keyTyped(e);
  }
}
