/*
 * Relays every received action event to jComboMB_actionPerformed on the ConfSerieCOM instance it
 * was constructed with.
 */
package com.cylalio.configurator.frames.serie;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfSerieCOM_jComboMB_actionAdapter implements ActionListener {
	  private ConfSerieCOM adaptee;

	  ConfSerieCOM_jComboMB_actionAdapter(ConfSerieCOM adaptee) {
	    this.adaptee = adaptee;
	  }
	  @Override
	  public void actionPerformed(ActionEvent e) {
	    adaptee.jComboMB_actionPerformed(e);
	  }
	}
