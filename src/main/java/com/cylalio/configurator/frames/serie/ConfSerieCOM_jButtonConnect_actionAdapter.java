/*
 * Passes every received action event straight to jButtonConnect_actionPerformed of the
 * ConfSerieCOM instance stored at construction.
 */
package com.cylalio.configurator.frames.serie;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfSerieCOM_jButtonConnect_actionAdapter implements ActionListener {
	  private ConfSerieCOM adaptee;

	  ConfSerieCOM_jButtonConnect_actionAdapter(ConfSerieCOM adaptee) {
	    this.adaptee = adaptee;
	  }
	  @Override
	  public void actionPerformed(ActionEvent e) {
	    adaptee.jButtonConnect_actionPerformed(e);
	  }
	}
