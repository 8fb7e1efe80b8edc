/*
 * Passes every action event it receives straight to Monitor.jButtonSync2_actionPerformed. The only
 * state it keeps is that Monitor reference, fixed at construction.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Monitor_jButtonSync2_actionAdapter implements ActionListener
{
	private Monitor _adaptee = null;
	Monitor_jButtonSync2_actionAdapter(Monitor adaptee)
	{
		_adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		_adaptee.jButtonSync2_actionPerformed(e);
	}

}
