/*
 * Passes every Apply click to PanelEditCounter.jButtonApply_actionPerformed, which parses the
 * counter value and closes the dialog on success.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditCounter_jButtonApply_actionAdapter implements ActionListener
{
	private PanelEditCounter _adaptee = null;
	PanelEditCounter_jButtonApply_actionAdapter(PanelEditCounter adaptee)
	{
		_adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		_adaptee.jButtonApply_actionPerformed(e);
	}
}
