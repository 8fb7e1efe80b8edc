/*
 * Holds an integer status and value pair, both set by the constructor and changeable later through
 * setters.
 */
package com.cylalio.configurator.intermedio.componentes;

public class ValuesModbus {
    int status,valor;
    public ValuesModbus(int status,int valor)
    {
        this.status=status;
        this.valor=valor;
    }
    public int getStatus() {
        return status;
    }

    public int getValor() {
        return valor;
    }


    public void setValor(int valor) {
        this.valor = valor;
    }

    /**
     * The parameter is named valor but it is stored in status.
     */
    public void setStatus(int valor) {
        this.status = valor;
    }

    /**
     * Prints only the value, leaving the status out.
     */
    public String toString()
    {
        return ""+valor;
    }
}
