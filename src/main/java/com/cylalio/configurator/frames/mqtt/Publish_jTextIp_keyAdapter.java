/*
 * Passes each key-typed event from its field to Publish; other key events are ignored.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listener del textfield de IP
 */
class Publish_jTextIp_keyAdapter extends KeyAdapter
{
    private Publish adaptee;

    Publish_jTextIp_keyAdapter(Publish adaptee)
    {
        this.adaptee = adaptee;
    }

    public void keyTyped(KeyEvent e)
    {
        // The event is forwarded as received, with no filtering.
        adaptee.jTextIp_keyTyped(e);
    }
}
