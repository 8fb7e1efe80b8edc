/*
 * Forwards mode combo changes to EtheGrds.jComboMB_actionPerformed, which rearranges the dialog
 * for the chosen connection mode.
 */
package com.cylalio.configurator.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EtherGrds_jComboMB_actionAdapter implements ActionListener {
  private EtheGrds adaptee;
  EtherGrds_jComboMB_actionAdapter(EtheGrds adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboMB_actionPerformed(e);
  }
}
