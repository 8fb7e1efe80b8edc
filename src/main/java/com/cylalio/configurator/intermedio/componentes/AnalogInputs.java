/*
 * Holds the settings and last-read state of one analog input as plain mutable fields with getter
 * and setter pairs, with no validation and no links to other objects. Every field starts with a
 * default, so an object built with either constructor can be used before any setter runs.
 */
package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.UnidadAnalogica;

public class AnalogInputs {

    private String name = "";
    private TipoEntradaAnalogica tipoEntrada = TipoEntradaAnalogica.ENTRADA_V_2D;
    private UnidadAnalogica unidad = UnidadAnalogica.UNIDAD_ENG;
    private boolean calentamiento = false;
    /**
     * Exposed as getTiempoCalentamiento/setTiempoCalentamiento rather than under the field name,
     * and starts at 30 whatever the calentamiento flag holds.
     */
    private int tiempoCal = 30;
    private int nivel = 0;
    /**
     * valor, cuentas and estado are only stored and returned here; nothing in this class derives
     * one from another.
     */
    private int valor = 0;
    private int cuentas = 0;
    private int estado = 0;

    /**
     * Keeps every field default, and the name stays empty until setName is called.
     */
    public AnalogInputs() {
    }
    
    public void setNivel(int nivel) {
        this.nivel = nivel;
    }

    /**
     * Sets only the name; input type, unit and the other values keep their field defaults.
     */
    public AnalogInputs(String name) {
        this.setName(name);
    }

    public String getName() {
        return name;
    }

    /**
     * Returns just the name, so a list or log that prints this object shows the name and nothing
     * else.
     */
    @Override
    public String toString() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTipoEntrada(TipoEntradaAnalogica tipoEntrada) {
        this.tipoEntrada = tipoEntrada;
    }

    public TipoEntradaAnalogica getTipoEntrada() {
        return tipoEntrada;
    }

    public void setUnidad(UnidadAnalogica unidad) {
        this.unidad = unidad;
    }

    public UnidadAnalogica getUnidad() {
        return unidad;
    }

    public void setTiempoCalentamiento(int tiempoCal) {
        this.tiempoCal = tiempoCal;
    }

    public int getTiempoCalentamiento() {
        return tiempoCal;
    }

    public void setCalentamiento(boolean calentamiento) {
        this.calentamiento = calentamiento;
    }

    public boolean getCalentamiento() {
        return calentamiento;
    }

    public int getNivel() {
        return nivel;
    }
    
    public void setValor(int valor){
        this.valor = valor;
    }
    
    public void setCuentas(int cuentas) {
        this.cuentas = cuentas;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getValor() {
        return valor;
    }

    public int getCuentas() {
        return cuentas;
    }

    public int getEstado() {
        return estado;
    }
}
