/*
 * Forwards OK clicks on the message dialog to jButton1_actionPerformed, which records a true
 * result and closes the dialog.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MsjNoEnvio_jButton1_actionAdapter
    implements ActionListener {
  private MsjNoEnvio adaptee;
  MsjNoEnvio_jButton1_actionAdapter(MsjNoEnvio adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
