/*
 * Forwards Cancel button presses on a PanelFijarID to its handler, which closes the dialog without
 * changing the stored ID.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelFijarID_jButtonCancel_actionAdapter implements ActionListener {
  private PanelFijarID adaptee;
  PanelFijarID_jButtonCancel_actionAdapter(PanelFijarID adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
