/*
 * Relays each ActionEvent it receives to jComboCommand_actionPerformed on the PanelEditarQueries
 * given at construction, letting that panel method act as an ActionListener.
 */
package com.cylalio.configurator.frames.modbus.master.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarQueries_jComboCommand_actionAdapter implements ActionListener {
  private PanelEditarQueries adaptee;
  PanelEditarQueries_jComboCommand_actionAdapter(PanelEditarQueries adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboCommand_actionPerformed(e);
  }
}
