/*
 * Callback interface with one method, cambioProducido, that takes no arguments.
 */
package com.cylalio.configurator.frames.modelos;

public interface ListenerReportarModificacion {
	void cambioProducido();
}
