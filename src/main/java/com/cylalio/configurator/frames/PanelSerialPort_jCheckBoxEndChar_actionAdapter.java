/*
 * Forwards each click of the end-character checkbox to the panel, which enables or disables the
 * end-character field to match and marks a change.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelSerialPort_jCheckBoxEndChar_actionAdapter implements ActionListener {
  private PanelSerialPort adaptee;
  PanelSerialPort_jCheckBoxEndChar_actionAdapter(PanelSerialPort adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jCheckBoxEndChar_actionPerformed(e);
  }
}
