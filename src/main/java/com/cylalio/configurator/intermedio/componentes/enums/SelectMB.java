/*
 * Lists the operating modes of the MB serial port (off, Modbus, Metpak and NMEA) with codes 0 to 3
 * and display labels.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

/***********************************************************************************
 * 
 * Enum para seleccionar el tipo de funcionamiento del Puerto Serie MB
 *
 ***********************************************************************************/
public enum SelectMB {
	DISABLE("Off",0),
	MB_ENABLED("Modbus",1),
	METPAK_ENABLED("Metpak",2),
	NMEA_ENABLED("NMEA",3);
	
	private String string;
	private int val;
	
	private SelectMB(String string,int val){
		this.string=string;
		this.val=val;
	}
	
	@Override
	public String toString(){
		return string;
	}
	
	public int getVal(){return val;}
	
	/**
	 * Searches values() in order; any code outside 0 to 3 returns null rather than DISABLE, so
	 * callers must check for null before using the result.
	 */
	public static SelectMB getSelectMB(int val){
		for(SelectMB sl:SelectMB.values()){
			if (sl.getVal() == val)
				return sl;
		}
		return null;
	}

}
