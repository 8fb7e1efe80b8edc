/*
 * Forwards each mouse click on the digital inputs table to PanelEntradasDigitales, which acts only
 * on left-button double clicks without monitoring.
 */
package com.cylalio.configurator.frames.ios;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelEntradasDigitales_tablaEntradasDigitales_mouseAdapter
    extends MouseAdapter {
  private PanelEntradasDigitales adaptee;
  PanelEntradasDigitales_tablaEntradasDigitales_mouseAdapter(PanelEntradasDigitales
      adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.tablaEntradasDigitales_mouseClicked(e);
  }
}
