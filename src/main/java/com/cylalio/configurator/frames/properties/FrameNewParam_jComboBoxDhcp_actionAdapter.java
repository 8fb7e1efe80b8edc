/*
 * Forwards DHCP combo selection events to FrameNewParam.jComboBoxDhcp_actionPerformed, which
 * switches whether the address fields can be edited.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameNewParam_jComboBoxDhcp_actionAdapter implements ActionListener {
  private FrameNewParam adaptee;

  FrameNewParam_jComboBoxDhcp_actionAdapter(FrameNewParam adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jComboBoxDhcp_actionPerformed(e);
  }
}
