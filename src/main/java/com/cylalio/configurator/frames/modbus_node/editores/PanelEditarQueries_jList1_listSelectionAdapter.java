/*
 * Forwards list selection changes to PanelEditarQueries.jList1_valueChanged. The dialog keeps this
 * instance so it can detach it while restoring a rejected selection.
 */
package com.cylalio.configurator.frames.modbus_node.editores;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PanelEditarQueries_jList1_listSelectionAdapter implements ListSelectionListener {
  private PanelEditarQueries adaptee;

  PanelEditarQueries_jList1_listSelectionAdapter(PanelEditarQueries adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void valueChanged(ListSelectionEvent e) {
    adaptee.jList1_valueChanged(e);
  }
}
