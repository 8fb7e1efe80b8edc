/*
 * Routes clicks on the Apply button to PanelEditOutput.jButtonApply_actionPerformed, so the panel
 * can keep its handler as a plain method.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditOutput_jButtonApply_actionAdapter implements ActionListener {
  private PanelEditOutput adaptee;
  PanelEditOutput_jButtonApply_actionAdapter(PanelEditOutput adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonApply_actionPerformed(e);
  }
}
