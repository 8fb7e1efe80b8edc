/*
 * Sends each click of the button it is registered on to GeneralMqtt.jButtonBack_actionPerformed.
 */
package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener del botón Back/Cancel de la ventana general mqtt.
 */
class GeneralSerial_jButtonBack_actionAdapter implements ActionListener
{
    private GeneralMqtt adaptee;

    GeneralSerial_jButtonBack_actionAdapter(GeneralMqtt adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event is passed on unchanged; the handler reloads the three screens and shows the
        // main menu.
        adaptee.jButtonBack_actionPerformed(e);
    }
}
