package com.cylalio.configurator.frames.wifi_esp;

/**
 * Interfaz que informa al driver que se ha seleccionado una red determinada.
 */
public interface RedSeleccionada 
{
	/**
	 * La implementación de esta función le avisa al driver que se ha seleccionado una red determinada.
	 * 
	 * @param indice Índice de la red seleccionada.
	 */
	public void informeSeleccion (int indice);
}
