/*
 * Routes an action event to Subscribe.jCheckBoxEnable_actionPerformed, which marks the panel
 * changed and notifies apply listeners unless a reload is running.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Subscribe_jCheckBoxEnable_actionAdapter
    implements ActionListener {
  private Subscribe adaptee;
  Subscribe_jCheckBoxEnable_actionAdapter(Subscribe adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jCheckBoxEnable_actionPerformed(e);
  }
}
