/*
 * Relays each ActionEvent it receives to jComboVariable_actionPerformed on the PanelEditarQueries
 * given at construction, letting that panel method act as an ActionListener.
 */
package com.cylalio.configurator.frames.modbus.master.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarQueries_jComboVariable_actionAdapter implements ActionListener{
  private PanelEditarQueries adaptee;
  PanelEditarQueries_jComboVariable_actionAdapter(PanelEditarQueries adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboVariable_actionPerformed(e);
  }
}
