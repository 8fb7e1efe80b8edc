/*
 * Forwards Cancel clicks on the message dialog to jButtonCancel_actionPerformed, which records a
 * false result and closes the dialog.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MsjNoEnvio_jButtonCancel_actionAdapter
    implements ActionListener {
  private MsjNoEnvio adaptee;
  MsjNoEnvio_jButtonCancel_actionAdapter(MsjNoEnvio adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
