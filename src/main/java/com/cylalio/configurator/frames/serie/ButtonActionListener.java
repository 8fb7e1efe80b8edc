/*
 * Forwards every action event it receives to boton_actionPerformed on the ConfSerie instance
 * passed at construction, so the handling code lives in that instance.
 */
package com.cylalio.configurator.frames.serie;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener
{
	  private ConfSerie adaptee;
	  ButtonActionListener(ConfSerie adaptee) {
	    this.adaptee = adaptee;
	  }
	  @Override
	  public void actionPerformed(ActionEvent e) {
	    adaptee.boton_actionPerformed(e);
	  }
}
