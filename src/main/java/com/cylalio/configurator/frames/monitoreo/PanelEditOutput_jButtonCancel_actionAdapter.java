/*
 * Routes clicks on the Cancel button to PanelEditOutput.jButtonCancel_actionPerformed, so the
 * panel can keep its handler as a plain method.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditOutput_jButtonCancel_actionAdapter implements ActionListener {
  private PanelEditOutput adaptee;
  PanelEditOutput_jButtonCancel_actionAdapter(PanelEditOutput adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
