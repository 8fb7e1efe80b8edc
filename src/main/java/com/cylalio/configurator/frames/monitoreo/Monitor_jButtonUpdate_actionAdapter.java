/*
 * Passes every action event it receives to Monitor.jButtonUpdate_actionPerformed. The only state
 * it keeps is the Monitor reference set in the constructor.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Monitor_jButtonUpdate_actionAdapter implements ActionListener
{
	private Monitor _adaptee = null;
	Monitor_jButtonUpdate_actionAdapter(Monitor adaptee)
	{
		_adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		_adaptee.jButtonUpdate_actionPerformed(e);
	}
}
