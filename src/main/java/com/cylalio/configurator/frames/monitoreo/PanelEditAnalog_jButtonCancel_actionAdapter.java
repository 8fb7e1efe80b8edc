/*
 * Passes every Cancel click to PanelEditAnalog.jButtonCancel_actionPerformed, which closes the
 * dialog and leaves change false.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditAnalog_jButtonCancel_actionAdapter implements ActionListener
{
	private PanelEditAnalog _adaptee = null;
	PanelEditAnalog_jButtonCancel_actionAdapter(PanelEditAnalog adaptee)
	{
		_adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		_adaptee.jButtonCancel_actionPerformed(e);
	}
}
