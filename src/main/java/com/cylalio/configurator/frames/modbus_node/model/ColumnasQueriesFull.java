package com.cylalio.configurator.frames.modbus_node.model;

/**
 * Column layout for ModelTablaQueries2. It matches ColumnasQueries except at position 4, which
 * shows the query's Length instead of Quantity. Columns are added in values() order, so valor must
 * equal the declaration position.
 */
enum ColumnasQueriesFull {

	COLUMN_QUERY_NUM(0, "Query #"),
	COLUMN_SLAVE_ID(1, "Slave ID"),
	COLUMN_COMMAND(2, "Command"),
	COLUMN_ADDRESS(3, "Address"),
	/**
	 * Position 4 is the highest index getColumnas resolves, so a column index of 5 or more gives
	 * null.
	 */
	COLUMN_LARGO(4, "Length");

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
	ColumnasQueriesFull(int valor, String text) {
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
		return text;
	}
	
	/**********************************************************************************
	 * 
	 * Descripcion: Funcion que devuelve la columna con determinada ubicacion.
	 * Funcion: Obtener la columna con determinada ubicacion.
	 * Parametros: Ubicacion en el array.
	 * 
	 **********************************************************************************/
	public static ColumnasQueriesFull getColumnas(int valor){
		
		// Si encuentro uno devuelvo la columna correspondiente.
		for (ColumnasQueriesFull item : ColumnasQueriesFull.values()) {
	         // If two constants ever share a valor, the first one declared is returned.
	         if (valor == item.valor ) {
	            return item;
	         }
	    }
		
		// Si no la encuentro, devuelvo null.
		return null;
	}
	
}
