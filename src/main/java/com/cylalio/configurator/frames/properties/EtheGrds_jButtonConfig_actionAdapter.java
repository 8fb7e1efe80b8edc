/*
 * Forwards Config button actions to EtheGrds.jButtonConfig_actionPerformed, which opens
 * FrameNewParam for the selected device.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EtheGrds_jButtonConfig_actionAdapter implements ActionListener {
  private EtheGrds adaptee;
  EtheGrds_jButtonConfig_actionAdapter(EtheGrds adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonConfig_actionPerformed(e);
  }
}
