/*
 * Listener that jbInit attaches to jList1; each selection change is forwarded to
 * jList1_valueChanged on the dialog given to the constructor.
 */
package com.cylalio.configurator.frames.properties;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class Properties_jList1_listSelectionAdapter implements ListSelectionListener
{
  private Properties adaptee;
  Properties_jList1_listSelectionAdapter(Properties adaptee)
  {
    this.adaptee = adaptee;
  }
  public void valueChanged(ListSelectionEvent e)
  {
    adaptee.jList1_valueChanged(e);
  }
}
