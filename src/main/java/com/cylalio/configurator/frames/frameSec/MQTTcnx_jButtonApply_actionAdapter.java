/*
 * Forwards the OK button's click to jButtonApply_actionPerformed, which validates, saves and
 * closes the dialog.
 */
package com.cylalio.configurator.frames.frameSec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MQTTcnx_jButtonApply_actionAdapter implements ActionListener {
  private MQTTcnx adaptee;
  MQTTcnx_jButtonApply_actionAdapter(MQTTcnx adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonApply_actionPerformed(e);
  }
}
