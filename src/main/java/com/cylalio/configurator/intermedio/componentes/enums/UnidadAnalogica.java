/*
 * Selects between two analog units, ENG with code 0 and AD with code 1; getUnidadAnalogica returns
 * null for any other code.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum UnidadAnalogica {
	UNIDAD_ENG(0,"ENG"),
	UNIDAD_AD(1,"AD");
	
	String valor;
	int numero;
	
	private UnidadAnalogica(int numero,String valor){
		this.valor=valor;
		this.numero=numero;
	}
	
	@Override
	public String toString(){
		return valor;
	}
	
	public int getValue(){
		return numero;
	}
	
	public static UnidadAnalogica getUnidadAnalogica(int numero){
		for(UnidadAnalogica uan:UnidadAnalogica.values()){
			if(uan.numero==numero)return uan;
		}
		return null;
	}
}
