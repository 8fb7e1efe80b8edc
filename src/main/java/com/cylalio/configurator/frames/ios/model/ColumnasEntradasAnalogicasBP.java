/*
 * Maps column positions 0 to 3 of an analog input table to their header text; getColumnas finds
 * the constant with a linear scan over the values.
 */
package com.cylalio.configurator.frames.ios.model;

enum ColumnasEntradasAnalogicasBP {
	COLUMN_NAME_NAME (0, "Name"),
	COLUMN_NAME_INP_TYPE (1, "Input Type"),
	COLUMN_NAME_REP_TIME (2, "Report By Time"),
	COLUMN_NAME_REP_CHANGE (3, "Warm Up"),
	;
	
	int valor;
	String text;
	
	private ColumnasEntradasAnalogicasBP(int valor, String text) {
		this.valor = valor;
		this.text = text;
	}
	
	public int getUbicacion() {
		return valor;
	}
	
	public String getNombre() {
		return text;
	}
	
	public static ColumnasEntradasAnalogicasBP getColumnas(int valor) {
		for (ColumnasEntradasAnalogicasBP columna : ColumnasEntradasAnalogicasBP.values()) {
			if (valor == columna.valor) {
				return columna;
			}
		}
		// Any position without a matching constant, such as 4 or -1, gives null.
		return null;
	}
}
