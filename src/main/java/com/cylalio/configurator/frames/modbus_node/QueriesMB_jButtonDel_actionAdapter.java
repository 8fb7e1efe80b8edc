/*
 * Forwards each Del button click to QueriesMB.jButtonDel_actionPerformed; jbInit registers it on
 * the button.
 */
package com.cylalio.configurator.frames.modbus_node;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QueriesMB_jButtonDel_actionAdapter implements ActionListener {
  private QueriesMB adaptee;

  QueriesMB_jButtonDel_actionAdapter(QueriesMB adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonDel_actionPerformed(e);
  }
}
