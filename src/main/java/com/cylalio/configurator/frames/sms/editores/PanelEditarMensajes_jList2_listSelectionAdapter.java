/*
 * Forwards every list selection change it receives to jList2_valueChanged on the
 * PanelEditarMensajes given to its constructor, which then reacts.
 */
package com.cylalio.configurator.frames.sms.editores;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PanelEditarMensajes_jList2_listSelectionAdapter implements
		ListSelectionListener
{
	private PanelEditarMensajes adaptee;

	PanelEditarMensajes_jList2_listSelectionAdapter(PanelEditarMensajes adaptee)
	{
		this.adaptee = adaptee;
	}

	public void valueChanged(ListSelectionEvent e)
	{
		adaptee.jList2_valueChanged(e);
	}
}
