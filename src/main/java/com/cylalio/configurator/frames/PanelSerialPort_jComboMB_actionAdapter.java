/*
 * Relays protocol combo action events to the panel, marking a pending change that aplicar later
 * stores with setMBType.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelSerialPort_jComboMB_actionAdapter implements ActionListener {
  private PanelSerialPort adaptee;
  PanelSerialPort_jComboMB_actionAdapter(PanelSerialPort adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboMB_actionPerformed(e);
  }
}
