/*
 * Passes every Down radio button action to PanelCalibrar.jRadioButtonBajo_actionPerformed, which
 * sets the point to 0.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelCalibrar_jRadioButtonBajo_actionAdapter implements ActionListener
{
	private PanelCalibrar _adaptee = null;
	PanelCalibrar_jRadioButtonBajo_actionAdapter(PanelCalibrar adaptee)
	{
		_adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		_adaptee.jRadioButtonBajo_actionPerformed(e);
	}

}
