/*
 * Passes each mouseClicked event it receives to FrameCnxMw.jList_mouseClicked; other mouse events
 * keep MouseAdapter's empty handlers.
 */
package com.cylalio.configurator.frames.frameSec;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MWgrds_jList_mouseAdapter extends MouseAdapter {
  private FrameCnxMw adaptee;
  MWgrds_jList_mouseAdapter(FrameCnxMw adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jList_mouseClicked(e);
  }
}
