/*
 * Forwards the Advanced toggle button's action events to Connection.jButton1_actionPerformed,
 * which shows or hides the advanced fields.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Connection_jButton1_actionAdapter implements ActionListener {
  private Connection adaptee;

  Connection_jButton1_actionAdapter(Connection adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
