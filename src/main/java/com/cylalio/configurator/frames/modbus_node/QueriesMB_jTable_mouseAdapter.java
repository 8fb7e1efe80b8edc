/*
 * Forwards clicks on the table to QueriesMB.jTable_mouseClicked; jbInit registers it on the table.
 */
package com.cylalio.configurator.frames.modbus_node;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class QueriesMB_jTable_mouseAdapter extends MouseAdapter {
  private QueriesMB adaptee;

  QueriesMB_jTable_mouseAdapter(QueriesMB adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.jTable_mouseClicked(e);
  }
}
