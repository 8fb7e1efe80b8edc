/*
 * Two analog output modes, each holding a code, reference tag, value range, decimals and unit,
 * plus a second decimals-and-unit pair (decimalesF, unidadF).
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum TipoSalidaAnalogica {
    /**
     * Arguments come in the order code, reference, minimum, maximum, decimals, unit, label,
     * decimalesF, unidadF; for example, this mode spans 0.0 to 10.0 with 2 decimals in V, and its
     * second unit is mA with 2 decimals.
     */
    ENTRADA_V_2D(0,"V2D",0.0,10.0,2,"V","0 to 10 V",2,"mA"),
    /**
     * Stores a minimum of 0.0 and a maximum of 20.0 with 2 decimals in mA, and 0 decimals for its
     * second unit, the capital omega sign.
     */
    ENTRADA_MA_2D(1,"mA2D",0.0,20.0,2,"mA","4 to 20 mA",0,"\u03a9");

    String valor,referencia;
    int numero;
    double maximo,minimo;
    int decimales,decimalesF;
    String unidad,unidadF;

    TipoSalidaAnalogica(int numero,String referencia,double minimo,double maximo,int decimales,String unidad,String valor,int decimalesF,String unidadF){
        this.valor=valor;
        this.numero=numero;
        this.referencia=referencia;
        this.maximo=maximo;
        this.minimo=minimo;
        this.decimales=decimales;
        this.unidad=unidad;
        this.decimalesF=decimalesF;
        this.unidadF=unidadF;
    }

    /**
     * Returns the display label, such as 0 to 10 V, not the reference tag.
     */
    public String toString() {
        return valor;
    }

    public int getValue(){
        return numero;
    }

    public String getReferencia() {
        return referencia;
    }

    public double getMaximo() {
        return maximo;
    }

    public double getMinimo() {
        return minimo;
    }

    public int getDecimales() {
        return decimales;
    }

    public String getUnidad() {
        return unidad;
    }

    public int getDecimalesF() {
        return decimalesF;
    }

    public String getUnidadF() {
        return unidadF;
    }

    /**
     * Looks the mode up by numero; any code other than 0 or 1 returns null.
     */
    public static TipoSalidaAnalogica getTipoSalidaAnalogica(int num){
        for(TipoSalidaAnalogica tea:TipoSalidaAnalogica.values()){
            if (tea.numero==num) return tea;
        }
        return null;
    }
}
