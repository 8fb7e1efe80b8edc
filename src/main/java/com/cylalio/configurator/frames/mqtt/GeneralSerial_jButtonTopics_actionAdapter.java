package com.cylalio.configurator.frames.mqtt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener del botón para publicaciones mqtt de la ventana general mqtt.
 */
class GeneralSerial_jButtonTopics_actionAdapter implements ActionListener
{
    private GeneralMqtt adaptee;

    GeneralSerial_jButtonTopics_actionAdapter(GeneralMqtt adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The topics button opens the publications screen through jButtonCOMB_actionPerformed,
        // setting pantalla to 2.
        adaptee.jButtonCOMB_actionPerformed(e);
    }
}
