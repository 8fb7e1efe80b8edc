/*
 * Routes list selection events to jList2_valueChanged of the PanelEditarChannelEntradasDigitales
 * held in adaptee.
 */
package com.cylalio.configurator.frames.channels.editores;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PanelEditarChannelEntradasDigitales_jList2_listSelectionAdapter implements ListSelectionListener {
  private PanelEditarChannelEntradasDigitales adaptee;
  PanelEditarChannelEntradasDigitales_jList2_listSelectionAdapter(PanelEditarChannelEntradasDigitales adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Adjusting events, where getValueIsAdjusting is true, are passed on as well.
   */
  public void valueChanged(ListSelectionEvent e) {
    adaptee.jList2_valueChanged(e);
  }
}
