/*
 * Listens to focus changes on FrameEmpresas: gaining focus does nothing, while losing focus calls
 * this_windowLostFocus, which disposes the dialog so it closes when the user clicks elsewhere.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class FrameEmpresas_this_windowFocusAdapter implements WindowFocusListener {
  private FrameEmpresas adaptee;

  FrameEmpresas_this_windowFocusAdapter(FrameEmpresas adaptee) {
    this.adaptee = adaptee;
  }

  public void windowGainedFocus(WindowEvent e) {
  }
  public void windowLostFocus(WindowEvent e) {
    adaptee.this_windowLostFocus(e);
  }
}
