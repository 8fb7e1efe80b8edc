/*
 * Pairs the two scaling modes with codes 1 and 2 and their labels; getScaledType returns null for
 * any other code, including 0.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum ScaledType {
	axmb(1,"Ax + B"),
	dospuntos(2,"Two point");
	
	int val;
	String text;
	
	private ScaledType(int value,String texto){
		val = value;
		text = texto;
	}
	
	public String toString(){
		return text;
	}
	
	public int getValue(){return val;}
		
	public static ScaledType getScaledType(int value){
		for(ScaledType sc : values()){
			if (sc.getValue() == value)
				return sc;
		}
		return null;
	}
}
