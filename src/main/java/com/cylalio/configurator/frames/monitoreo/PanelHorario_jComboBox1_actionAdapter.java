/*
 * Forwards each month combo action to PanelHorario.jComboBox1_actionPerformed, which rebuilds the
 * day grid for that month.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelHorario_jComboBox1_actionAdapter implements ActionListener {
  private PanelHorario adaptee;
  PanelHorario_jComboBox1_actionAdapter(PanelHorario adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboBox1_actionPerformed(e);
  }
}
