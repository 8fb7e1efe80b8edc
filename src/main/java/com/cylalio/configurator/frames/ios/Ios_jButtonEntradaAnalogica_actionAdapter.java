/*
 * Forwards each analog inputs button click to Ios.jButtonEntradaAnalogica_actionPerformed, which
 * swaps in a new analog inputs panel.
 */
package com.cylalio.configurator.frames.ios;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Ios_jButtonEntradaAnalogica_actionAdapter
    implements ActionListener {
  private Ios adaptee;
  Ios_jButtonEntradaAnalogica_actionAdapter(Ios adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonEntradaAnalogica_actionPerformed(e);
  }
}
