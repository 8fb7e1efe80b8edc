/*
 * Forwards action events from the hidden mode combo to GeneralModbus.jComboMBType_actionPerformed,
 * which marks the panel as changed.
 */
package com.cylalio.configurator.frames.modbus_node;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GeneralModbus_jComboMBType_actionAdapter implements ActionListener {
  private GeneralModbus adaptee;

  GeneralModbus_jComboMBType_actionAdapter(GeneralModbus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboMBType_actionPerformed(e);
  }
}
