package com.cylalio.configurator.frames;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes keys typed in the field to Connection, which marks the section as edited.
 */
class Connection_jTextRetry_keyAdapter extends KeyAdapter {
  private Connection adaptee;

  Connection_jTextRetry_keyAdapter(Connection adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void keyTyped(KeyEvent e) {
    adaptee.jTextRetry_keyTyped(e);
  }
}
