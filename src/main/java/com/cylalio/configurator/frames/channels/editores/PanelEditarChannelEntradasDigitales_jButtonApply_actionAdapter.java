/*
 * Hands action events to jButtonApply_actionPerformed of the PanelEditarChannelEntradasDigitales
 * given at construction.
 */
package com.cylalio.configurator.frames.channels.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarChannelEntradasDigitales_jButtonApply_actionAdapter implements ActionListener {
  private PanelEditarChannelEntradasDigitales adaptee;
  PanelEditarChannelEntradasDigitales_jButtonApply_actionAdapter(PanelEditarChannelEntradasDigitales adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Calls the handler synchronously with the same event, so its source is kept.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonApply_actionPerformed(e);
  }
}
