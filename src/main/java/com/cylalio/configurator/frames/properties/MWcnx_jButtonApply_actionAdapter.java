/*
 * Forwards OK clicks on the connection dialog to jButtonApply_actionPerformed, which validates the
 * fields and saves the settings.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MWcnx_jButtonApply_actionAdapter implements ActionListener{
  private MWcnx adaptee;
  MWcnx_jButtonApply_actionAdapter(MWcnx adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonApply_actionPerformed(e);
  }
}
