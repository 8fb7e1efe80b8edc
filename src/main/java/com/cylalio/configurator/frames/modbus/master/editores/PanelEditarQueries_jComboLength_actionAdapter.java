/*
 * Relays each ActionEvent it receives to jComboLength_actionPerformed on the PanelEditarQueries
 * given at construction, letting that panel method act as an ActionListener.
 */
package com.cylalio.configurator.frames.modbus.master.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarQueries_jComboLength_actionAdapter implements ActionListener{
  private PanelEditarQueries adaptee;
  PanelEditarQueries_jComboLength_actionAdapter(PanelEditarQueries adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboLength_actionPerformed(e);
  }
}
