/*
 * Forwards action events from the Length combo to PanelEditarQueries.jComboLength_actionPerformed
 * on the dialog passed at construction.
 */
package com.cylalio.configurator.frames.modbus_node.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarQueries_jComboLength_actionAdapter implements ActionListener {
  private PanelEditarQueries adaptee;

  PanelEditarQueries_jComboLength_actionAdapter(PanelEditarQueries adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboLength_actionPerformed(e);
  }
}
