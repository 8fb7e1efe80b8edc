/*
 * Forwards a cancel button's action to `ListaAnalogOutputs.jButtonCancel_actionPerformed`, along
 * with the row index fixed when the listener is created.
 */
package com.cylalio.configurator.frames.monitoreo.frames.model2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListaAnalogOutputs_jButtonCancel_actionAdapter implements ActionListener {
	private ListaAnalogOutputs adaptee;
	private int indice;

	ListaAnalogOutputs_jButtonCancel_actionAdapter(ListaAnalogOutputs adaptee,int ind) {
		this.adaptee = adaptee;
		indice=ind;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCancel_actionPerformed(e,indice);
	}
}
