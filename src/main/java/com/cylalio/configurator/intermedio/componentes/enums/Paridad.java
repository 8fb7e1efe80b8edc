/*
 * Maps each serial parity setting between a numeric code and the text returned by toString.
 * getParidad searches values() for a matching code and returns null when none matches, so callers
 * must handle unknown codes.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

/***********************************************************************************
 * 
 * En serial, el bit de paridad que se maneja
 *
 ***********************************************************************************/
public enum Paridad {
	SIN_PARIDAD("none",0),
	PARIDAD_IMPAR("odd",1),
	PARIDAD_PAR("even",2);
	private String menu;
	private int valor;

	private Paridad(String texto, int valor){
		this.menu = texto;
		this.valor = valor;
	}
	
	@Override
	public String toString() {
		return menu;
	}

	public int getValue(){
		return valor;
	}
	
	public static Paridad getParidad(int valor){
		for(Paridad pari: Paridad.values()){
			if (pari.getValue() == valor)
				return pari;
		}
		return null;
	}
}
