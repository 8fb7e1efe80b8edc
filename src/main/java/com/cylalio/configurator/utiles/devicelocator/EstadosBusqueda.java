/*
 * Declares three package-private constants, PREPARO_SERVER, CONSULTAR and ESPERAR_RTA, with no
 * fields or behaviour.
 */
package com.cylalio.configurator.utiles.devicelocator;

enum EstadosBusqueda {
	PREPARO_SERVER, CONSULTAR, ESPERAR_RTA;
}
