/*
 * Forwards action events from ListaDispositivos' Attach menu item to that panel's
 * jMenuItemAttach_actionPerformed, using the panel given at construction.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListaDispositivos_jMenuItemAttach_actionAdapter
    implements ActionListener {
  private ListaDispositivos adaptee;
  ListaDispositivos_jMenuItemAttach_actionAdapter(ListaDispositivos adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemAttach_actionPerformed(e);
  }

}
