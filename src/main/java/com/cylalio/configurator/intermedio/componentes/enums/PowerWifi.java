/*
 * Ties four WiFi power levels to numeric codes 0, 5, 10 and 15 and to a display label;
 * getPowerWifi returns the level whose code equals its argument exactly.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

/********************************************************************************************
 * 
 * Enum para administrar la potencia WiFi
 *
 ********************************************************************************************/
public enum PowerWifi {
	LOW(0,"Low"),
	MEDIUM(5,"Medium"),
	HIGH(10,"High"),
	FULL(15,"Full");
	
	String text;
	int num;
	
	private PowerWifi(int num,String text){
		this.text = text;
		this.num = num;
	}
	
	public String toString(){
		return text;
	}
	
	public int getNum(){
		return this.num;
	}

	/**
	 * In-between codes get no nearest match: 7, for example, matches no constant and yields null.
	 */
	public static PowerWifi getPowerWifi(int num){
		for(PowerWifi pw: values()){
			if (pw.getNum() == num)
				return pw;
		}
		return null;
	}

}
