/*
 * Gives four column positions, 0 to 3, their header text, and getColumnas looks a constant up by
 * position.
 */
package com.cylalio.configurator.frames.channels.model;

enum ColumnasCanalEntradasAnalogicasSup2{ 
	COLUMN_NAME_NAME		(0,		"Name"),
	COLUMN_NAME_SOURCE		(1,		"Source Name"),
	COLUMN_NAME_REP_CHANGE	(2,		"Reports"),
	COLUMN_NAME_REP_TIME	(3,		"Historical");

	/**
	 * Matches the declaration order, so each value equals the ordinal.
	 */
	int valor;
	String text;
	
	ColumnasCanalEntradasAnalogicasSup2(int valor, String text){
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
	 * Returns the constant whose position equals the argument, for example 2 gives
	 * COLUMN_NAME_REP_CHANGE, and returns null for any other number such as 4.
	 */
	public static ColumnasCanalEntradasAnalogicasSup2 getColumnas(int valor) {
		ColumnasCanalEntradasAnalogicasSup2[] columnas = values();
		for (ColumnasCanalEntradasAnalogicasSup2 columna : columnas) {
			if (valor==columna.valor){
				return columna;
			}
		}
		return null;
	}
	
}
