/*
 * Passes each action event from the left arrow button on to jButtonIzq_actionPerformed of the
 * TablaScroll it was built with.
 */
package com.cylalio.configurator.frames.modelos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TablaScroll_jButtonIzq_actionAdapter implements ActionListener {
  private TablaScroll adaptee;
  TablaScroll_jButtonIzq_actionAdapter(TablaScroll adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonIzq_actionPerformed(e);
  }
}
