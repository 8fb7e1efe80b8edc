/*
 * Mutable holder for one pulse channel's count, replaceable through setValor.
 */
package com.cylalio.configurator.intermedio.componentes;

/**
 * Monitored count of one pulse channel.
 */
public class ValuesPulseInputs {
    /**
     * Package-private, so code in this package can also write it directly.
     */
    int valor;

    public ValuesPulseInputs(int valor)
    {
        this.valor=valor;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }
}
