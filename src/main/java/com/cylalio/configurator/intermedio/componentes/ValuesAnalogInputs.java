package com.cylalio.configurator.intermedio.componentes;

/**
 * Monitored raw value of one analog channel, before its decimals are applied. encendida, which
 * the monitor shows in red on LOWPOWER models, starts false and nothing sets it.
 */
public class ValuesAnalogInputs {
    int valor;
    boolean encendida=false;

    public ValuesAnalogInputs(int valor)
    {
        this.valor=valor;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    public boolean getEncendida() {
        return encendida;
    }
}
