/*
 * Enumerates the serial port functions with codes -1 to 9 and labels; NO_FUNCIONAL carries code -1
 * and the label "-".
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum SelectSerial {
	NO_FUNCIONAL("-",-1),
	SERIAL("Remote",0),
	MODBUS("Modbus Master",1),
	METPAK("Metpak",2),
	NMEA("NMEA",3),
	MDM("MDM",4),
	SCRIPT("Script",5),
	SAT("Satellite",6),
	SLAVE("Modbus Slave",7),
	MIRROR("Mirror",8),
	SCRIPT_EXT("Script Sec",9);
	
	private String string;
	private int val;
	
	private SelectSerial(String string,int val){
		this.string=string;
		this.val=val;
	}
	
	@Override
	public String toString(){
		return string;
	}
	
	public int getVal(){return val;}
	
	/**
	 * getSelectSerial(-1) returns NO_FUNCIONAL, whereas a code such as 10 returns null, so the two
	 * outcomes must be handled separately.
	 */
	public static SelectSerial getSelectSerial(int val){
		for(SelectSerial sl:SelectSerial.values()){
			if (sl.getVal() == val)
				return sl;
		}
		return null;
	}

}
