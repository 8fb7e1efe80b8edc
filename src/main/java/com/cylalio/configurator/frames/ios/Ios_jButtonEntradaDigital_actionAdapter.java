/*
 * Forwards each digital inputs button click to Ios.jButtonEntradaDigital_actionPerformed, which
 * swaps in a new digital inputs panel.
 */
package com.cylalio.configurator.frames.ios;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Ios_jButtonEntradaDigital_actionAdapter
    implements ActionListener {
  private Ios adaptee;
  Ios_jButtonEntradaDigital_actionAdapter(Ios adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonEntradaDigital_actionPerformed(e);
  }
}
