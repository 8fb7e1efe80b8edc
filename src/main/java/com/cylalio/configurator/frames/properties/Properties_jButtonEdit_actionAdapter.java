/*
 * Listener that jbInit attaches to Edit; each click is forwarded to jButtonEdit_actionPerformed on
 * the dialog given to the constructor.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Properties_jButtonEdit_actionAdapter implements ActionListener
{
  private Properties adaptee;
  Properties_jButtonEdit_actionAdapter(Properties adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonEdit_actionPerformed(e);
  }
}
