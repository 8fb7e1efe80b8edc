/*
 * Hands action events to jButtonCancel_actionPerformed of the PanelEditarChannelEntradasPulsos
 * given at construction.
 */
package com.cylalio.configurator.frames.channels.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarChannelEntradasPulsos_jButtonCancel_actionAdapter implements ActionListener {
  private PanelEditarChannelEntradasPulsos adaptee;
  PanelEditarChannelEntradasPulsos_jButtonCancel_actionAdapter(PanelEditarChannelEntradasPulsos adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Each event reaches the handler unfiltered, on the firing thread.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
