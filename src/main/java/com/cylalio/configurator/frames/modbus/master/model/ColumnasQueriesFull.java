/*
 * Lists ten table columns, each with its position and header text, adding Multiplier and Swapped
 * ahead of Registers; getColumnas finds a column by position with a linear scan and returns null
 * for any position outside 0 to 9.
 */
package com.cylalio.configurator.frames.modbus.master.model;

enum ColumnasQueriesFull {

	COLUMN_QUERY_NUM(0, "Query #"),
	COLUMN_REFERENCE(1, "Reference"), 
	COLUMN_SLAVE_ID(2, "Slave ID"), 
	COLUMN_COMMAND(3, "Command"), 
	COLUMN_ADDRESS(4, "Address"),
	COLUMN_QUANTITY(5, "Quantity"),
	COLUMN_VARIABLE_TYPE(6, "Variable Type"),
	COLUMN_MULTIPLY(7, "Multiplier"),
	COLUMN_INV(8, "Swapped"),
	COLUMN_REGISTER(9, "Registers");

	int valor;
	String text;

	ColumnasQueriesFull(int valor, String text) {
		this.valor = valor;
		this.text = text;
	}
	public int getUbicacion() {
		return valor;
	}
	public String getNombre() {
		return text;
	}
	public static ColumnasQueriesFull getColumnas(int valor) {
		for(ColumnasQueriesFull columna : ColumnasQueriesFull.values()) {
			if (valor == columna.valor) {
				return columna;
			}
		}
		return null;
	}
}
