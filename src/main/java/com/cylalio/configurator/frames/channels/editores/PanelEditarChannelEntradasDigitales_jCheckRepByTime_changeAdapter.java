/*
 * Routes change events to jCheckRepByTime_stateChanged of PanelEditarChannelEntradasDigitales.
 */
package com.cylalio.configurator.frames.channels.editores;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PanelEditarChannelEntradasDigitales_jCheckRepByTime_changeAdapter implements ChangeListener {
  private PanelEditarChannelEntradasDigitales adaptee;
  PanelEditarChannelEntradasDigitales_jCheckRepByTime_changeAdapter(PanelEditarChannelEntradasDigitales adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * If registered on a Swing button, rollover and press changes also arrive, so one click can call
   * the handler several times.
   */
  public void stateChanged(ChangeEvent e) {
    adaptee.jCheckRepByTime_stateChanged(e);
  }
}
