/*
 * Forwards every action event it receives to jButtonCancel_actionPerformed on the
 * PanelEditarMensajes given to its constructor, which handles it.
 */
package com.cylalio.configurator.frames.sms.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarMensajes_jButtonCancel_actionAdapter implements ActionListener
{
  private PanelEditarMensajes adaptee;
  PanelEditarMensajes_jButtonCancel_actionAdapter(PanelEditarMensajes adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
