/*
 * Forwards mouse clicks on the carrier list to FrameEmpresas.jList1_mouseClicked, which acts only
 * on left double-clicks.
 */
package com.cylalio.configurator.frames.properties;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FrameEmpresas_jList1_mouseAdapter extends MouseAdapter {
  private FrameEmpresas adaptee;

  FrameEmpresas_jList1_mouseAdapter(FrameEmpresas adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.jList1_mouseClicked(e);
  }
}
