/*
 * Forwards the refresh button's action events to ConfSerieCOM, which rebuilds its device list.
 */
package com.cylalio.configurator.frames.serie;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfSerieCOM_jButtonRefresh_actionAdapter implements ActionListener
{
  private ConfSerieCOM adaptee;

  ConfSerieCOM_jButtonRefresh_actionAdapter(ConfSerieCOM adaptee)
  {
    this.adaptee = adaptee;
  }

  /**
   * Called by Swing on each button press.
   */
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonRefresh_actionPerformed(e);
  }
}
