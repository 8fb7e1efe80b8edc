/*
 * Forwards mouse presses on a ConfSerie list to ConfSerie.jList_mouseClicked, so that handler runs
 * on press rather than on the click event.
 */
package com.cylalio.configurator.frames.properties;

import com.cylalio.configurator.frames.serie.ConfSerie;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ConfSerie_jList_mouseAdapter extends MouseAdapter {
  private ConfSerie adaptee;
  ConfSerie_jList_mouseAdapter(ConfSerie adaptee) {
    this.adaptee = adaptee;
  }
  public void mousePressed(MouseEvent e) {
    adaptee.jList_mouseClicked(e);
  }
}
