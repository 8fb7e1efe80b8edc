/*
 * Forwards connection-mode combo box actions to EtheGrds.jComboMB_actionPerformed, which clears
 * the list and rearranges the panel for the chosen mode.
 */
package com.cylalio.configurator.frames.properties;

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
