/*
 * Forwards the dialog's windowClosed event to FrameEmpresas.this_windowClosed, whose body is
 * empty; other window events keep WindowAdapter's no-op defaults.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FrameEmpresas_this_windowAdapter extends WindowAdapter {
  private FrameEmpresas adaptee;

  FrameEmpresas_this_windowAdapter(FrameEmpresas adaptee) {
    this.adaptee = adaptee;
  }

  public void windowClosed(WindowEvent e) {
    adaptee.this_windowClosed(e);
  }
}
