/*
 * Relays each ListSelectionEvent it receives to jList1_valueChanged on the PanelEditarQueries
 * given at construction, letting that panel method act as a ListSelectionListener.
 */
package com.cylalio.configurator.frames.modbus.master.editores;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PanelEditarQueries_jList1_listSelectionAdapter implements ListSelectionListener {
  private PanelEditarQueries adaptee;
  PanelEditarQueries_jList1_listSelectionAdapter(PanelEditarQueries adaptee) {
    this.adaptee = adaptee;
  }
  public void valueChanged(ListSelectionEvent e) {
    adaptee.jList1_valueChanged(e);
  }
}
