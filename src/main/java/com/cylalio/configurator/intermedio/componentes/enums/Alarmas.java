/*
 * Alarm codes whose meaning depends on the channel type: digital channels use 1 and 2 for off and
 * on, and analog inputs use 1 to 3 for normal, minimum and maximum.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum Alarmas {
	ALARMA_NORMAL(1, "Normal Alarm"), ALARMA_MINIMO(2, "Minimum Alarm") ,ALARMA_MAXIMO(3, "Maximum Alarm"),
	APAGADO(1, "Turn off Alarm"), ENCENDIDO(2, "Turn on Alarm");
	
	Alarmas(int val, String string) {
		this.val = val;
		this.string = string;
	}
	
	int val;
	String string;
	
	public int getValue() {
		return val;
	}
	
	/**
	 * Codes overlap, so 1 gives APAGADO on a digital channel but ALARMA_NORMAL on an analog one;
	 * unmatched codes or other channel types return null.
	 */
	public static Alarmas getAlarmas(int valor, TipoEntradaSalida inOut ) {
		
		switch (inOut) {
		case ENTRADA_DIGITAL:
		case SALIDA_DIGITAL:
			switch (valor) {
			case 1:
				return APAGADO;
				
			case 2:
				return ENCENDIDO;
			}
			break;
		case ENTRADA_ANALOGICA:
			switch (valor) {
			case 1:
				return ALARMA_NORMAL;
				
			case 2:
				return ALARMA_MINIMO;

			case 3:
				return ALARMA_MAXIMO;
				
			}
		default:
			break;
		}
		
		return null;
	}

	public String toString() {
		return string;
	}
}
