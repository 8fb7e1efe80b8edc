/*
 * Routes clicks on the OK button to PanelHorario.jButtonAplicar_actionPerformed, which stores the
 * formatted date and closes the dialog.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelHorario_jButtonAplicar_actionAdapter implements ActionListener {
  private PanelHorario adaptee;
  PanelHorario_jButtonAplicar_actionAdapter(PanelHorario adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonAplicar_actionPerformed(e);
  }
}
