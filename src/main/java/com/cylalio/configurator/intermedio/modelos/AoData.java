/*
 * Package-private list of TipoSalidaAnalogica entries; each setEscala call appends, so repeated
 * calls grow the list, and getEscala returns the same Vector instance.
 */
package com.cylalio.configurator.intermedio.modelos;

import com.cylalio.configurator.intermedio.componentes.enums.TipoSalidaAnalogica;

import java.util.Vector;

class AoData {
    private Vector<TipoSalidaAnalogica> unidades;

    public AoData() {
        unidades=new Vector<TipoSalidaAnalogica>();
    }

    public void setEscala(TipoSalidaAnalogica limite) {
        unidades.add(limite);
    }

    public Vector<TipoSalidaAnalogica> getEscala(){
        return this.unidades;
    }
}
