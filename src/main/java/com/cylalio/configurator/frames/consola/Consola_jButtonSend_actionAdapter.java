package com.cylalio.configurator.frames.consola;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Implementación del Listener para el botón de envío.
 */
class Consola_jButtonSend_actionAdapter implements ActionListener
{
    /**
     * Console whose jButtonSend_actionPerformed receives every click of the Send button.
     */
    private Consola adaptee;

    /**
     * Constructor de la clase.
     * @param adaptee Consola que recibe el evento.
     */
    Consola_jButtonSend_actionAdapter(Consola adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * Método sobreescrito para implementar el listener.
     * @param e Evento del Botón
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButtonSend_actionPerformed(e);
    }
}
