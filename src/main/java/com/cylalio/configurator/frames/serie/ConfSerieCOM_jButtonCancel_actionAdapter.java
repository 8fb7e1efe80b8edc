/*
 * Relays each action event it receives to jButtonCancel_actionPerformed on the ConfSerieCOM
 * instance given at construction, unchanged.
 */
package com.cylalio.configurator.frames.serie;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfSerieCOM_jButtonCancel_actionAdapter implements ActionListener {
	  private ConfSerieCOM adaptee;

	  ConfSerieCOM_jButtonCancel_actionAdapter(ConfSerieCOM adaptee) {
	    this.adaptee = adaptee;
	  }
	  @Override
	  public void actionPerformed(ActionEvent e) {
	    adaptee.jButtonCancel_actionPerformed(e);
	  }
	}
