/*
 * Lists pulse input sources with codes and labels; codes 3 and 5 have no member and look up to
 * null. Code 7 means "MB-Ax" here, just as it does among the analog sources.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum TipoSourceEntradaPulsos {
	SOURCE_DIGITALINPUT(1,"DI"),
	SOURCE_MODBUS(2,"MB-PI"),
	SOURCE_VARIABLE(4,"Var "),
	SOURCE_NMEA(6,"NMEA"),
	SOURCE_ANALOGICA(7,"MB-Ax"),
	SOURCE_MAPA_AUXI(8,"Mem"); 
	
	String valor;
	int numero;
	
	private TipoSourceEntradaPulsos(int numero,String valor){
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
	
	public static TipoSourceEntradaPulsos getTipoSourceEntradaPulsos(int numero){
		for(TipoSourceEntradaPulsos tea:TipoSourceEntradaPulsos.values()){
			if(tea.numero==numero)return tea;
		}
		return null;
	}

}
