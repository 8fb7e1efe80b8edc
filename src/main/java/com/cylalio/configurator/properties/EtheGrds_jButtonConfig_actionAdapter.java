/*
 * Forwards Config button clicks to EtheGrds.jButtonConfig_actionPerformed, which opens the
 * parameter dialog for the selected device.
 */
package com.cylalio.configurator.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EtheGrds_jButtonConfig_actionAdapter implements ActionListener {
  private EtheGrds adaptee;
  EtheGrds_jButtonConfig_actionAdapter(EtheGrds adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonConfig_actionPerformed(e);
  }
}
