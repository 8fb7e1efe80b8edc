/*
 * Passes every Apply click to PanelEditAnalog.jButtonApply_actionPerformed, which parses the
 * entered value and closes the dialog on success.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditAnalog_jButtonApply_actionAdapter implements ActionListener
{
	private PanelEditAnalog _adaptee = null;
	PanelEditAnalog_jButtonApply_actionAdapter(PanelEditAnalog adaptee)
	{
		_adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		_adaptee.jButtonApply_actionPerformed(e);
	}
}
