/*
 * Relays every action event from the button it is registered on to Publish, which owns the
 * response.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener del botón jButton1 de la ventana Publish
 */
class Publish_jButton1_actionAdapter implements ActionListener
{
    private Publish adaptee;

    Publish_jButton1_actionAdapter(Publish adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event object is handed over as received, with no filtering.
        adaptee.jButton1_actionPerformed(e);
    }
}
