/*
 * Forwards mouse clicks on the device list to ConfSerieCOM, which acts only on double-clicks.
 */
package com.cylalio.configurator.frames.serie;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ConfSerieCOM_jList_mouseAdapter extends MouseAdapter
{
  private ConfSerieCOM adaptee;

  ConfSerieCOM_jList_mouseAdapter(ConfSerieCOM adaptee)
  {
    this.adaptee = adaptee;
  }

  /**
   * Only completed clicks reach the handler.
   */
  public void mouseClicked(MouseEvent e)
  {
    adaptee.jList_mouseClicked(e);
  }
}
