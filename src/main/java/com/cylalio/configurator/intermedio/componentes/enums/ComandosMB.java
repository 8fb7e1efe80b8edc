/*
 * Modbus data area choices with their numeric codes and labels.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum ComandosMB {
	COIL_STATUS (0,"COIL STATUS"),
	INPUT_STATUS (1,"INPUT STATUS"),
	/**
	 * Codes are not in declaration order, since 4 comes before 3, so lookup goes through getValue
	 * rather than ordinal().
	 */
	HOLDING_REGISTER (4,"HOLDING REGISTER"),
	INPUT_REGISTER (3,"INPUT REGISTER");
	
	String texto;
	int    val;
	
	ComandosMB(int val,String texto){
		this.texto = texto;
		this.val   = val;
	}
	
	public String toString(){
		return texto;
	}
	
	public int getValue(){
		return val;
	}
	
	public static ComandosMB getComandosMB(int val){
		for(ComandosMB cmb : values()){
			if(cmb.getValue() == val)
				return cmb;
		}
		return null;
	}
}
