/*
 * Forwards button actions to EtheGrds.botonConectar_actionPerformed, which sends NHELLO() directly
 * to the IP typed in the dialog.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EtheGrds_jButtonConnect_actionAdapter implements ActionListener {
  private EtheGrds adaptee;
  EtheGrds_jButtonConnect_actionAdapter(EtheGrds adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.botonConectar_actionPerformed(e);
  }
}
