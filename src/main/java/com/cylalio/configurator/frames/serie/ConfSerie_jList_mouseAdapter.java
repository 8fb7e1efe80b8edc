/*
 * Forwards mouse presses on the device list to ConfSerie's double-click handler.
 */
package com.cylalio.configurator.frames.serie;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ConfSerie_jList_mouseAdapter extends MouseAdapter
{
  private ConfSerie adaptee;

  ConfSerie_jList_mouseAdapter(ConfSerie adaptee)
  {
    this.adaptee = adaptee;
  }

  /**
   * Overrides mousePressed rather than mouseClicked, so the handler runs on the press itself.
   */
  public void mousePressed(MouseEvent e)
  {
    adaptee.jList_mouseClicked(e);
  }
}
