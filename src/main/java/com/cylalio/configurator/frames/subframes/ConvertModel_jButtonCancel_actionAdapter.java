/*
 * Relays Cancel button clicks to ConvertModel, which closes the dialog and leaves getEstadoFinal
 * false.
 */
package com.cylalio.configurator.frames.subframes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertModel_jButtonCancel_actionAdapter implements ActionListener {
  private ConvertModel adaptee;
  
  ConvertModel_jButtonCancel_actionAdapter(ConvertModel adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Nothing is saved here, so the configuration's replacement model stays unchanged.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
