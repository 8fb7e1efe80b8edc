/*
 * Routes action events to jComboBoxSourceIz_actionPerformed of the
 * PanelEditarChannelEntradasPulsos held in adaptee.
 */
package com.cylalio.configurator.frames.channels.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarChannelEntradasPulsos_jComboBoxSourceIz_actionAdapter implements ActionListener {
  private PanelEditarChannelEntradasPulsos adaptee;
  PanelEditarChannelEntradasPulsos_jComboBoxSourceIz_actionAdapter(PanelEditarChannelEntradasPulsos adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Unfiltered: if registered on a JComboBox, selections set from code arrive here just like user
   * choices.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboBoxSourceIz_actionPerformed(e);
  }
}
