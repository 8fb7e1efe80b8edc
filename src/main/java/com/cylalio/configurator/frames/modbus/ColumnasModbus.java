/*
 * Lists the columns of the Modbus ID table. Each constant pairs a column index with its header
 * text, and getColumnas maps an index back to its constant.
 */
package com.cylalio.configurator.frames.modbus;

@SuppressWarnings("rawtypes")
enum ColumnasModbus {

	
	COLUMN_NAME_NAME(0, "ID");
	

    int valor;
    String text;

    ColumnasModbus(int valor, String text) {
        this.valor = valor;
        this.text = text;
    }

    public int getUbicacion() {
        return valor;
    }

    public String getNombre() {
        return text;
    }
    
    /**
     * Searches the constants one by one. It returns null for an index with no constant, for
     * example 1, since only index 0 is defined.
     */
    public static ColumnasModbus getColumnas(int valor){
    	for(ColumnasModbus dd:ColumnasModbus.values()){
    		if(valor  == dd.valor)
    			return dd;
    	}
    	return null;
    }
}
