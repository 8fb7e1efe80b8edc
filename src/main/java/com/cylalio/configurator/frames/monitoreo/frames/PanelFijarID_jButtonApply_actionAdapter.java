/*
 * Forwards Apply button presses on a PanelFijarID to its handler, which stores the selected ID and
 * closes the dialog.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelFijarID_jButtonApply_actionAdapter implements ActionListener {
  private PanelFijarID adaptee;
  PanelFijarID_jButtonApply_actionAdapter(PanelFijarID adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonApply_actionPerformed(e);
  }
}
