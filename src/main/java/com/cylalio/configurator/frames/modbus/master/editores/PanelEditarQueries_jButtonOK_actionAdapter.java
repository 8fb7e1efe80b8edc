/*
 * Relays each ActionEvent it receives to jButtonOK_actionPerformed on the PanelEditarQueries given
 * at construction, letting that panel method act as an ActionListener.
 */
package com.cylalio.configurator.frames.modbus.master.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarQueries_jButtonOK_actionAdapter implements ActionListener{
  private PanelEditarQueries adaptee;
  PanelEditarQueries_jButtonOK_actionAdapter(PanelEditarQueries adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
