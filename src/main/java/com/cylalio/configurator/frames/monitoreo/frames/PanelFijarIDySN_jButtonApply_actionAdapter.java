/*
 * Forwards Apply button presses on a PanelFijarIDySN to its handler, which validates the serial
 * and then stores both values.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelFijarIDySN_jButtonApply_actionAdapter implements ActionListener {
  private PanelFijarIDySN adaptee;
  PanelFijarIDySN_jButtonApply_actionAdapter(PanelFijarIDySN adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonApply_actionPerformed(e);
  }
}
