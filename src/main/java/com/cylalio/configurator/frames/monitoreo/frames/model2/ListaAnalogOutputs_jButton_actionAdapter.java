/*
 * Forwards an Edit/Apply button's action to `ListaAnalogOutputs.jButton_actionPerformed`, along
 * with the row index fixed when the listener is created.
 */
package com.cylalio.configurator.frames.monitoreo.frames.model2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListaAnalogOutputs_jButton_actionAdapter implements ActionListener {
	private ListaAnalogOutputs adaptee;
	private int indice;

	ListaAnalogOutputs_jButton_actionAdapter(ListaAnalogOutputs adaptee,int ind) {
		this.adaptee = adaptee;
		indice=ind;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButton_actionPerformed(e,indice);
	}
}
