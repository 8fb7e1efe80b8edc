/*
 * Relays every action event from the button it is registered on to Publish's cancel handler.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener del botón Cancel de la ventana Publish
 */
class Publish_jButtonCancel_actionAdapter implements ActionListener
{
    private Publish adaptee;

    Publish_jButtonCancel_actionAdapter(Publish adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event object is handed over as received, with no filtering.
        adaptee.jButtonCancel_actionPerformed(e);
    }
}
