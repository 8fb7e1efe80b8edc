package com.cylalio.configurator.frames.mqtt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listener de teclado para el textfield que contiene la contraseña.
 */
class Publish_jTextPass_keyAdapter extends KeyAdapter
{
    /**
     * Objeto a donde se notificarán las acciones.
     */
    private Publish adaptee;

    /**
     * Constructor de la clase.
     * @param adaptee - Objeto a donde se notificarán las acciones.
     */
    Publish_jTextPass_keyAdapter(Publish adaptee)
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
        // jTextPass_keyTyped.
        adaptee.jTextPass_keyTyped(e);
    }
}
