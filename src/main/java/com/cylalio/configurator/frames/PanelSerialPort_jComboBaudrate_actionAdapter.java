/*
 * Relays baud-rate combo action events, from user picks and from setSelectedItem calls in
 * actualizar, to the panel handler that marks a change.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelSerialPort_jComboBaudrate_actionAdapter implements ActionListener {
  private PanelSerialPort adaptee;
  PanelSerialPort_jComboBaudrate_actionAdapter(PanelSerialPort adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboBaudrate_actionPerformed(e);
  }
}
