/*
 * Lists the sources an analog input can take, each with a code, a label and a flag saying whether
 * a number is shown with it; the codes run from 1 to 8 without gaps.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum TipoSourceEntradaAnalogica {
	SOURCE_ANALOGINPUT(1,"AI",true),
	SOURCE_MODBUS(2,"MB-AI",true),
	SOURCE_SEÑAL(3,"Signal",false),
	/**
	 * The "Var " label ends in a space, so any exact string comparison against it must keep that
	 * space.
	 */
	SOURCE_VARIABLE(4,"Var ",true),
	SOURCE_METPAK(5,"Metpak",true),
	SOURCE_NMEA(6,"NMEA",true),
	SOURCE_ANALOGICA(7,"MB-Ax",true),
	SOURCE_MAPA_AUXI(8,"Mem",true); 
	
	
	
	String valor;
	int numero;
	/**
	 * Only SOURCE_SEÑAL sets mostrarNum to false.
	 */
	boolean mostrarNum;
	
	private TipoSourceEntradaAnalogica(int numero,String valor,boolean mostrarNum){
		this.valor=valor;
		this.numero=numero;
		this.mostrarNum = mostrarNum;
	}
	
	@Override
	public String toString(){
		return valor;
	}

	
	public int getValue(){
		return numero;
	}
	
	public boolean getMostrarNum(){return mostrarNum;}
	
	public static TipoSourceEntradaAnalogica getTipoSourceEntradaAnalogica(int numero){
		for(TipoSourceEntradaAnalogica tea:TipoSourceEntradaAnalogica.values()){
			if(tea.numero==numero)return tea;
		}
		return null;
	}
	
	
}
