/*
 * Passes only window-closed events to this_windowClosed on the PanelNuevoMensaje it was built
 * with, which stops that dialog's timer.
 */
package com.cylalio.configurator.frames.sms.editores;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PanelNuevoMensaje_this_windowAdapter extends WindowAdapter
{
	private PanelNuevoMensaje adaptee;

	PanelNuevoMensaje_this_windowAdapter(PanelNuevoMensaje adaptee)
	{
		this.adaptee = adaptee;
	}

	public void windowClosed(WindowEvent e)
	{
		adaptee.this_windowClosed(e);
	}
}
