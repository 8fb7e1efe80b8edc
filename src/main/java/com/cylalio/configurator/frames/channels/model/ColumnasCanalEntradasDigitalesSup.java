/*
 * Links four column positions, 0 to 3, with their header labels, and getColumnas recovers a
 * constant from its position.
 */
package com.cylalio.configurator.frames.channels.model;

enum ColumnasCanalEntradasDigitalesSup{ 
	COLUMN_NAME_NAME		(0,		"Name"),
	COLUMN_NAME_SOURCE		(1,		"Source Name"),
	COLUMN_NAME_REPORTS		(2,		"Reports"),
	COLUMN_NAME_HISTORICAL	(3,		"Historical");
	
	/**
	 * Each value equals the constant's ordinal.
	 */
	int valor;
	String text;
	
	ColumnasCanalEntradasDigitalesSup(int valor, String text){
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
	 * Compares each constant's position to the argument, so 3 returns COLUMN_NAME_HISTORICAL and 7
	 * returns null, which callers must check.
	 */
	public static ColumnasCanalEntradasDigitalesSup getColumnas(int valor) {
		ColumnasCanalEntradasDigitalesSup[] columnas = values();
		for (ColumnasCanalEntradasDigitalesSup columna : columnas) {
			if (valor==columna.valor){
				return columna;
			}
		}
		return null;
	}
	
}
