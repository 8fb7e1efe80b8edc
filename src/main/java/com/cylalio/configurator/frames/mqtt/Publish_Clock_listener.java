package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener que rescata un evento que ocurre cuando se cambia el estado del JComBox jComboClock.
 */
class Publish_Clock_listener implements ActionListener
{
    /**
     * Objeto a donde se notificarán las acciones.
     */
    private Publish adaptee;

    /**
     * Constructor de la clase
     * @param adaptee - Objeto a donde se notificarán las acciones.
     */
    Publish_Clock_listener(Publish adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event is not passed on; clock_change is called with no arguments for every action
        // event this listener receives.
        adaptee.clock_change();
    }
}
