/*
 * Serial flow control switch, on as 1 and off as 0, shown as "On" or "Off".
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum ControlDeFlujo {
	
	CONTROL_ON ("On", 1), CONTROL_OFF ("Off", 0);
	
	String nombre;
	int valor;
	
	ControlDeFlujo(String nombre, int valor){
		this.valor = valor;
		this.nombre = nombre;
	}
	
	public String toString(){
		return nombre;
	}
	
	public int getValue(){
		return valor;
	}
	
	public static ControlDeFlujo getControlDeFlujo(int valor){
		
		for (ControlDeFlujo ctl : values()) {
			if(ctl.valor == valor){
				return ctl;
			}
		}
		
		// Any value other than 0 or 1 returns null rather than a default.
		return null;
	}
}
