/*
 * Forwards action events from the Onclock schedule editor to Connection.clock_change, which marks
 * the panel changed.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Connection_Clock_listener implements ActionListener {
  private Connection adaptee;

  Connection_Clock_listener(Connection adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.clock_change();
  }
}
