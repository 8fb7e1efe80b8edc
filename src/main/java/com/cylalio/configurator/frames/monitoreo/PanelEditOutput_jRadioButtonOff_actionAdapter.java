/*
 * Forwards action events from the Off radio button to
 * PanelEditOutput.jRadioButtonOff_actionPerformed, keeping the panel free of listener interfaces.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditOutput_jRadioButtonOff_actionAdapter implements ActionListener {
  private PanelEditOutput adaptee;
  PanelEditOutput_jRadioButtonOff_actionAdapter(PanelEditOutput adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jRadioButtonOff_actionPerformed(e);
  }
}
