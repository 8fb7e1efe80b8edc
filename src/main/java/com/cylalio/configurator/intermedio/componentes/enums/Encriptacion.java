/*
 * Security mode labels for display, with no numeric code and no lookup from a value.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum Encriptacion {
	NONE("None"), OPEN("Open System"), SHARED("Shared key"), TKIP("TKIP"), AES("AES"), AUTO("Automatic");
	
	String text;
	
	Encriptacion(String text){
		this.text = text;
	}
	
	public String toString() {
		return text;
	}
}
