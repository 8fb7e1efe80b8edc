/*
 * Forwards the Cancel button's click to jButtonCancel_actionPerformed, which closes the dialog
 * without saving.
 */
package com.cylalio.configurator.frames.frameSec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MQTTcnx_jButtonCancel_actionAdapter implements ActionListener {
  private MQTTcnx adaptee;
  MQTTcnx_jButtonCancel_actionAdapter(MQTTcnx adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
