/*
 * Network interface choice, with Ethernet only as 0, WiFi only as 1 and automatic as 2, each with
 * its display label.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum CnxOptWifi {
	EXCLUSIVO_ETHER(0, "Ethernet Only"), EXCLUSIVO_WIFI(1, "WiFi Only"), AUTOMATICO(2, "Automatic");

	CnxOptWifi(int num , String text) {
		this.num = num;
		this.text = text;
	}
	
	int num;
	String text;
	
	public int getNum() {
		return num;
	}
	
	public static CnxOptWifi getCnxOptWifi(int num){
		
	for(CnxOptWifi ff : values()){
			
			if(ff.getNum() == num){
				return ff;
			}
		}
		// Any code outside 0 to 2 yields null.
		return null;
	}
	
	public String toString() {
		return text;
	}
}
