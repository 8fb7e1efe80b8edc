/*
 * Forwards action events from a refresh button to MWgrds.jButtonRefresh_actionPerformed, so the
 * handler code lives in MWgrds rather than in an inner listener.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfSerie_jButtonRefresh_actionAdapter implements ActionListener {
  private MWgrds adaptee;
  ConfSerie_jButtonRefresh_actionAdapter(MWgrds adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonRefresh_actionPerformed(e);
  }
}
