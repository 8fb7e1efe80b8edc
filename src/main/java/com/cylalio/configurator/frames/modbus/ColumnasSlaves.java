/*
 * Declares the single "Slaves" column at index 0. Its lookup method searches the ColumnasModbus
 * constants.
 */
package com.cylalio.configurator.frames.modbus;

enum ColumnasSlaves {

	
	COLUMN_NAME_NAME(0, "Slaves");
	

    int valor;
    String text;

    ColumnasSlaves(int valor, String text) {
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
     * Matches the index against ColumnasModbus values and returns a ColumnasModbus constant, or
     * null when none matches.
     */
    public static ColumnasModbus getColumnas(int valor){
    	for(ColumnasModbus dd:ColumnasModbus.values()){
    		if(valor  == dd.valor)
    			return dd;
    	}
    	return null;
    }
}
