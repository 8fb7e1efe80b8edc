/*
 * Forwards clicks on the queries button to ModbusMaster.jButtonQueries_actionPerformed, which
 * shows the QueriesMB panel.
 */
package com.cylalio.configurator.frames.modbus_node;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Modbus_jButtonQueries_actionAdapter implements ActionListener {
  private ModbusMaster adaptee;

  Modbus_jButtonQueries_actionAdapter(ModbusMaster adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonQueries_actionPerformed(e);
  }
}
