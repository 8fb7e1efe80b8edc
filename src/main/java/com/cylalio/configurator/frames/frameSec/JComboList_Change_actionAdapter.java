/*
 * Forwards each action event it receives to jComboList_actionPerformed on the FrameCnxMw passed to
 * its constructor.
 */
package com.cylalio.configurator.frames.frameSec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JComboList_Change_actionAdapter implements ActionListener{
	private FrameCnxMw adaptee;
	  JComboList_Change_actionAdapter(FrameCnxMw adaptee) {
	    this.adaptee = adaptee;
	  }
	  public void actionPerformed(ActionEvent e) {
	    adaptee.jComboList_actionPerformed(e);
	  }
	}
