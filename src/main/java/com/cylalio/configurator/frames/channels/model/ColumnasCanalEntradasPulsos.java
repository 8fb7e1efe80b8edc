/*
 * Binds six column positions, 0 through 5, to header labels, and getColumnas looks a constant up
 * by its position.
 */
package com.cylalio.configurator.frames.channels.model;

enum ColumnasCanalEntradasPulsos{ 
	COLUMN_NAME_NAME			(0,		" "),
	COLUMN_NAME_SOURCE			(1,		" "),
	COLUMN_NAME_REP_BY_CHANGE	(2,		" "),
	COLUMN_NAME_REP_BY_TIME		(3,		" "),
	COLUMN_NAME_HIST_BY_TIME	(4,		"Time"),
	COLUMN_NAME_HIST_RESET		(5,		"Reset");

	/**
	 * Positions run without gaps in declaration order, so each value equals the ordinal.
	 */
	int valor;
	String text;
	
	ColumnasCanalEntradasPulsos(int valor, String text){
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
	 * Linear scan over the constants: 5 returns COLUMN_NAME_HIST_RESET, and 6 or any negative
	 * number returns null.
	 */
	public static ColumnasCanalEntradasPulsos getColumnas(int valor) {
		ColumnasCanalEntradasPulsos[] columnas = values();
		for (ColumnasCanalEntradasPulsos columna : columnas) {
			if (valor==columna.valor){
				return columna;
			}
		}
		return null;
	}
	
}
