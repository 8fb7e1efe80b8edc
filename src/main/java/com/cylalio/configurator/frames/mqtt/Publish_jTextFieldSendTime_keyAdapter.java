package com.cylalio.configurator.frames.mqtt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listener del teclado para el textfield de intervalo de envío.
 */
class Publish_jTextFieldSendTime_keyAdapter extends KeyAdapter
{
    private Publish adaptee;

    Publish_jTextFieldSendTime_keyAdapter(Publish adaptee)
    {
        this.adaptee = adaptee;
    }

    public void keyTyped(KeyEvent e)
    {
        // Only key-typed events reach jTextFieldSendTime_keyTyped; other key events do nothing.
        adaptee.jTextFieldSendTime_keyTyped(e);
    }
}
