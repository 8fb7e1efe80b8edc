/*
 * Maps column positions 0 to 2 of a digital input table to their header text; getColumnas scans
 * the constants and gives null for any other position.
 */
package com.cylalio.configurator.frames.ios.model;

enum ColumnasEntradasDigitalesConcentrador {
	COLUMN_NAME_NAME (0, "Name"),
	COLUMN_NAME_DIVISOR (1, "Divider"),
	COLUMN_NAME_ANTIDEB (2, "Antidebounce"),
	;
	
	int valor;
	String text;
	
	private ColumnasEntradasDigitalesConcentrador(int valor, String text) {
		this.valor = valor;
		this.text = text;
	}
	
	public int getUbicacion() {
		return valor;
	}
	
	public String getNombre() {
		return text;
	}
	
	public static ColumnasEntradasDigitalesConcentrador getColumnas(int valor) {
		for (ColumnasEntradasDigitalesConcentrador columna : ColumnasEntradasDigitalesConcentrador.values()) {
			if (valor == columna.valor) {
				return columna;
			}
		}
		return null;
	}
}
