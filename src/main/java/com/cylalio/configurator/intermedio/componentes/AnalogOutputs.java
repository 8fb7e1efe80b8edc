/*
 * Holds one analog output's name, fixed when it is built, and its output type; both are read
 * through getters only.
 */
package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.TipoSalidaAnalogica;

/**
 * A physical analog output: its name and output type.
 */
public class AnalogOutputs {

    private String name = "";
    /**
     * Every instance keeps ENTRADA_V_2D, because no setter or constructor argument here changes
     * the type.
     */
    private TipoSalidaAnalogica tipoSalida = TipoSalidaAnalogica.ENTRADA_V_2D;

    public AnalogOutputs(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public TipoSalidaAnalogica getTipoSalida() {
        return tipoSalida;
    }
}
