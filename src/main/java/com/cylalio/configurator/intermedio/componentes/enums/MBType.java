/*
 * Modbus framing types with numeric codes ASCII 0, RTU 1 and TCP 2; declaration order differs from
 * code order, so lookup matches getValue and returns null otherwise.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum MBType {
	
	RTU   (1,"RTU"),
	ASCII (0,"ASCII"),
	TCP   (2,"TCP");
	
	String texto;
	int    val;
	
	MBType(int val,String texto){
		this.val   = val;
		this.texto = texto;
	}
	
	public String toString(){
		return texto;
	}
	
	public int getValue(){
		return val;
	}
	
	public static MBType getMBType(int val){
		for(MBType tp : values()){
			if(tp.getValue() == val)
				return tp;
		}
		return null;
	}

}
