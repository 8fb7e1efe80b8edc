/*
 * Maps twelve table column positions, 0 through 11 in declaration order, to header labels, and
 * getColumnas resolves a position back to its constant.
 */
package com.cylalio.configurator.frames.channels.model;

enum ColumnasCanalEntradasAnalogicas{ 
	COLUMN_NAME_NAME		(0,		" "),
	COLUMN_NAME_SOURCE		(1,		" "),
	COLUMN_NAME_REP_CHANGE	(2,		" "),
	COLUMN_NAME_REP_TIME	(3,		" "),
	COLUMN_NAME_HIST_CHANGE	(4,		"Enabled"),
	COLUMN_NAME_HIST_MAX	(5,		"Max"),
	COLUMN_NAME_HIST_MIN	(6,		"Min"),
	COLUMN_NAME_HIST_HYST	(7,		"Hyst"),
	COLUMN_NAME_HIST_MINDO (8,		"Min->DO"),
	COLUMN_NAME_HIST_MAXDO	(9,		"Max->DO"),
	COLUMN_NAME_HIST_TIME	(10,	"Time"),
	COLUMN_NAME_HIST_STORE	(11,	"Store");

	 
	/**
	 * Column position; for each constant it equals the ordinal.
	 */
	int valor;
	String text;
	
	ColumnasCanalEntradasAnalogicas(int valor, String text){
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
	 * Scans the constants linearly: for example, 9 gives COLUMN_NAME_HIST_MAXDO, while 12 or -1
	 * gives null, which callers must handle.
	 */
	public static ColumnasCanalEntradasAnalogicas getColumnas(int valor) {
		ColumnasCanalEntradasAnalogicas[] columnas = values();
		for (ColumnasCanalEntradasAnalogicas columna : columnas) {
			if (valor==columna.valor){
				return columna;
			}
		}
		return null;
	}
	
}
