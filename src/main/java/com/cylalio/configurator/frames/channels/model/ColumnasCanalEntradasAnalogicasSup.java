/*
 * Ties six column positions, 0 to 5, to header labels, and getColumnas turns a position back into
 * its constant.
 */
package com.cylalio.configurator.frames.channels.model;

enum ColumnasCanalEntradasAnalogicasSup{ 
	COLUMN_NAME_NAME		(0,		" "),
	COLUMN_NAME_SOURCE		(1,		" "),
	COLUMN_NAME_REP_CHANGE	(2,		"By Change"),
	COLUMN_NAME_REP_TIME	(3,		"By Time"),
	COLUMN_NAME_HIST_ALARM	(4,		"By Alarm"),
	COLUMN_NAME_HIST_TIME	(5,		"By Time");

	int valor;
	/**
	 * The labels repeat, since positions 3 and 5 both read "By Time", so columns must be
	 * identified by position and not by text.
	 */
	String text;
	
	ColumnasCanalEntradasAnalogicasSup(int valor, String text){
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
	 * Linear search: 3 returns COLUMN_NAME_REP_TIME, and anything outside 0..5 returns null.
	 */
	public static ColumnasCanalEntradasAnalogicasSup getColumnas(int valor) {
		ColumnasCanalEntradasAnalogicasSup[] columnas = values();
		for (ColumnasCanalEntradasAnalogicasSup columna : columnas) {
			if (valor==columna.valor){
				return columna;
			}
		}
		return null;
	}
	
}
