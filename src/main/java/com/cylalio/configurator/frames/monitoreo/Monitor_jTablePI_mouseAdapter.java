/*
 * Sends mouse clicks to Monitor.jTablePI_mouseClicked. Every other MouseAdapter callback keeps the
 * library's empty default, so presses and releases are ignored.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Monitor_jTablePI_mouseAdapter extends MouseAdapter
{
	private Monitor _adaptee = null;
	Monitor_jTablePI_mouseAdapter(Monitor adaptee)
	{
		_adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e)
	{
		_adaptee.jTablePI_mouseClicked(e);
	}
}
