/*
 * Associates digital input, digital output and analog input with codes 2, 3 and 1 and the short
 * labels I, O and AN; getTipoEntradaSalida returns null for any other code.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum TipoEntradaSalida {
	ENTRADA_DIGITAL(2, "I"),
	SALIDA_DIGITAL (3, "O"),
	ENTRADA_ANALOGICA(1,"AN");
	
	private String string;
	private int val;
	
	private TipoEntradaSalida(int val, String string){
		this.val = val;
		this.string=string;
	}
	
	public int getValue(){ return val;}
	
	@Override
	public String toString(){
		return string;
	}
	
	public static TipoEntradaSalida getTipoEntradaSalida(int val){
		for(TipoEntradaSalida tp: TipoEntradaSalida.values()){
			if (tp.getValue() == val)
				return tp;
		}
		return null;
	}

}
