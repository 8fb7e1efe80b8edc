/*
 * Forwards every action event it receives to jButtonOK_actionPerformed on the PanelEditarAgenda
 * given to its constructor, which handles it.
 */
package com.cylalio.configurator.frames.sms.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarAgenda_jButtonOK_actionAdapter implements ActionListener
{
  private PanelEditarAgenda adaptee;

  PanelEditarAgenda_jButtonOK_actionAdapter(PanelEditarAgenda adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
