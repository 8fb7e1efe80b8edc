/*
 * Lists the WiFi rate choices, each with the integer code exchanged with the device and a display
 * label; lookup scans all constants for an exact code.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum BandaWifi {
	AUTOMATIC(0, "Automatic"), FREC_54MBPS(540, "54Mbps / 802.11g"), FREC_48MBPS(480, "48Mbps / 802.11g"),
	FREC_36MBPS(360, "36Mbps / 802.11g"),FREC_24MBPS(240, "24Mbps / 802.11g"),
	FREC_18MBPS(180, "18Mbps / 802.11g"),FREC_12MBPS(120, "12Mbps / 802.11g"),FREC_11MBPS(110, "11Mbps / 802.11g"),
	FREC_9MBPS(90, "9Mbps / 802.11g"), FREC_6MBPS(60, "6Mbps / 802.11g"), FREC_5_5MBPS(55, "5.5Mbps / 802.11b"),
	FREC_2MBPS(20, "2Mbps / 802.11b"),FREC_1MBPS(10, "1Mbps / 802.11b");
	
	String text;
	/**
	 * Ten times the rate in the label, so 5.5Mbps is stored as 55 and 54Mbps as 540; AUTOMATIC
	 * uses 0.
	 */
	int num;
	
	BandaWifi(int num, String text){
		this.text = text;
		this.num = num;
	}
	
	public String toString() {
		return text;
	}
	
	public int getNum() { 
		return num;
	}
	
	public static BandaWifi getBandaWifi(int num) {
		
		for (BandaWifi bwifi : values()) {
			if (bwifi.getNum() == num) {
				return bwifi;
			}
		}
		
		return null;
	}
}
