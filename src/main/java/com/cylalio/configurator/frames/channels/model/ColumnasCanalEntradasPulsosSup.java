/*
 * Gives five column positions, 0 to 4, header labels, and getColumnas returns the constant for a
 * given position.
 */
package com.cylalio.configurator.frames.channels.model;

enum ColumnasCanalEntradasPulsosSup{ 
	COLUMN_NAME_NAME			(0,		" "),
	COLUMN_NAME_SOURCE			(1,		" "),
	COLUMN_NAME_REP_BY_COUNT	(2,		"By Count"),
	COLUMN_NAME_REP_BY_TIME		(3,		"By Time"),
	COLUMN_NAME_HIST_BY_TIME	(4,		"By Time");

	int valor;
	/**
	 * "By Time" labels both 3 and 4, so only the position tells those columns apart.
	 */
	String text;
	
	ColumnasCanalEntradasPulsosSup(int valor, String text){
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
	 * Checks each constant in turn, for example 2 yields COLUMN_NAME_REP_BY_COUNT, and returns
	 * null when nothing in 0..4 matches.
	 */
	public static ColumnasCanalEntradasPulsosSup getColumnas(int valor) {
		ColumnasCanalEntradasPulsosSup[] columnas = values();
		for (ColumnasCanalEntradasPulsosSup columna : columnas) {
			if (valor==columna.valor){
				return columna;
			}
		}
		return null;
	}
	
}
