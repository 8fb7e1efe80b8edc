/*
 * Reacts only to key-typed events; pressed and released events fall to KeyAdapter's empty methods.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listener de textfield de inactividad
 */
class Publish_jTextInac_keyAdapter extends KeyAdapter
{
    private Publish adaptee;

    Publish_jTextInac_keyAdapter(Publish adaptee)
    {
        this.adaptee = adaptee;
    }

    public void keyTyped(KeyEvent e)
    {
        // Each typed character reaches Publish before the field shows it.
        adaptee.jTextInac_keyTyped(e);
    }
}
