package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.Sim;

/**
 * Configuracion de la parte de General Carrier para ser exportado/importado
 *
 */
class GeneralCarrier {
    public int band;
    public String pin;
    public int select;
    public int enableGPRS;
    
    GeneralCarrier() {
        Sim sim = new Sim();
        band = sim.getBandaGSM().numeroDeBanda();
        pin = sim.getPin();
        enableGPRS = sim.getEnableGPRS() ? 1 : 0;
    }
    
}
