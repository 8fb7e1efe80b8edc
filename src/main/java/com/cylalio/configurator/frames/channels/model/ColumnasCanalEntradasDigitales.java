/*
 * Assigns five column positions, 0 through 4, to header labels, and getColumnas maps a position
 * back to its constant.
 */
package com.cylalio.configurator.frames.channels.model;

enum ColumnasCanalEntradasDigitales{ 
	COLUMN_NAME_NAME			(0,		" "),
	COLUMN_NAME_SOURCE			(1,		" "),
	COLUMN_NAME_REP_BY_CHANGE	(2,		"By Change"),
	COLUMN_NAME_REP_BY_TIME		(3,		"By Time"),
	COLUMN_NAME_HIST_BY_CHANGE	(4,		"By Change");

	int valor;
	/**
	 * "By Change" appears at both 2 and 4, so this text alone cannot tell those two columns apart.
	 */
	String text;
	
	ColumnasCanalEntradasDigitales(int valor, String text){
		this.valor = valor;
		this.text = text;
	}

	public int getUbicacion() {
		return valor;
	}

	public String getNombre() {
		return text;
	}
	
	/**
	 * Walks all five constants: 4 finds COLUMN_NAME_HIST_BY_CHANGE, and 5 or a negative number
	 * returns null.
	 */
	public static ColumnasCanalEntradasDigitales getColumnas(int valor) {
		ColumnasCanalEntradasDigitales[] columnas = values();
		for (ColumnasCanalEntradasDigitales columna : columnas) {
			if (valor==columna.valor){
				return columna;
			}
		}
		return null;
	}
}
