/*
 * Passes stop-bits combo action events to the panel, whose handler marks a pending change and
 * notifies listeners unless the panel is reloading.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelSerialPort_jComboStopBits_actionAdapter implements ActionListener {
  private PanelSerialPort adaptee;
  PanelSerialPort_jComboStopBits_actionAdapter(PanelSerialPort adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboStopBits_actionPerformed(e);
  }
}
