/*
 * Relays parity combo action events to the panel handler, which notifies listeners of an edit and
 * flags it for aplicar.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelSerialPort_jComboParity_actionAdapter implements ActionListener {
  private PanelSerialPort adaptee;
  PanelSerialPort_jComboParity_actionAdapter(PanelSerialPort adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboParity_actionPerformed(e);
  }
}
