/*
 * Forwards clicks on the Back button to ModbusMaster.jButtonBack_actionPerformed, which applies
 * the shown screen before returning to the menu.
 */
package com.cylalio.configurator.frames.modbus_node;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Modbus_jButtonBack_actionAdapter implements ActionListener {
  private ModbusMaster adaptee;

  Modbus_jButtonBack_actionAdapter(ModbusMaster adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonBack_actionPerformed(e);
  }
}
