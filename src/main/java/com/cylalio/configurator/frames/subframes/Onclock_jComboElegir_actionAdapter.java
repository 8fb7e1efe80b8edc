/*
 * Lets each of Onclock's combo boxes share one handler method, by calling
 * jComboElegir_actionPerformed with the event and the box index fixed at construction.
 */
package com.cylalio.configurator.frames.subframes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Onclock_jComboElegir_actionAdapter implements ActionListener
{
	private int indice;
	private Onclock adaptee;
	Onclock_jComboElegir_actionAdapter(Onclock adaptee, int indice)
	{
		this.adaptee = adaptee;
		this.indice = indice;

	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.jComboElegir_actionPerformed(e, indice);
	}
}
