/*
 * Passes window-closing events to Monitor.this_windowClosing. Every other WindowAdapter callback
 * keeps its empty default, so opening or iconifying the window does nothing here.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Monitor_this_windowAdapter extends WindowAdapter
{
	private Monitor _adaptee = null;
	Monitor_this_windowAdapter(Monitor adaptee)
	{
		_adaptee = adaptee;
	}

	public void windowClosing(WindowEvent e)
	{
		_adaptee.this_windowClosing(e);
	}
}
