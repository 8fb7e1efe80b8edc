/*
 * Passes every Cancel click to PanelEditCounter.jButtonCancel_actionPerformed, which closes the
 * dialog without recording a change.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditCounter_jButtonCancel_actionAdapter implements ActionListener
{
	private PanelEditCounter _adaptee = null;
	PanelEditCounter_jButtonCancel_actionAdapter(PanelEditCounter adaptee)
	{
		_adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		_adaptee.jButtonCancel_actionPerformed(e);
	}
}
