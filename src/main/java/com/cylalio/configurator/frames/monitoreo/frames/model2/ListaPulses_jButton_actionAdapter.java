/*
 * Forwards an Edit/Apply click to ListaPulses.jButton_actionPerformed with the row index captured
 * at construction, so the panel knows which row's field to toggle or commit.
 */
package com.cylalio.configurator.frames.monitoreo.frames.model2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListaPulses_jButton_actionAdapter
	implements
		ActionListener {
	private ListaPulses adaptee;
	private int indice = 0;

	ListaPulses_jButton_actionAdapter(ListaPulses adaptee, int indice) {
		this.adaptee = adaptee;
		this.indice = indice;
	}


	public void actionPerformed(ActionEvent e) {
		adaptee.jButton_actionPerformed(e,indice);
	}
}
