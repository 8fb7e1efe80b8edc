/*
 * Callback that reports the picked list row by its index.
 */
package com.cylalio.configurator.frames.wifi;

public interface RedSeleccionada {
	
	public void informeSeleccion(int indice);

}
