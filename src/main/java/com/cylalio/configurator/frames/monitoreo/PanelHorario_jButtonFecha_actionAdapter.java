/*
 * Routes clicks on the Current Date button to PanelHorario.jButtonFecha_actionPerformed, which
 * resets every control to now.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelHorario_jButtonFecha_actionAdapter implements ActionListener {
  private PanelHorario adaptee;
  PanelHorario_jButtonFecha_actionAdapter(PanelHorario adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonFecha_actionPerformed(e);
  }
}
