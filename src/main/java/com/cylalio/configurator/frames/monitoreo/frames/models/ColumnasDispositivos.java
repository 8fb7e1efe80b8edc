package com.cylalio.configurator.frames.monitoreo.frames.models;

/**
 * valor is the table column index. ModelTablaDispositivos adds columns in declaration order, so
 * each valor must equal its constant's position.
 */
enum ColumnasDispositivos {
	COLUMN_NAME_SERIAL(0, "Serial Number"),
	COLUMN_NAME_ID(1, "ID"),
	COLUMN_NAME_NETWORK(2, "Network");


	int valor;
	String text;

	private ColumnasDispositivos(int ubicacion, String nombre) {
		this.valor = ubicacion;
		this.text = nombre;
	}

	public int getUbicacion() {
		return this.valor;
	}

	public String getNombre() {
		return this.text;
	}

	/**
	 * Recorre la lista y devuelve la columna cuyo valor coincide con <valor>, o null.
	 * 
	 * @param valor
	 * @return
	 */
	public static ColumnasDispositivos getColumnas(int valor) {
		for (ColumnasDispositivos columna : ColumnasDispositivos.values()) {
			if (valor == columna.valor) {
				return columna;
			}
		}
		return null;
	}
}
