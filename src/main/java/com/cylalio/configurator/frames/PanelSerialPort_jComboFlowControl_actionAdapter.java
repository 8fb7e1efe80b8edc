/*
 * Passes flow-control combo action events to the panel handler, which flags a pending change that
 * aplicar later writes to the shared serial port.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelSerialPort_jComboFlowControl_actionAdapter implements ActionListener {
  private PanelSerialPort adaptee;
  PanelSerialPort_jComboFlowControl_actionAdapter(PanelSerialPort adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboFlowControl_actionPerformed(e);
  }
}
