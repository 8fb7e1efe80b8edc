/*
 * Forwards every list selection change it receives to jList2_valueChanged on the PanelEditarAgenda
 * given to its constructor, which reacts to it.
 */
package com.cylalio.configurator.frames.sms.editores;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PanelEditarAgenda_jList2_listSelectionAdapter implements
		ListSelectionListener
{
	private PanelEditarAgenda adaptee;

	PanelEditarAgenda_jList2_listSelectionAdapter(PanelEditarAgenda adaptee)
	{
		this.adaptee = adaptee;
	}

	public void valueChanged(ListSelectionEvent e)
	{
		adaptee.jList2_valueChanged(e);
	}
}
