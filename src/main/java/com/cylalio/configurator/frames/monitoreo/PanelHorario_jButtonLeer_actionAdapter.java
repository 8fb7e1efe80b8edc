/*
 * Routes clicks on the Cancel button to PanelHorario.jButtonLeer_actionPerformed, which clears the
 * result and closes.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelHorario_jButtonLeer_actionAdapter implements ActionListener {
  private PanelHorario adaptee;
  PanelHorario_jButtonLeer_actionAdapter(PanelHorario adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonLeer_actionPerformed(e);
  }
}
