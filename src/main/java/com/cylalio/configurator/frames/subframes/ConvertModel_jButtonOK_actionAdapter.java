/*
 * Relays OK button clicks to ConvertModel, which saves the selected model as replacement and
 * closes the dialog.
 */
package com.cylalio.configurator.frames.subframes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertModel_jButtonOK_actionAdapter implements ActionListener {
  private ConvertModel adaptee;

  ConvertModel_jButtonOK_actionAdapter(ConvertModel adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * OK starts disabled, so this runs only after some radio button has set a selection.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
