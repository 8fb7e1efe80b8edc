/*
 * Forwards each action event from the enable check box to jCheckBoxEnable_actionPerformed on the
 * SimConfig panel given at construction.
 */
package com.cylalio.configurator.frames.carrier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimConfig_jCheckBoxEnable_actionAdapter implements ActionListener {
  private SimConfig adaptee;
  SimConfig_jCheckBoxEnable_actionAdapter(SimConfig adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jCheckBoxEnable_actionPerformed(e);
  }
}
