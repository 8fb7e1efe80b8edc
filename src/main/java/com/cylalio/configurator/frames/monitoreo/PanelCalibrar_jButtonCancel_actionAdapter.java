/*
 * Passes every Cancel button click to PanelCalibrar.jButtonCancel_actionPerformed, which closes
 * the dialog without recording a change.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelCalibrar_jButtonCancel_actionAdapter implements ActionListener
{
	private PanelCalibrar _adaptee = null;
	PanelCalibrar_jButtonCancel_actionAdapter(PanelCalibrar adaptee)
	{
		_adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		_adaptee.jButtonCancel_actionPerformed(e);
	}

}
