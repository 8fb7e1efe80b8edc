/*
 * Forwards every action event to GeneralModbusSlave.jComboMBType_actionPerformed; the panel
 * registers it on both of its combo boxes.
 */
package com.cylalio.configurator.frames.modbus.slave;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GeneralModbusSlave_jComboMBType_actionAdapter implements ActionListener {
  private GeneralModbusSlave adaptee;
  GeneralModbusSlave_jComboMBType_actionAdapter(GeneralModbusSlave adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboMBType_actionPerformed(e);
  }
}
