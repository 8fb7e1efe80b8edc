package com.cylalio.configurator.frames.mqtt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listener de teclado para el textfield de tiempo de espera.
 */
class Publish_jTextWtime_keyAdapter extends KeyAdapter
{
    /**
     * Objeto a donde se notificarán las acciones.
     */
    private Publish adaptee;

    /**
     * Constructor de la clase.
     * @param adaptee - Objeto a donde se notificarán las acciones.
     */
    Publish_jTextWtime_keyAdapter(Publish adaptee)
    {
        this.adaptee = adaptee;
    }

    /**
     * Método ejecutado cuando se presiona una tecla en el textfield.
     * @param e - Evento recibido
     */
    public void keyTyped(KeyEvent e)
    {
        // The event is forwarded unchanged; any check on the typed character is left to
        // jTextWtime_keyTyped.
        adaptee.jTextWtime_keyTyped(e);
    }
}
