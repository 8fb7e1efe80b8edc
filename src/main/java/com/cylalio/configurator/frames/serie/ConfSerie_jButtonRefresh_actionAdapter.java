/*
 * Forwards the refresh button's action events to ConfSerie, which rescans both device sources.
 */
package com.cylalio.configurator.frames.serie;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfSerie_jButtonRefresh_actionAdapter implements ActionListener
{
  private ConfSerie adaptee;

  ConfSerie_jButtonRefresh_actionAdapter(ConfSerie adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The adaptee is fixed at construction.
    adaptee.jButtonRefresh_actionPerformed(e);
  }
}
