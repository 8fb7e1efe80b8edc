/*
 * Relays Cancel button clicks to ConvertModel2, which closes the dialog without storing a
 * replacement model or setting its final state.
 */
package com.cylalio.configurator.frames.subframes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertModel2_jButtonCancel_actionAdapter implements ActionListener {
  private ConvertModel2 adaptee;
  
  ConvertModel2_jButtonCancel_actionAdapter(ConvertModel2 adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Runs on the event dispatch thread, so disposing the dialog from here is allowed.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
