/*
 * Forwards action events from ListaDispositivos' Change ID menu item to that panel's
 * jMenuItemID_actionPerformed, using the panel given at construction.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListaDispositivos_jMenuItemID_actionAdapter implements ActionListener {
  private ListaDispositivos adaptee;
  ListaDispositivos_jMenuItemID_actionAdapter(ListaDispositivos adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemID_actionPerformed(e);
  }
}
