package com.cylalio.configurator.frames.monitoreo.frames;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Adaptador de eventos de ratón para la tabla de ListaDispositivos
 *
 */
class ListaDispositivos_tabla_mouseAdapter extends MouseAdapter 
{
  /**
   * Objeto ListaDispositivos
   */
  private ListaDispositivos adaptee;
  
  /**
   * Cronstructor
   * @param	adaptee Objeto ListaDispositivos
   */
  ListaDispositivos_tabla_mouseAdapter(ListaDispositivos adaptee) 
  {
    // The adaptee is held for the listener's whole life, so every table event reaches this one
    // ListaDispositivos instance.
    this.adaptee=adaptee;
  }
  
  /**
   * Delega la liberación del botón del ratón en ListaDispositivos
   * @param	e Evento
   */
  public void mouseReleased(MouseEvent e) 
  {
    // Only button release is forwarded; presses, clicks and moves fall through to MouseAdapter's
    // empty defaults.
    adaptee.tabla_mouseReleased(e);
  }
}//FIN ListaDispositivos_tabla_mouseAdapter
