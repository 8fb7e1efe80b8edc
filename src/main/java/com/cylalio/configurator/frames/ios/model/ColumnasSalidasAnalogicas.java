/*
 * Maps the two column positions of the analog output table to their header text; getColumnas
 * returns the matching constant, or null for an unknown position.
 */
package com.cylalio.configurator.frames.ios.model;

enum ColumnasSalidasAnalogicas {
	COLUMN_NAME_NAME (0, "Name"),
	COLUMN_NAME_INP_TYPE (1, "Output Type");
	
	int valor;
	String text;
	
	private ColumnasSalidasAnalogicas(int valor, String text) {
		this.valor = valor;
		this.text = text;
	}
	
	public int getUbicacion() {
		return valor;
	}
	
	public String getNombre() {
		return text;
	}
	
	public static ColumnasSalidasAnalogicas getColumnas(int valor) {
		for (ColumnasSalidasAnalogicas columna : ColumnasSalidasAnalogicas.values()) {
			if (valor == columna.valor) {
				return columna;
			}
		}
		return null;
	}
}
