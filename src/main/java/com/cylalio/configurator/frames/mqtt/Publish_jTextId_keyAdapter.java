package com.cylalio.configurator.frames.mqtt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listener del textfield de ID de la ventana Publish
 */
class Publish_jTextId_keyAdapter extends KeyAdapter
{
    private Publish adaptee;

    Publish_jTextId_keyAdapter(Publish adaptee)
    {
        this.adaptee = adaptee;
    }

    public void keyTyped(KeyEvent e)
    {
        // Only key-typed events reach jTextId_keyTyped; other key events do nothing.
        adaptee.jTextId_keyTyped(e);
    }
}
