/*
 * Listener that jbInit attaches to OK; each click is forwarded to jButtonApply_actionPerformed on
 * the dialog given to the constructor.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Properties_jButtonAdd_actionAdapter implements ActionListener
{
  private Properties adaptee;
  Properties_jButtonAdd_actionAdapter(Properties adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonApply_actionPerformed(e);
  }
}
