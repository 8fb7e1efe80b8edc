/*
 * Forwards window closing to FrameAccessEth.this_windowClosing, which marks the prompt as closed
 * by the user.
 */
package com.cylalio.configurator.properties;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FrameAccessEth_this_windowAdapter extends WindowAdapter {
  private FrameAccessEth adaptee;
  FrameAccessEth_this_windowAdapter(FrameAccessEth adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
