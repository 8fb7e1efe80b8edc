package com.cylalio.configurator.frames.channels.editores;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every change event from the history-by-time check box to the panel, without filtering.
 */
class PanelEditarChannelEntradasPulsos_jCheckHistTime_changeAdapter implements ChangeListener {
  private PanelEditarChannelEntradasPulsos adaptee;
  PanelEditarChannelEntradasPulsos_jCheckHistTime_changeAdapter(PanelEditarChannelEntradasPulsos adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.jCheckHistTime_stateChanged(e);
  }
}
