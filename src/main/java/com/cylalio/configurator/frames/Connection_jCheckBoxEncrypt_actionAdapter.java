/*
 * Holds the Connection given at construction for the adapter's lifetime and forwards each action
 * event to it unchanged, with no filtering.
 */
package com.cylalio.configurator.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes encryption combo changes to Connection.jCheckBoxEncrypt_actionPerformed.
 */
class Connection_jCheckBoxEncrypt_actionAdapter implements ActionListener {
  private Connection adaptee;

  Connection_jCheckBoxEncrypt_actionAdapter(Connection adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jCheckBoxEncrypt_actionPerformed(e);
  }
}
