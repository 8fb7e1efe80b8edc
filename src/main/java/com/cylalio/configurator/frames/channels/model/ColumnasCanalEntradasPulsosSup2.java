/*
 * Pairs four column positions, 0 through 3, with header labels, and getColumnas resolves a
 * position back to its constant.
 */
package com.cylalio.configurator.frames.channels.model;

enum ColumnasCanalEntradasPulsosSup2{ 
	COLUMN_NAME_NAME			(0,		"Name"),
	COLUMN_NAME_SOURCE			(1,		"Source Name"),
	COLUMN_NAME_REP_BY_COUNT	(2,		"Reports"),
	COLUMN_NAME_REP_BY_TIME		(3,		"Historical");
	
	/**
	 * Equals the ordinal for each constant.
	 */
	int valor;
	String text;
	
	ColumnasCanalEntradasPulsosSup2(int valor, String text){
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
	 * Searches by position: 1 returns COLUMN_NAME_SOURCE, and anything outside 0..3 falls through
	 * to null.
	 */
	public static ColumnasCanalEntradasPulsosSup2 getColumnas(int valor) {
		ColumnasCanalEntradasPulsosSup2[] columnas = values();
		for (ColumnasCanalEntradasPulsosSup2 columna : columnas) {
			if (valor==columna.valor){
				return columna;
			}
		}
		return null;
	}
	
}
