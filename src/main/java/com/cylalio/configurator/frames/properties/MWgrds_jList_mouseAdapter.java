/*
 * Forwards mouse clicks on the device list to MWgrds.jList_mouseClicked, which acts only on a
 * double-click of an enabled entry.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MWgrds_jList_mouseAdapter extends MouseAdapter {
  private MWgrds adaptee;
  MWgrds_jList_mouseAdapter(MWgrds adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.jList_mouseClicked(e);
  }
}
