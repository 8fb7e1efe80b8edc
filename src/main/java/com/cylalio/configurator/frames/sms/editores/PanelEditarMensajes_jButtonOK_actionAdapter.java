/*
 * Forwards every action event it receives to jButtonOK_actionPerformed on the PanelEditarMensajes
 * given to its constructor, which then handles it.
 */
package com.cylalio.configurator.frames.sms.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarMensajes_jButtonOK_actionAdapter implements ActionListener
{
  private PanelEditarMensajes adaptee;

  PanelEditarMensajes_jButtonOK_actionAdapter(PanelEditarMensajes adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
