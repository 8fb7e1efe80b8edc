/*
 * Declares nine constants whose declaration order fixes their ordinal values.
 */
package com.cylalio.configurator.frames.certificados;

enum EstadoCert {
	MODO_CA,
	ESPERO_CONFIRMACION_CA,
	ENVIO_CA,
	HAGO_PAUSA,
	VERIFICO_CA_ENVIADO,
	ESPERO_CA_CRC,
	ENVIAR_KEYPASS,
	ESPERO_RTA_KEYPASS,
	FIN;
}
