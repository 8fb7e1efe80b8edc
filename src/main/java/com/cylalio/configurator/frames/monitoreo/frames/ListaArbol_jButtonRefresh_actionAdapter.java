/*
 * Forwards each action event from ListaArbol's Refresh button to that panel's
 * jButtonRefresh_actionPerformed, using the panel given at construction.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListaArbol_jButtonRefresh_actionAdapter implements ActionListener {
  private ListaArbol adaptee;
  ListaArbol_jButtonRefresh_actionAdapter(ListaArbol adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonRefresh_actionPerformed(e);
  }
}
