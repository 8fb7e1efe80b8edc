/*
 * Three device kinds, each printed by toString as its fixed display label.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum Device {
    ERROR("Undefined"),
    COORDINADOR("Concentrator"),
    REMOTO("Node");

    private String txt;

    Device(String txt){
        this.txt=txt;
    }

    public String toString() {
        return txt;
    }
}
