/*
 * Collects integer scale values for one digital input: setEscala appends to the list, and
 * getEscala returns that same live list.
 */
package com.cylalio.configurator.intermedio.modelos;

import java.util.Vector;

/**
 * @see DataModel
 */
class DiData extends Object {
	private Vector<Integer> escalas;

	public DiData() {
		escalas = new Vector<Integer>();
	}

	public void setEscala(int limite) {
		escalas.add(limite);
	}

	public Vector<Integer> getEscala() {
		return escalas;
	}

}
