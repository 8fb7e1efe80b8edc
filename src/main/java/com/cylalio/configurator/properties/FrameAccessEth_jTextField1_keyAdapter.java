/*
 * Forwards key presses in the password field to FrameAccessEth.jTextField1_keyPressed, which
 * reacts only to Enter.
 */
package com.cylalio.configurator.properties;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FrameAccessEth_jTextField1_keyAdapter extends KeyAdapter {
  private FrameAccessEth adaptee;
  FrameAccessEth_jTextField1_keyAdapter(FrameAccessEth adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.jTextField1_keyPressed(e);
  }
}
