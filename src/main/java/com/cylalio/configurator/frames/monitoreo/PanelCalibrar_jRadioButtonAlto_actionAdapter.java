/*
 * Passes every Up radio button action to PanelCalibrar.jRadioButtonAlto_actionPerformed, which
 * sets the point to 1.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelCalibrar_jRadioButtonAlto_actionAdapter implements ActionListener
{
	private PanelCalibrar _adaptee = null;
	PanelCalibrar_jRadioButtonAlto_actionAdapter(PanelCalibrar adaptee)
	{
		_adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		_adaptee.jRadioButtonAlto_actionPerformed(e);
	}

}
