/*
 * Maps the two column positions of an analog input table to their header text, and getColumnas
 * turns a position back into its constant, or null when none matches.
 */
package com.cylalio.configurator.frames.ios.model;

enum ColumnasEntradasAnalogicasConcentrador {
	COLUMN_NAME_NAME (0, "Name"),
	COLUMN_NAME_INP_TYPE (1, "Input Type");
	
	int valor;
	String text;
	
	private ColumnasEntradasAnalogicasConcentrador(int valor, String text) {
		this.valor = valor;
		this.text = text;
	}
	
	public int getUbicacion() {
		return valor;
	}
	
	public String getNombre() {
		return text;
	}
	
	public static ColumnasEntradasAnalogicasConcentrador getColumnas(int valor) {
		for (ColumnasEntradasAnalogicasConcentrador columna : ColumnasEntradasAnalogicasConcentrador.values()) {
			if (valor == columna.valor) {
				return columna;
			}
		}
		return null;
	}
}
