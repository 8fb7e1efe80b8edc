/*
 * Passes every action event it receives to jComboStopBits_actionPerformed on the ConfSerieCOM
 * instance stored by its constructor.
 */
package com.cylalio.configurator.frames.serie;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfSerieCOM_jComboStopBits_actionAdapter implements ActionListener {
	  private ConfSerieCOM adaptee;

	  ConfSerieCOM_jComboStopBits_actionAdapter(ConfSerieCOM adaptee) {
	    this.adaptee = adaptee;
	  }
	  @Override
	  public void actionPerformed(ActionEvent e) {
	    adaptee.jComboStopBits_actionPerformed(e);
	  }
	}
