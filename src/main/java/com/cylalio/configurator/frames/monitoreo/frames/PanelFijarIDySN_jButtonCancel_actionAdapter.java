/*
 * Forwards Cancel button presses on a PanelFijarIDySN to its handler, which closes the dialog and
 * leaves both stored values unchanged.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelFijarIDySN_jButtonCancel_actionAdapter implements ActionListener {
  private PanelFijarIDySN adaptee;
  PanelFijarIDySN_jButtonCancel_actionAdapter(PanelFijarIDySN adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
