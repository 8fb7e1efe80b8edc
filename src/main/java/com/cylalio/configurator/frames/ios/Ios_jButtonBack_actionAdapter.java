/*
 * Forwards each Back button click to Ios.jButtonBack_actionPerformed, keeping the handler logic in
 * the panel it changes.
 */
package com.cylalio.configurator.frames.ios;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Ios_jButtonBack_actionAdapter
    implements ActionListener {
  private Ios adaptee;
  Ios_jButtonBack_actionAdapter(Ios adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonBack_actionPerformed(e);
  }
}
