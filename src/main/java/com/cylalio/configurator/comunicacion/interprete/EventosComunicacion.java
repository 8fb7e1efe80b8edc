package com.cylalio.configurator.comunicacion.interprete;

/**
 * These values are reported through ListenerComunicacionEvents.eventoComuncacion. The constants
 * after the Wi-Fi marker have the same meaning as the earlier ones, for the Wi-Fi channel.
 */
public enum EventosComunicacion {
	/**
	 * Evento de modelo recibido
	 */
	MODELO_RECIBIDO,
	/**
	 * Evento de modelo no existente
	 */
	MODELO_RECIBIDO_NO_EXISTE,
	/**
	 * Evento de modelo diferente
	 */
	MODELO_RECIBIDO_DIFERENTE,
	/**
	 * Evento de modelo con versión incompatible
	 */
	MODELO_RECIBIDO_MAL_VERSION,
	/**
	 * Evento de configuración descargada
	 */
	LECTURA_FINALIZADA,
	/**
	 * Evento de configuración finalizada
	 */
	ESCRITURA_FINALIZADA,
	/**
	 * Evento de historicos guardados
	 */
	LECTURA_HISTORICOS_FINALIZADA,
	/**
	 * Monitoreo finalizado correctamente
	 */
	MONITOREO_FINALIZADO,
	/**
	 * Borrado iniciado
	 */
	BORRADO_INICIADO,
	/**
	 * Borrado finalizado
	 */
	BORRADO_FINALIZADO,
	/**
	 * Se actualizo correctamente la fecha y hora
	 */
	PUESTO_EN_HORA,
	/**
	 * EL equipo no respondio
	 */
	NO_HAY_RESPUESTA_DEL_EQUIPO,
	/**
	 * Cambio de banda completado
	 */
	CAMBIO_DE_BANDA_FINALIZADO,
	/**
	 * Resetear salida completada
	 */
	CAMBIO_DE_SALIDA_FINALIZADO,	
	/**
	 * Resetear contador completada
	 */
	CAMBIO_DE_CONTADOR_FINALIZADO,
	
	PUERTO_CERRADO,
	
	/**
	 * Monitor analogicos ok.
	 */
	ACTIVACION_ANALOGICA_FINALIZADO,
	
	/**
	 * Union modem finalizada.
	 */
	ESTADO_MODEM_HECHO,
	
// EXCLUSIVO WIFI
	
	/**
	 * Escaneo de wifi completado.
	 */
	LECTURA_WIFI_FINALIZADA,	
	
	/**
	 * No se encontro el eqhipo
	 */
	NO_HAY_RESPUESTA_DEL_EQUIPO_WIFI,
	
	/**
	 * Lectura wifi finalizada
	 */
	LECTURA_FINALIZADA_WIFI,
	
	/**
	 * Descarga ok
	 */
	MODELO_RECIBIDO_WIFI
}
