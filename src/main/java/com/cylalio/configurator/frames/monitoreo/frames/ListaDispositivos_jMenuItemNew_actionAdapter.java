/*
 * Forwards action events from the Create New Device menu item to ListaDispositivos'
 * jMenuItemNew_actionPerformed, using the panel given at construction.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListaDispositivos_jMenuItemNew_actionAdapter
    implements ActionListener {
  private ListaDispositivos adaptee;
  ListaDispositivos_jMenuItemNew_actionAdapter(ListaDispositivos adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemNew_actionPerformed(e);
  }

}
