/*
 * Package-private list of TipoEntradaAnalogica entries; setEscala appends rather than replaces,
 * and getEscala returns the same Vector the class holds.
 */
package com.cylalio.configurator.intermedio.modelos;

import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaAnalogica;

import java.util.Vector;

class AiData {
    private Vector<TipoEntradaAnalogica> unidades;

    public AiData() {
        unidades=new Vector<TipoEntradaAnalogica>();
    }

    public void setEscala(TipoEntradaAnalogica limite) {
        unidades.add(limite);
    }

    public Vector<TipoEntradaAnalogica> getEscala(){
        return this.unidades;
    }
}
