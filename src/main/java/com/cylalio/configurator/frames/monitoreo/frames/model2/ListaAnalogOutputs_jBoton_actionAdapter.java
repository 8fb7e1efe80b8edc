/*
 * Forwards a toggle button's action to `ListaAnalogInputs.jBoton_actionPerformed`, along with the
 * row index fixed when the listener is created.
 */
package com.cylalio.configurator.frames.monitoreo.frames.model2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListaAnalogOutputs_jBoton_actionAdapter implements ActionListener {
	private ListaAnalogInputs adaptee;
	private int indice;

	ListaAnalogOutputs_jBoton_actionAdapter(ListaAnalogInputs adaptee,int ind) {
		this.adaptee = adaptee;
		indice=ind;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jBoton_actionPerformed(e,indice);
	}
}
