/*
 * Holds the digital input and counter settings for export and import: the debounce value, the
 * counter divisor and the I/O type code, all read from a newly created DigitalInputs.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.intermedio.componentes.DigitalInputs;

/**
 * Configuracion de los contadores para ser exportado/importado
 *
 */
class Input {

    public int antideb;
    public int divisor;
    public int tipoIO;

    Input() {
        DigitalInputs diginputs = new DigitalInputs();
        antideb = diginputs.getAntirrebote();
        divisor = diginputs.getDivisorContador();
        tipoIO = diginputs.getTipoDIO().getValor();
    }
}
