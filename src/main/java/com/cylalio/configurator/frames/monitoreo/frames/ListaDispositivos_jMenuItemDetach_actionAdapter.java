/*
 * Forwards action events from ListaDispositivos' Detach menu item to that panel's
 * jMenuItemDetach_actionPerformed, using the panel given at construction.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListaDispositivos_jMenuItemDetach_actionAdapter
    implements ActionListener {
  private ListaDispositivos adaptee;
  ListaDispositivos_jMenuItemDetach_actionAdapter(ListaDispositivos adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemDetach_actionPerformed(e);
  }

}
