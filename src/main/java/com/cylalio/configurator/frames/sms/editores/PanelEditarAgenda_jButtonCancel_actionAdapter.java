/*
 * Forwards every action event it receives to jButtonCancel_actionPerformed on the
 * PanelEditarAgenda given to its constructor, which handles it.
 */
package com.cylalio.configurator.frames.sms.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarAgenda_jButtonCancel_actionAdapter implements ActionListener
{
  private PanelEditarAgenda adaptee;

  PanelEditarAgenda_jButtonCancel_actionAdapter(PanelEditarAgenda adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
