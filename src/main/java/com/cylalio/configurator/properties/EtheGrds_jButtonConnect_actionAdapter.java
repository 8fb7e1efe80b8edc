/*
 * Forwards action events to EtheGrds.botonConectar_actionPerformed, which directly queries the
 * address typed in the IP field.
 */
package com.cylalio.configurator.properties;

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
