/*
 * Callback interface whose solapaSeleccionada receives an int index.
 */
package com.cylalio.configurator.frames.modelos;

public interface ListenerSolapa {
	void solapaSeleccionada(int indice);
}
