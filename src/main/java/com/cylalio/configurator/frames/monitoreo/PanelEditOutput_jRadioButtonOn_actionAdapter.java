/*
 * Forwards action events from the On radio button to
 * PanelEditOutput.jRadioButtonOn_actionPerformed, keeping the panel free of listener interfaces.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditOutput_jRadioButtonOn_actionAdapter implements ActionListener {
  private PanelEditOutput adaptee;
  PanelEditOutput_jRadioButtonOn_actionAdapter(PanelEditOutput adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jRadioButtonOn_actionPerformed(e);
  }
}
