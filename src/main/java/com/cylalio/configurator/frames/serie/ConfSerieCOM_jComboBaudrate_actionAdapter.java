/*
 * Relays each action event it receives to jComboBaudrate_actionPerformed on the ConfSerieCOM
 * instance given to its constructor.
 */
package com.cylalio.configurator.frames.serie;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfSerieCOM_jComboBaudrate_actionAdapter implements ActionListener {
	  private ConfSerieCOM adaptee;

	  ConfSerieCOM_jComboBaudrate_actionAdapter(ConfSerieCOM adaptee) {
	    this.adaptee = adaptee;
	  }
	  @Override
	  public void actionPerformed(ActionEvent e) {
	    adaptee.jComboBaudrate_actionPerformed(e);
	  }
	}
