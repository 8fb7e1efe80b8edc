package com.cylalio.configurator.intermedio.componentes;

/**
 * Monitored state of one digital input channel: true when on.
 */
public class ValuesDigitalInputs {
    boolean valor;

    public ValuesDigitalInputs(boolean valor)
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
