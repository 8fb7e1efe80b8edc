/*
 * Holds the unit options for one analog input: setEscala appends to the list instead of replacing
 * an entry, and getEscala returns that same live list.
 */
package com.cylalio.configurator.intermedio.modelos;

import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaAnalogica;

import java.util.Vector;

/**
 * @see DataModel
 */
class AnData extends Object {
	private Vector<TipoEntradaAnalogica> unidades;

	public AnData() {
		unidades = new Vector<TipoEntradaAnalogica>();
	}

	public void setEscala(TipoEntradaAnalogica limite) {
		unidades.add(limite);
	}

	public Vector<TipoEntradaAnalogica> getEscala() {
		return unidades;
	}

}
