package com.cylalio.configurator.comunicacion.interprete;

import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

/**
 * Listener que recibe el texto cuando existe algún paquete recibido por alguno de los canales de comunicación
 * 
 *
 */
public interface ListenerComunicacion {
	
	/**
	 * Función llamada cuando un paquete es recibido
	 * @param texto EL paquete recibido es convertido a texto.
	 * @param canal Canal por el que fue recibido el paquete.
	 */
	public void paqueteRecibido(String texto,CanalesXML canal);
		
	/**
	 * Función llamada cuando el puerto es cerrado
	 */
	public void puertoCerrado();
}
