package com.cylalio.configurator.frames.monitoreo.frames.models;

/**
 * valor is the table column index. ModelTablaMB adds columns in declaration order, so each valor
 * must equal its constant's position.
 */
enum ColumnasMB {
	COLUMN_NAME_ID(0, "ID"),	
	COLUMN_NAME_STATE(1, "State"),	
	COLUMN_NAME_NETWORK(2, "Network"),	
	COLUMN_NAME_SERIAL(3, "Serial Number");	

	int valor;
	String text;

	private ColumnasMB(int ubicacion, String nombre) {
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
	public static ColumnasMB getColumnas(int valor) {
		for (ColumnasMB columna : ColumnasMB.values()) {
			if (valor == columna.valor) {
				return columna;
			}
		}
		return null;
	}
}
