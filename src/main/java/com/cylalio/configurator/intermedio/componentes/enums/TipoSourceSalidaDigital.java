/*
 * Lists digital output sources using the same codes as the digital input sources (1, 2, 4, 7 and
 * 8) but with output labels such as "DO" and "MB-DO"; unknown codes yield null.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum TipoSourceSalidaDigital {
	SOURCE_DIGITALOUTPUT(1,"DO"),
	SOURCE_MODBUS(2,"MB-DO"),
	SOURCE_VARIABLE(4,"Var "),
	SOURCE_DIGITAL(7,"MB-Dx"),
	SOURCE_MAPA_AUXI(8,"Mem");
	
	String valor;
	int numero;
	
	private TipoSourceSalidaDigital(int numero,String valor){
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
	
	public static TipoSourceSalidaDigital getTipoSourceSalidaDigital(int numero){
		for(TipoSourceSalidaDigital tea:TipoSourceSalidaDigital.values()){
			if(tea.numero==numero)return tea;
		}
		return null;
	}
}
