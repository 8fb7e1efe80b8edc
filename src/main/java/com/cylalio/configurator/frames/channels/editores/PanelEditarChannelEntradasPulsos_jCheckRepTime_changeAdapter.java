package com.cylalio.configurator.frames.channels.editores;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every change event from the report-by-time check box to the panel, without filtering.
 */
class PanelEditarChannelEntradasPulsos_jCheckRepTime_changeAdapter implements ChangeListener {
  private PanelEditarChannelEntradasPulsos adaptee;
  PanelEditarChannelEntradasPulsos_jCheckRepTime_changeAdapter(PanelEditarChannelEntradasPulsos adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.jCheckRepTime_stateChanged(e);
  }
}
