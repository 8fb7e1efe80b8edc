/*
 * Forwards each action event to the panel's cancel handler, which reloads the controls from the
 * stored serial-port configuration and clears the pending-change flag.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelSerialPort_jButtonCancel_actionAdapter implements ActionListener {
  private PanelSerialPort adaptee;
  PanelSerialPort_jButtonCancel_actionAdapter(PanelSerialPort adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
