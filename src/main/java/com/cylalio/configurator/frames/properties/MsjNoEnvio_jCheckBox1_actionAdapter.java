/*
 * Forwards checkbox toggles to jCheckBox1_actionPerformed, which updates that message's active
 * flag in ConfigINI immediately.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MsjNoEnvio_jCheckBox1_actionAdapter
    implements ActionListener {
  private MsjNoEnvio adaptee;
  MsjNoEnvio_jCheckBox1_actionAdapter(MsjNoEnvio adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jCheckBox1_actionPerformed(e);
  }
}
