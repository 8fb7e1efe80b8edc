/*
 * Forwards the OK button's action to FrameNewParam.jButtonOK_actionPerformed, which asks for the
 * password, validates the fields and sends the configuration.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameNewParam_jButtonOK_actionAdapter implements ActionListener {
  private FrameNewParam adaptee;

  FrameNewParam_jButtonOK_actionAdapter(FrameNewParam adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
