package com.cylalio.configurator.frames.channels.editores;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every change event from the report-by-count check box to the panel, without filtering.
 */
class PanelEditarChannelEntradasPulsos_jCheckRepCount_changeAdapter implements ChangeListener {
  private PanelEditarChannelEntradasPulsos adaptee;
  PanelEditarChannelEntradasPulsos_jCheckRepCount_changeAdapter(PanelEditarChannelEntradasPulsos adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.jCheckRepCount_stateChanged(e);
  }
}
