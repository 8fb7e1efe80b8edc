/*
 * Routes action events to jComboBoxSourceIz_actionPerformed of the
 * PanelEditarChannelEntradasDigitales held in adaptee.
 */
package com.cylalio.configurator.frames.channels.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarChannelEntradasDigitales_jComboBoxSourceIz_actionAdapter implements ActionListener {
  private PanelEditarChannelEntradasDigitales adaptee;
  PanelEditarChannelEntradasDigitales_jComboBoxSourceIz_actionAdapter(PanelEditarChannelEntradasDigitales adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Events come unfiltered, including those a JComboBox fires when its selection is set from code.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboBoxSourceIz_actionPerformed(e);
  }
}
