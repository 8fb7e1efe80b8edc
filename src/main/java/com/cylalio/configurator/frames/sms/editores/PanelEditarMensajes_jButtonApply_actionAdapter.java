/*
 * Forwards every action event it receives to jButtonApply_actionPerformed on the
 * PanelEditarMensajes given to its constructor, which handles it.
 */
package com.cylalio.configurator.frames.sms.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarMensajes_jButtonApply_actionAdapter implements ActionListener
{
  private PanelEditarMensajes adaptee;
  PanelEditarMensajes_jButtonApply_actionAdapter(PanelEditarMensajes adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonApply_actionPerformed(e);
  }
}
