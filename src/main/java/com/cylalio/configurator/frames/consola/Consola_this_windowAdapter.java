package com.cylalio.configurator.frames.consola;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Passes the dialog's windowClosing to the console so it stops its timer and unregisters from the
 * connection.
 */
class Consola_this_windowAdapter extends WindowAdapter
{
    private Consola adaptee;

    /**
     * Constructor de la clase.
     * @param adaptee Consola que recibe el evento.
     */
    Consola_this_windowAdapter(Consola adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * Método sobreescrito para implementar el listener.
     * @param e Evento de la ventana
     */
	@Override
	public void windowClosing(WindowEvent e)
	{
        adaptee.this_windowClosing(e);
	}
}
