/*
 * Names the variable data types with contiguous codes 0 to 8 and upper-case labels returned by
 * toString.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

/***********************************************************************************
 * 
 * Enum de los tipos de variables.
 *
 ***********************************************************************************/
public enum VarTypes {
	BIT(0,"BIT"),
	BIT_WORD(1,"BIT WORD"),
	INTEGER(2,"INTEGER"),
	INTEGER_SIGNED(3,"INTEGER SIGNED"),
	INTEGER_32_BITS_SIGNED(4,"INTEGER 32 BITS SIGNED"),
	INTEGER_32_BITS_INV_SIGNED(5,"INTEGER 32 BITS INV SIGNED"),
	FLOAT_32_BITS_X1(6,"FLOAT 32 BITS"),
	FLOAT_64_BITS_X1(7,"FLOAT 64 BITS"),
	INTEGER_64_BITS_X1(8,"INTEGER 64 BITS");

	private String texto;
	private int val;

	private VarTypes(int val, String texto){
		this.texto = texto;
		this.val = val;
	}

	public String toString(){
		return texto;
	}
	
	public int getValue(){ 
		return val;
	}
	
	/**
	 * Returns the type whose code matches; because the codes are contiguous, any value outside 0
	 * to 8, such as 9 or -1, gives null.
	 */
	public static VarTypes getVarTypes(int val){
		for(VarTypes vt : VarTypes.values()){
			if (vt.getValue() == val)
				return vt;
		}
		return null;
	}
}
