/*
 * WiFi channel choices: code 0 means automatic, and codes 1 to 13 map to the channel of the same
 * number, whose label is that number as text.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum ChannelWifi {
	AUTO(0, "Automatic"), CH1(1, "1"), CH2(2, "2"), CH3(3, "3"), CH4(4, "4"), CH5(5, "5"),
	 CH6(6, "6"), CH7(7, "7"), CH8(8, "8"), CH9(9, "9"), CH10(10, "10"), CH11(11, "11"),
	 CH12(12, "12"), CH13(13, "13");
	
	String text;
	int num;
	
	ChannelWifi(int num, String text){
		this.text = text;
		this.num = num;
	}
	
	public String toString() {
		return text;
	}
	
	public int getNum() { 
		return num;
	}
	
	public static ChannelWifi getChannelWifi(int num) {
		
		for (ChannelWifi cwifi : values()) {
			if (cwifi.getNum() == num) {
				return cwifi;
			}
		}
		
		// Reached for codes outside 0 to 13.
		return null;
	}
}
