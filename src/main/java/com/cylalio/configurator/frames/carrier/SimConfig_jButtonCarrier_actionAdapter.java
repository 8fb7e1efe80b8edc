/*
 * Forwards each action event from the carrier toggle button to jButtonCarrier_actionPerformed on
 * the SimConfig panel given at construction.
 */
package com.cylalio.configurator.frames.carrier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimConfig_jButtonCarrier_actionAdapter implements ActionListener {
  private SimConfig adaptee;
  SimConfig_jButtonCarrier_actionAdapter(SimConfig adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCarrier_actionPerformed(e);
  }
}
