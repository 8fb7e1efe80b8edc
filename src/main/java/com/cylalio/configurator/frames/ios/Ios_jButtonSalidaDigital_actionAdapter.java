/*
 * Forwards each digital outputs button click to Ios.jButtonSalidaDigital_actionPerformed, which
 * swaps in a new digital outputs panel.
 */
package com.cylalio.configurator.frames.ios;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Ios_jButtonSalidaDigital_actionAdapter
    implements ActionListener {
  private Ios adaptee;
  Ios_jButtonSalidaDigital_actionAdapter(Ios adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonSalidaDigital_actionPerformed(e);
  }
}
