package com.cylalio.configurator.frames.mqtt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listener de teclado para el textfield de reintentos de la conexión.
 */
class Connection_jTextRetry_keyAdapter extends KeyAdapter
{
    /**
     * Objeto a donde se notificarán las acciones.
     */
    private Mqtt adaptee;

    /**
     * Constructor de la clase.
     * @param adaptee - Objeto a donde se notificarán las acciones.
     */
    Connection_jTextRetry_keyAdapter(Mqtt adaptee)
    {
        this.adaptee = adaptee;
    }

    /**
     * Método ejecutado cuando se presiona una tecla en el textfield.
     * @param e - Evento recibido
     */
    public void keyTyped(KeyEvent e)
    {
        // The event is forwarded unchanged; any check on the typed character, or consuming it, is
        // left to jTextRetry_keyTyped.
        adaptee.jTextRetry_keyTyped(e);
    }
}
