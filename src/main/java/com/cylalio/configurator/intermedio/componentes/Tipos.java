/*
 * Maps the channel codes found in history records to named kinds; getTipo searches values() one by
 * one and returns null for an unknown code.
 */
package com.cylalio.configurator.intermedio.componentes;

enum Tipos {
    ENTRADAS_DIGITALES(8),
    SALIDAS_DIGITALES(9),
    ENTRADAS_ANALOGICAS(11),
    ENTRADAS_PULSOS(12),
    AUDITORIA(14);
    
    int val;

    Tipos(int val) {
        this.val = val;
    }
    
    public int getValor() {
        return this.val;
    }
    
    static Tipos getTipo(int val) {
        for(Tipos tp: Tipos.values()) {
            if(tp.getValor() == val)
                return tp;
        }
        return null;
    }
}
