/*
 * Defines the four columns of the digital input table as index and header pairs. Headers are added
 * in declaration order while cells are looked up by index, so the declared order must keep the
 * indexes 0 to 3 in sequence.
 */
package com.cylalio.configurator.frames.ios.model;

/**
 * Se atribuyen enum para las Columnas de la tabla de entradas digitales
 *
 */
enum ColumnasEntradasDigitales {

    COLUMN_NAME_NAME(0, "Name"),
    COLUMN_NAME_DIREC(1, "Direction"),
    COLUMN_NAME_ANTIDEB(2, "Anti-debounce[ms]"),
    COLUMN_NAME_COUNTER(3, "Counter Divisor");

    int valor ;
    String text;
    
    ColumnasEntradasDigitales(int valor, String text){
           this.valor = valor;
           this.text = text;
    }

    public int getUbicacion() {
           return this.valor;
    }

    public String getNombre() {
           return this.text;
    }
    
    public static ColumnasEntradasDigitales getColumnas(int valor){
        for(ColumnasEntradasDigitales columna : ColumnasEntradasDigitales.values()){
               if(valor == columna.valor){
                      return columna;
               }
        }
        // Any index outside 0 to 3, for example -1 or 4, matches no constant and returns null.
        return null;
     }
}
