package com.cylalio.configurator.comunicacion.interprete;

/**
 * Listener que recibe TODOS los paquetes recibidos por el puerto.
 * 
 *
 */
public interface ListenerComunicacionFull {
		
	/**
	 * Función llamada cuando cualquier dato es recibido
	 * @param bytes Array de bytes que fueron recibidos por el puerto.
	 */
	public void bytesRecibido(byte[] bytes);
}
