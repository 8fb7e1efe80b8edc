/*
 * Forwards each Add button click to QueriesMB.jButtonAdd_actionPerformed; jbInit registers it on
 * the button.
 */
package com.cylalio.configurator.frames.modbus_node;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QueriesMB_jButtonAdd_actionAdapter implements ActionListener {
  private QueriesMB adaptee;

  QueriesMB_jButtonAdd_actionAdapter(QueriesMB adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonAdd_actionPerformed(e);
  }
}
