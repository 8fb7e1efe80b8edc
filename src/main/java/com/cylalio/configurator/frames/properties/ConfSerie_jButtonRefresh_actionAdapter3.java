/*
 * Forwards action events from the Refresh button of EtheGrds to its
 * jButtonRefresh_actionPerformed, which clears the device list and starts a new search.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfSerie_jButtonRefresh_actionAdapter3 implements ActionListener {
  private EtheGrds adaptee;
  ConfSerie_jButtonRefresh_actionAdapter3(EtheGrds adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonRefresh_actionPerformed(e);
  }
}
