/*
 * Serial baud rates whose code is the rate itself, shown as plain digits, so BAUD_9600 prints
 * "9600".
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum Baudrate {
	
	BAUD_1200 (1200), BAUD_2400 (2400), BAUD_4800 (4800), BAUD_9600 (9600), 
	BAUD_19200 (19200),BAUD_38400 (38400) ,BAUD_57600 (57600), BAUD_115200 (115200);

	private int valor;
	
	Baudrate(int valor){
		this.valor = valor;
	}
	
	public String toString(){
		return valor+"";
	}
	
	public int getValue(){
		return valor;
	}
	
	public static Baudrate getBaudrate(int valor){
		for (Baudrate baud : values()) {
			if(baud.valor == valor) return baud;
		}
		
		// Reached for any rate not listed, such as 300.
		return null;
	}
}
