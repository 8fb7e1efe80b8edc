/*
 * Forwards each mouse click on the analog inputs table to PanelEntradasAnalogicas, which itself
 * filters for left-button double clicks while monitoring is off.
 */
package com.cylalio.configurator.frames.ios;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelEntradasAnalogicas_tablaEntradasAnalogicas_mouseAdapter
    extends MouseAdapter {
  private PanelEntradasAnalogicas adaptee;
  PanelEntradasAnalogicas_tablaEntradasAnalogicas_mouseAdapter(PanelEntradasAnalogicas
      adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.tablaEntradasAnalogicas_mouseClicked(e);
  }
}
