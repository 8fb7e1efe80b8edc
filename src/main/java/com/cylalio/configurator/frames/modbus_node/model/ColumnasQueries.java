package com.cylalio.configurator.frames.modbus_node.model;

/**
 * Column layout for ModelTablaQueries. The model adds the columns in values() order, so each valor
 * must equal the constant's declaration position. If they differ, headers and cell contents stop
 * lining up.
 */
enum ColumnasQueries {

	COLUMN_QUERY_NUM(0, "Query #"),
	COLUMN_SLAVE_ID(1, "Slave ID"),
	COLUMN_COMMAND(2, "Command"),
	COLUMN_ADDRESS(3, "Address"),
	COLUMN_QUANTITY(4, "Quantity");
	
	// Ubicacion en el array de columnas.
	int valor;
	
	// Nombre de la columna.
	String text;
	
	/**********************************************************************************
	 * 
	 * Descripcion: Constructor de la clase.
	 * Funcion: Crear cada elemento de la tabla.
	 * Parametros: ID en el vector de columnas, nombre de la columnas.
	 * 
	 **********************************************************************************/
	ColumnasQueries(int valor, String text) {
		this.valor = valor;
		this.text = text;
	}
	
	/**********************************************************************************
	 * 
	 * Descripcion: Funcion que devuelve la ubicacion de una de las colunas.
	 * Funcion: Obtener la ubicacion de una columna.
	 * Parametros: Ninguno.
	 * 
	 **********************************************************************************/
	public int getUbicacion() {
		return valor;
	}
	
	/**********************************************************************************
	 * 
	 * Descripcion: Funcion que devuelve el nombre de una de las colunas.
	 * Funcion: Obtener el nombre de una columna.
	 * Parametros: Ninguno.
	 * 
	 **********************************************************************************/
	public String getNombre() {
		// This text becomes the column header through addColumn.
		return text;
	}
	
	/**********************************************************************************
	 * 
	 * Descripcion: Funcion que devuelve la columna con determinada ubicacion.
	 * Funcion: Obtener la columna con determinada ubicacion.
	 * Parametros: Ubicacion en el array.
	 * 
	 **********************************************************************************/
	public static ColumnasQueries getColumnas(int valor){
		
		// Si encuentro uno devuelvo la columna correspondiente.
		for (ColumnasQueries item : ColumnasQueries.values()) {
	         // This is a linear scan over the constants. If two constants ever share a valor, the
	         // first one declared wins.
	         if (valor == item.valor ) {
	            return item;
	         }
	    }
		
		// Si no la encuentro, devuelvo null.
		return null;
	}
	
}
