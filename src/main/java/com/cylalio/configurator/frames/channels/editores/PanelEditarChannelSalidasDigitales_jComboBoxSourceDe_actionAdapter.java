/*
 * Delivers each action event to the panel's jComboBoxSourceDe_actionPerformed method, which holds
 * the real handling logic.
 */
package com.cylalio.configurator.frames.channels.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarChannelSalidasDigitales_jComboBoxSourceDe_actionAdapter implements ActionListener {
  /**
   * Given by the constructor; a null value throws only once an event is delivered.
   */
  private PanelEditarChannelSalidasDigitales adaptee;
  PanelEditarChannelSalidasDigitales_jComboBoxSourceDe_actionAdapter(PanelEditarChannelSalidasDigitales adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboBoxSourceDe_actionPerformed(e);
  }
}
