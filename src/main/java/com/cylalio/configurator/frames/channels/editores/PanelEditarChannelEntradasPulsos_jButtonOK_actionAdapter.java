/*
 * Routes action events to jButtonOK_actionPerformed of the PanelEditarChannelEntradasPulsos stored
 * in adaptee.
 */
package com.cylalio.configurator.frames.channels.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarChannelEntradasPulsos_jButtonOK_actionAdapter implements ActionListener {
  private PanelEditarChannelEntradasPulsos adaptee;
  PanelEditarChannelEntradasPulsos_jButtonOK_actionAdapter(PanelEditarChannelEntradasPulsos adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Passes the event through as is, with no checks of its own.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
