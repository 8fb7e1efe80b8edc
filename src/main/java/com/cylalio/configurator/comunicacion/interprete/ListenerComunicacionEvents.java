package com.cylalio.configurator.comunicacion.interprete;

/**
 * Listener que avisa cuando un evento dentro del dispositivo en comunicación a pasado
 * 
 *
 */
public interface ListenerComunicacionEvents {
	/**
	 * Función llamada cuando un evento es informado
	 * @param evento Dato del evento ocurrido que se interpreto.
	 */
	public void eventoComuncacion(EventosComunicacion evento);
}
