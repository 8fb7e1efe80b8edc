/*
 * Forwards Stop button presses on a ListaTest to jButton2_actionPerformed, which ends a running
 * ping test and re-enables the ID list.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListaTest_jButton2_actionAdapter implements ActionListener {
  private ListaTest adaptee;
  ListaTest_jButton2_actionAdapter(ListaTest adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
