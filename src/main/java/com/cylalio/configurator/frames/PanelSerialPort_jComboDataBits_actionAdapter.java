/*
 * Passes each data-bits combo action event to the panel, whose handler sends a modification notice
 * unless actualizar is running and sets the change flag.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelSerialPort_jComboDataBits_actionAdapter implements ActionListener {
  private PanelSerialPort adaptee;
  PanelSerialPort_jComboDataBits_actionAdapter(PanelSerialPort adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboDataBits_actionPerformed(e);
  }
}
