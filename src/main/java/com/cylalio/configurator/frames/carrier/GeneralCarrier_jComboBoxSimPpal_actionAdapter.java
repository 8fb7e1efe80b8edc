/*
 * Forwards each action event from the SIM combo box to jComboBoxSimPpal_actionPerformed on the
 * GeneralCarrier given at construction.
 */
package com.cylalio.configurator.frames.carrier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GeneralCarrier_jComboBoxSimPpal_actionAdapter implements ActionListener {
  private GeneralCarrier adaptee;
  GeneralCarrier_jComboBoxSimPpal_actionAdapter(GeneralCarrier adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboBoxSimPpal_actionPerformed(e);
  }
}
