/*
 * Forwards Cancel clicks on the connection dialog to jButtonCancel_actionPerformed, which closes
 * it without saving anything.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MWcnx_jButtonCancel_actionAdapter
    implements ActionListener {
  private MWcnx adaptee;
  MWcnx_jButtonCancel_actionAdapter(MWcnx adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
