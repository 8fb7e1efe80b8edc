package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener del botón de conexión mqtt de la ventana general mqtt.
 */
class GeneralSerial_jButtonConnection_actionAdapter implements ActionListener
{
    private GeneralMqtt adaptee;

    GeneralSerial_jButtonConnection_actionAdapter(GeneralMqtt adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Forwards to jButtonCOMA_actionPerformed, which opens the connection screen and sets
        // pantalla to 1.
        adaptee.jButtonCOMA_actionPerformed(e);
    }
}
