/*
 * Routes each list selection event to the panel's jList2_valueChanged, so the panel reacts to
 * changes in the selection.
 */
package com.cylalio.configurator.frames.channels.editores;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PanelEditarChannelSalidasDigitales_jList2_listSelectionAdapter implements ListSelectionListener {
  private PanelEditarChannelSalidasDigitales adaptee;
  PanelEditarChannelSalidasDigitales_jList2_listSelectionAdapter(PanelEditarChannelSalidasDigitales adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Selection events can arrive while getValueIsAdjusting is true; this method passes those on
   * unfiltered as well.
   */
  public void valueChanged(ListSelectionEvent e) {
    adaptee.jList2_valueChanged(e);
  }
}
