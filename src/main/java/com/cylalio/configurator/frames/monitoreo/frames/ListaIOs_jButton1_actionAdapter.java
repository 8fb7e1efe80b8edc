package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adaptador de eventos para el boton de refresco de la señal
 * @see ListaIOs#jButton1_actionPerformed(ActionEvent)
 */
class ListaIOs_jButton1_actionAdapter implements ActionListener 
{
  /**
   * Clase para la que se gestionará el evento
   */
  private ListaIOs adaptee;
  
  /**
   * Constructor
   * @param	adaptee Objeto ListaIOs
   */
  ListaIOs_jButton1_actionAdapter(ListaIOs adaptee) 
  {
    // The listener holds a reference to the panel, so the panel stays reachable as long as the
    // button keeps this listener.
    this.adaptee=adaptee;
  }
  
  /**
   * Delega la pulsación del boton en ListaIOs
   * @param e Evento
   */
  public void actionPerformed(ActionEvent e) 
  {
    // The event is forwarded unchanged; ListaIOs decides what the click does.
    adaptee.jButton1_actionPerformed(e);
  }
}
