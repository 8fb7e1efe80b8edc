package com.cylalio.configurator.frames.sms.model;

/** Enumera los valores que puede asumir las columnas de agenda
 */
enum ColumnasAgenda {

	/**
	 * The valor numbers must match the column indexes, since the models add the columns in
	 * values() order.
	 */
	COLUMN_NAME_NAME(0,"Name"),
	COLUMN_NAME_NUMBER(1,"Number");

	int 	valor;
	String 	text;

	/**
	 * @param valor
	 * @param text
	 */
	private ColumnasAgenda(int valor, String text) {
		this.valor = valor;
		this.text = text;
	}

	/**
	 * Retorna la ubicacion de la columna
	 * @return valor la ubicacion de la columna
	 */
	public int getUbicacion() {
		return this.valor;
	}

	/** Retorna el nombre de la columna
	 * @return text el nombre de la columna
	 */
	public String getNombre() {
		return this.text;
	};

	/** Retorna la columna de acuerdo al valor
	 * @param valor valor de la ubicacion
	 * @return ColumnasAgenda columna
	 */
	public static ColumnasAgenda getColumnas(int valor) {

		// This is a linear scan over the constants, comparing each valor with the given table
		// column index.
		for (ColumnasAgenda columna : ColumnasAgenda.values()) {
			if (valor == columna.valor) {
				return columna;
			}
		}
		// Any index other than 0 or 1 ends here.
		return null;

	}

}
