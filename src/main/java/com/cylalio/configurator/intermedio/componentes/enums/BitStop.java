/*
 * Stop bit counts 1 or 2, printed as their digit; lookup by exact value returns null for any other
 * count.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum BitStop {
	
	UN_BIT_STOP(1) , DOS_BIT_STOP(2);
	
	private int valor;
	
	BitStop(int valor){
		this.valor = valor;
	}
	
	public String toString(){
		return valor+"";
	}
	
	public int getValor(){
		return valor;
	}
	
	public static BitStop getBitStop(int valor){
		
		for (BitStop bit : values()) {
			if(bit.valor == valor)
				return bit;
		}
		
		return null;
	}
}
