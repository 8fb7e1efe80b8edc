/*
 * Forwards the Cancel button's action events to Connection, which reloads the stored settings into
 * the fields and discards edits.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Connection_jButtonCancel_actionAdapter implements ActionListener {
  private Connection adaptee;

  Connection_jButtonCancel_actionAdapter(Connection adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    adaptee.jButtonCancel_actionPerformed(actionEvent);
  }
}
