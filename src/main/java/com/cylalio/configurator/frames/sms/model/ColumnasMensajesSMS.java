package com.cylalio.configurator.frames.sms.model;

/** Enumera los valores que puede asumir las columnas de los mensajes sms configurados
 */
enum ColumnasMensajesSMS {
	
	/**
	 * The valor numbers must stay 0..3 in declaration order, because the models add columns in
	 * values() order and the renderer styles columns 0 and 3 by index.
	 */
	COLUMN_NAME_NAME(0,"Name"),
	COLUMN_NAME_IN(1,"Channel"),
	COLUMN_NAME_EVENT(2,"Event"),
	COLUMN_NAME_MSG(3,"Message");
	
	int 	valor;
	String 	text;

	/**
	 * @param valor de la columna
	 * @param text nombre de la columna
	 */
	private ColumnasMensajesSMS(int valor, String text) {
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
	 * @return ColumnasMensajesSMS columna
	 */
	public static ColumnasMensajesSMS getColumnas(int valor) {
		
		// This is a linear scan that compares each valor with the given column index.
		for (ColumnasMensajesSMS columna : ColumnasMensajesSMS.values()) {
			if (valor == columna.valor) {
				return columna;
			}
		}
		// This is returned for any index outside 0..3.
		return null;
		
	}
	
}
