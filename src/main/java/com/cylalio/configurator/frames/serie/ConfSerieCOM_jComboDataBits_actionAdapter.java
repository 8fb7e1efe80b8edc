/*
 * Forwards every action event it receives, unchanged, to jComboDataBits_actionPerformed on the
 * ConfSerieCOM instance held since construction.
 */
package com.cylalio.configurator.frames.serie;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfSerieCOM_jComboDataBits_actionAdapter implements ActionListener {
	  private ConfSerieCOM adaptee;

	  ConfSerieCOM_jComboDataBits_actionAdapter(ConfSerieCOM adaptee) {
	    this.adaptee = adaptee;
	  }
	  @Override
	  public void actionPerformed(ActionEvent e) {
	    adaptee.jComboDataBits_actionPerformed(e);
	  }
	}
