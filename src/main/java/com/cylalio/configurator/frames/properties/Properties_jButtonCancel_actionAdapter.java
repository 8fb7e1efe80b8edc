/*
 * Listener that jbInit attaches to Cancel; each click is forwarded to
 * jButtonCancel_actionPerformed on the dialog given to the constructor.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Properties_jButtonCancel_actionAdapter implements ActionListener
{
  private Properties adaptee;
  Properties_jButtonCancel_actionAdapter(Properties adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
