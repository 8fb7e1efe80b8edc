/*
 * Gives each of the three pulse input monitoring columns a position and header text; getColumnas
 * looks a constant up by position and returns null for any index other than 0, 1 or 2.
 */
package com.cylalio.configurator.frames.monitoreo;

/**
 * Guarda las diferentes columnas de la tabla Canal Entradas Pulsos
 * 
 */
enum ColumnasCanalEntradasPulsos {
	COLUMN_NAME_NAME(0, "Channel"), COLUMN_NAME_SOURCE(1, "Source"), COLUMN_NAME_VALUE(2, "Value");

	int valor;
	String text;

	ColumnasCanalEntradasPulsos(int valor, String text) {
		this.valor = valor;
		this.text = text;
	}

	public int getUbicacion() {
		return valor;
	}

	public String getNombre() {
		return text;
	}

	public static ColumnasCanalEntradasPulsos getColumnas(int valor) {
		for (ColumnasCanalEntradasPulsos dd : values()) {
			if (valor == dd.valor)
				return dd;
		}
		return null;
	}
}
