/*
 * Forwards the enable checkbox's action events to Connection, which enables or disables the fields
 * and reports the change to listeners.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Connection_jCheckBoxEnable_actionAdapter implements ActionListener {
  private Connection adaptee;

  Connection_jCheckBoxEnable_actionAdapter(Connection adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jCheckBoxEnable_actionPerformed(e);
  }
}
