/*
 * Lists the sources a digital input can take, each with a code and a label. Codes 3, 5 and 6 have
 * no member, so getTipoSourceEntradaDigital returns null for them, as it does for any unknown
 * code.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum TipoSourceEntradaDigital {
	SOURCE_DIGITALINPUT(1,"DI"),
	SOURCE_MODBUS(2,"MB-DI"),
	SOURCE_VARIABLE(4,"Var "),
	SOURCE_DIGITAL(7,"MB-Dx"),
	SOURCE_MAPA_AUXI(8,"Mem");
	
	String valor;
	int numero;
	
	private TipoSourceEntradaDigital(int numero,String valor){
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
	
	public static TipoSourceEntradaDigital getTipoSourceEntradaDigital(int numero){
		for(TipoSourceEntradaDigital tea:TipoSourceEntradaDigital.values()){
			if(tea.numero==numero)return tea;
		}
		return null;
	}

}
