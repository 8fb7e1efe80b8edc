/*
 * Defines the three columns of the analog input table, each pairing a column index with its header
 * text. The table model adds headers in declaration order and maps an index back to its constant
 * through getColumnas.
 */
package com.cylalio.configurator.frames.ios.model;

/**
 * Se atribuyen enum para las Columnas de la tabla de entradas analógicas
 *
 */
enum ColumnasEntradasAnalogicas {

    COLUMN_NAME_NAME(0, "Name"),
    COLUMN_NAME_INP_TYPE(1, "Input Type"),
    COLUMN_NAME_SWU(2, "Warm up");

    int valor ;
    String text;
    
    ColumnasEntradasAnalogicas(int valor, String text){
           this.valor = valor;
           this.text = text;
    }

    public int getUbicacion() {
           return this.valor;
    }

    public String getNombre() {
           return this.text;
    }
    
    public static ColumnasEntradasAnalogicas getColumnas(int valor){
        for(ColumnasEntradasAnalogicas columna : ColumnasEntradasAnalogicas.values()){
               if(valor == columna.valor){
                      return columna;
               }
        }
        // An index with no column, such as 3, returns null, and a switch on that result throws
        // NullPointerException.
        return null;
     }
}
