package com.cylalio.configurator.frames.mqtt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listener de teclado mientras el usuario ingresa el puerto.
 */
class Connection_jTextPort_keyAdapter extends KeyAdapter
{
    /**
     * Objeto a donde se notificarán las acciones.
     */
    private Mqtt adaptee;

    /**
     * Constructor de la clase
     * @param adaptee - Objeto a donde se notificarán las acciones
     */
    Connection_jTextPort_keyAdapter(Mqtt adaptee)
    {
        this.adaptee = adaptee;
    }

    /**
     * Método llamado cuando se ingresó un carácter.
     * Se notifica al objeto para que ejecute la acción correspondiente.
     * @param e - Evento ejecutado
     */
    public void keyTyped(KeyEvent e)
    {
        // Only key-typed events are forwarded, unchanged; pressed and released events keep
        // KeyAdapter's empty handlers, so any filtering of the port lives in jTextPort_keyTyped.
        adaptee.jTextPort_keyTyped(e);
    }
}
