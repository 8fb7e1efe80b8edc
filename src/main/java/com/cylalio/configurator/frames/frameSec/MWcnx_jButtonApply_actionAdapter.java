/*
 * Forwards clicks on the OK button to the dialog's jButtonApply_actionPerformed, which validates,
 * saves and closes.
 */
package com.cylalio.configurator.frames.frameSec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MWcnx_jButtonApply_actionAdapter implements ActionListener {
  private MWcnx adaptee;
  MWcnx_jButtonApply_actionAdapter(MWcnx adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonApply_actionPerformed(e);
  }
}
