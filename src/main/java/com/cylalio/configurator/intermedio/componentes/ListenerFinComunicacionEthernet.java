/*
 * Callback interface with two notifications, one for the end of Ethernet communication and one for
 * the end of an Ethernet write.
 */
package com.cylalio.configurator.intermedio.componentes;

public interface  ListenerFinComunicacionEthernet{
    public void finComunicacionEthernet();

    public void finComunicacionEthernetEscritura();
}
