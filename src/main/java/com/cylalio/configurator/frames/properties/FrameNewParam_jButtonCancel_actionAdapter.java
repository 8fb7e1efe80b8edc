/*
 * Forwards the Cancel button's action to FrameNewParam.jButtonCancel_actionPerformed, which
 * disposes the dialog without sending a configuration.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameNewParam_jButtonCancel_actionAdapter implements ActionListener {
  private FrameNewParam adaptee;

  FrameNewParam_jButtonCancel_actionAdapter(FrameNewParam adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
