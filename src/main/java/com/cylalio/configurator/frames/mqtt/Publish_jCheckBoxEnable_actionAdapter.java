package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener que rescata un evento que ocurre cuando el checkbox Mqtt Publish des/habilitado es seleccionado.
 */
class Publish_jCheckBoxEnable_actionAdapter implements ActionListener
{
    private Publish adaptee;

    Publish_jCheckBoxEnable_actionAdapter(Publish adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Fires on every toggle, both checking and unchecking; the event goes to
        // jCheckBoxEnable_actionPerformed.
        adaptee.jCheckBoxEnable_actionPerformed(e);
    }
}
