/*
 * Passes every Calibrate button click to PanelCalibrar.jButtonCalibrar_actionPerformed, which
 * parses the value and closes the dialog on success.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelCalibrar_jButtonCalibrar_actionAdapter implements ActionListener
{
	private PanelCalibrar _adaptee = null;
	PanelCalibrar_jButtonCalibrar_actionAdapter(PanelCalibrar adaptee)
	{
		_adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		_adaptee.jButtonCalibrar_actionPerformed(e);
	}

}
