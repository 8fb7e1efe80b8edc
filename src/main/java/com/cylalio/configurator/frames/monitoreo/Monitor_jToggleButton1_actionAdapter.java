/*
 * Passes every action event from the toggle button to Monitor.jToggleButton1_actionPerformed. The
 * only state it keeps is the Monitor reference given at construction.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Monitor_jToggleButton1_actionAdapter implements ActionListener
{
	private Monitor _adaptee = null;
	Monitor_jToggleButton1_actionAdapter(Monitor adaptee)
	{
		_adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		_adaptee.jToggleButton1_actionPerformed(e);
	}
}
