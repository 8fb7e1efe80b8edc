/*
 * Routes the Cancel button's action to Subscribe.jButtonCancel_actionPerformed, which reloads
 * every field from the stored configuration, discarding unsaved edits.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Subscribe_jButtonCancel_actionAdapter implements ActionListener {
  private Subscribe adaptee;
  Subscribe_jButtonCancel_actionAdapter(Subscribe adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    adaptee.jButtonCancel_actionPerformed(actionEvent);
  }
}
