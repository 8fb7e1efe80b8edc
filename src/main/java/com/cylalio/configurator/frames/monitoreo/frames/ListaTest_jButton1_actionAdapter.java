/*
 * Forwards Clear button presses on a ListaTest to jButton1_actionPerformed, which empties the log
 * and resets the line count.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListaTest_jButton1_actionAdapter implements ActionListener {
  private ListaTest adaptee;
  ListaTest_jButton1_actionAdapter(ListaTest adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
