/*
 * Passes each action event from the right arrow button on to jButtonDer_actionPerformed of the
 * TablaScroll it was built with.
 */
package com.cylalio.configurator.frames.modelos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TablaScroll_jButtonDer_actionAdapter implements ActionListener {
  private TablaScroll adaptee;
  TablaScroll_jButtonDer_actionAdapter(TablaScroll adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonDer_actionPerformed(e);
  }
}
