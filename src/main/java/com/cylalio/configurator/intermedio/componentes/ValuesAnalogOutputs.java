/*
 * Pairs an integer output value with a Double feedback reading that starts at 0.0.
 */
package com.cylalio.configurator.intermedio.componentes;

public class ValuesAnalogOutputs {
    int valor;
    /**
     * Set at construction, so getFeedback returns null only if setFeedback was given null.
     */
    Double feedback=new Double(0.0);

    public ValuesAnalogOutputs(int valor)
    {
        this.valor=valor;
    }

    public int getValor() {
        return valor;
    }

    public Double getFeedback() {
        return feedback;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    public void setFeedback(Double feedback) {
        this.feedback = feedback;
    }

    /**
     * Prints only valor, so feedback never appears in the text.
     */
    public String toString()
    {
        return ""+valor;
    }
}
