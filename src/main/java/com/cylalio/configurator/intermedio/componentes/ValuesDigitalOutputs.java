package com.cylalio.configurator.intermedio.componentes;

/**
 * Monitored state of one digital output channel: true when on.
 */
public class ValuesDigitalOutputs {
    boolean valor;

    public ValuesDigitalOutputs(boolean valor)
    {
        this.valor=valor;
    }

    public boolean getValor() {
        return valor;
    }

    public void setValor(boolean valor) {
        this.valor = valor;
    }
}
