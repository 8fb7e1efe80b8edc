/*
 * Forwards a mouse click on one calendar cell to PanelHorario.jLabel_mouseClicked, together with
 * that cell's fixed grid index f*7+c given at construction.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelHorario_jLabel_mouseAdapter extends MouseAdapter {
  private PanelHorario adaptee;
  private int numeroLabel;
  PanelHorario_jLabel_mouseAdapter(PanelHorario adaptee,int numeroLabel) {
    this.adaptee = adaptee;
    this.numeroLabel=numeroLabel;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jLabel_mouseClicked(e,numeroLabel);
  }
}
