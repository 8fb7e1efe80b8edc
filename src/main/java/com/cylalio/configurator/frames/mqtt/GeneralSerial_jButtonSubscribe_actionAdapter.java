package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener del botón para suscripciones mqtt de la ventana general mqtt.
 */
class GeneralSerial_jButtonSubscribe_actionAdapter implements ActionListener
{
    private GeneralMqtt adaptee;

    GeneralSerial_jButtonSubscribe_actionAdapter(GeneralMqtt adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Forwards to jButtonSubscribe_actionPerformed, which shows the subscriptions screen and
        // sets pantalla to 3.
        adaptee.jButtonSubscribe_actionPerformed(e);
    }
}
