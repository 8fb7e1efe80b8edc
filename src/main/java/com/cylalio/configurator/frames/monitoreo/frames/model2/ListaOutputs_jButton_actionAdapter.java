/*
 * Forwards a button click to the owning ListaOutputs panel's jButton_actionPerformed, passing the
 * row index fixed at construction so the panel knows which row fired.
 */
package com.cylalio.configurator.frames.monitoreo.frames.model2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListaOutputs_jButton_actionAdapter
	implements
		ActionListener {
	private ListaOutputs adaptee;
	private int indice = 0;

	ListaOutputs_jButton_actionAdapter(ListaOutputs adaptee, int indice) {
		this.adaptee = adaptee;
		this.indice = indice;
	}


	public void actionPerformed(ActionEvent e) {
		adaptee.jButton_actionPerformed(e,indice);
	}
}
