/*
 * Forwards Start button presses on a ListaTest to jButtonStart_actionPerformed, which starts the
 * ping test for the selected ID unless one is running.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListaTest_jButtonStart_actionAdapter implements ActionListener {
  private ListaTest adaptee;
  ListaTest_jButtonStart_actionAdapter(ListaTest adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonStart_actionPerformed(e);
  }
}
