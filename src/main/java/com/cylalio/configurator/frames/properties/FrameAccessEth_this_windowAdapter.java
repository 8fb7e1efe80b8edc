/*
 * Forwards window closing to FrameAccessEth.this_windowClosing, which records that the user closed
 * the dialog.
 */
package com.cylalio.configurator.frames.properties;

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
