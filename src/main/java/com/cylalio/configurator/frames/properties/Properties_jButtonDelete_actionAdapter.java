/*
 * Listener that jbInit attaches to Delete; each click is forwarded to
 * jButtonDelete_actionPerformed on the dialog given to the constructor.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Properties_jButtonDelete_actionAdapter implements ActionListener
{
  private Properties adaptee;
  Properties_jButtonDelete_actionAdapter(Properties adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonDelete_actionPerformed(e);
  }
}
