/*
 * Listener that jbInit attaches to New; each click is forwarded to jButtonNew_actionPerformed on
 * the dialog given to the constructor.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Properties_jButtonNew_actionAdapter implements ActionListener
{
  private Properties adaptee;
  Properties_jButtonNew_actionAdapter(Properties adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonNew_actionPerformed(e);
  }
}
