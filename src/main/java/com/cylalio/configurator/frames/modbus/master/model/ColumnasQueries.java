/*
 * Lists the eight columns of the queries table, each with its position and header text;
 * getColumnas finds a column by position with a linear scan and returns null for any position
 * outside 0 to 7.
 */
package com.cylalio.configurator.frames.modbus.master.model;

enum ColumnasQueries {

	COLUMN_QUERY_NUM(0, "Query #"),
	COLUMN_REFERENCE(1, "Reference"), 
	COLUMN_SLAVE_ID(2, "Slave ID"), 
	COLUMN_COMMAND(3, "Command"), 
	COLUMN_ADDRESS(4, "Address"), 
	COLUMN_QUANTITY(5, "Quantity"), 
	COLUMN_VARIABLE_TYPE(6, "Variable Type"),
	COLUMN_REGISTER(7, "Registers");

	int valor;
	String text;

	ColumnasQueries(int valor, String text) {
		this.valor = valor;
		this.text = text;
	}
	public int getUbicacion() {
		return valor;
	}
	public String getNombre() {
		return text;
	}
	public static ColumnasQueries getColumnas(int valor) {
		for(ColumnasQueries columna : ColumnasQueries.values()) {
			if (valor == columna.valor) {
				return columna;
			}
		}
		return null;
	}
}
