/*
 * Holds the analog input settings for export and import, copying from a newly created AnalogInputs
 * the input type as its numeric code, the warm-up time, and the smart warm-up flag as 1 or 0.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.AnalogInputs;

/**
 * Configuracion de las entradas analógicas para ser exportado/importado
 *
 */
class Analog {
    public int type;
    public int warmUp;
    public int smartWarmUp;
    
    Analog() {
        AnalogInputs analog = new AnalogInputs();
        type = analog.getTipoEntrada().getValue(); 
        warmUp = analog.getTiempoCalentamiento();
        smartWarmUp = analog.getCalentamiento() ? 1 : 0;
    }
}
