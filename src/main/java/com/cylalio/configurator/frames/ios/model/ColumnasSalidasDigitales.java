/*
 * Defines the single Name column of the digital output table at index 0 and maps an index back to
 * its constant.
 */
package com.cylalio.configurator.frames.ios.model;

enum ColumnasSalidasDigitales {

    COLUMN_NAME_NAME(0, "Name");

    int valor ;
    String text;
    
    ColumnasSalidasDigitales(int valor, String text){
           this.valor = valor;
           this.text = text;
    }

    public int getUbicacion() {
           return this.valor;
    }

    public String getNombre() {
           return this.text;
    }
    
    public static ColumnasSalidasDigitales getColumnas(int valor){
        for(ColumnasSalidasDigitales columna : ColumnasSalidasDigitales.values()){
               if(valor == columna.valor){
                      return columna;
               }
        }
        // Any index other than 0 returns null.
        return null;
     }
}
