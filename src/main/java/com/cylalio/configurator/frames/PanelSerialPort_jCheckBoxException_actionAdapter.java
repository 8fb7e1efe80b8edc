/*
 * Forwards each click of the exception-response checkbox to the panel handler, which notifies
 * listeners of an edit and marks the panel changed.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelSerialPort_jCheckBoxException_actionAdapter implements ActionListener {
  private PanelSerialPort adaptee;
  PanelSerialPort_jCheckBoxException_actionAdapter(PanelSerialPort adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jCheckBoxException_actionPerformed(e);
  }
}
