/*
 * Forwards clicks on the general-settings button to ModbusMaster.jButtonGeneral_actionPerformed,
 * which shows the GeneralModbus panel.
 */
package com.cylalio.configurator.frames.modbus_node;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Modbus_jButtonGeneral_actionAdapter implements ActionListener {
  private ModbusMaster adaptee;

  Modbus_jButtonGeneral_actionAdapter(ModbusMaster adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonGeneral_actionPerformed(e);
  }
}
