/*
 * Forwards only mouse-release events on the ListaDispositivos scroll pane to
 * jScrollPane1_mouseReleased; all other mouse events keep MouseAdapter's empty behaviour.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListaDispositivos_jScrollPane1_mouseAdapter
    extends MouseAdapter {
  private ListaDispositivos adaptee;
  ListaDispositivos_jScrollPane1_mouseAdapter(ListaDispositivos adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseReleased(MouseEvent e) {
    adaptee.jScrollPane1_mouseReleased(e);
  }

}
