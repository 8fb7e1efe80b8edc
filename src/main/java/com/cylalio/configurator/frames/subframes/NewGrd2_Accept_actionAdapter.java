/*
 * Forwards every action event it receives to the NewGrd2 given to its constructor by calling
 * Accept_actionPerformed.
 */
package com.cylalio.configurator.frames.subframes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewGrd2_Accept_actionAdapter implements ActionListener {
  private NewGrd2 adaptee;
  NewGrd2_Accept_actionAdapter(NewGrd2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Accept_actionPerformed(e);
  }
}
