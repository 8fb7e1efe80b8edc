package com.cylalio.configurator.comunicacion.interprete;

/**
 * Estructura para cargar el resultado luego del parseo
 * 
 *
 */
class RtaLocal2{
	/**
	 * VAriable que indica que el paquete llego completo
	 */
	public int valida;
	/**
	 * Variable con el comando
	 */
	public Comando comandoAnterior;
	/**
	 * Variable con el valor actual (si es un subcomando es la parte descartada)
	 */
	public int valorSubComando;
	/**
	 * Inicio del paquete que queda despues del parseo (sin los comandos)
	 */
	public String puntInicio;
	/**
	 * Puntero al siguiente objeto para seguir con el analisis de ser necesario.
	 */
	public String puntSiguiente;
	/**
	 * Comando actual que est siendo analizado
	 */
	public String comandoActual;
	/**
	 * Indica que la trama viene de a partes
	 */
	public boolean continuacionPresente;
	
	/* 
	 * Indica que el texto es solo la marca de continuación
	 */
	
	public boolean continuacionAhora;
	
	/**
	 * valida is -1 when the text is rejected and 1 when it is parsed. Callers set 0 as a
	 * placeholder. Apart from the continuation flags, the fields mean something only when valida
	 * is 1.
	 */
	public RtaLocal2(){}
	
}
