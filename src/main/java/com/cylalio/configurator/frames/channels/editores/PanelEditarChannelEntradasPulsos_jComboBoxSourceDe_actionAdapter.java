/*
 * Routes action events to jComboBoxSourceDe_actionPerformed of the
 * PanelEditarChannelEntradasPulsos held in adaptee.
 */
package com.cylalio.configurator.frames.channels.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarChannelEntradasPulsos_jComboBoxSourceDe_actionAdapter implements ActionListener {
  private PanelEditarChannelEntradasPulsos adaptee;
  PanelEditarChannelEntradasPulsos_jComboBoxSourceDe_actionAdapter(PanelEditarChannelEntradasPulsos adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * If registered on a JComboBox, selections set from code fire this as well, and those are
   * forwarded too.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboBoxSourceDe_actionPerformed(e);
  }
}
