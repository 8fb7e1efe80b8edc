/*
 * Forwards only window-closed events from a carrier dialog to this_windowClosed on the SimConfig
 * given at construction.
 */
package com.cylalio.configurator.frames.carrier;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SimConfig_this_windowAdapter extends WindowAdapter {
  private SimConfig adaptee;
  SimConfig_this_windowAdapter(SimConfig adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosed(WindowEvent e) {
    adaptee.this_windowClosed(e);
  }
}
