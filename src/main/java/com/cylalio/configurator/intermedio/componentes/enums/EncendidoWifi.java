/*
 * WiFi power switch, off as 0 and on as 1, each with a display label.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum EncendidoWifi {
	OFF(0, "Off"), ON(1, "On");
		
		String text;
		int num;
		
		EncendidoWifi(int num, String text){
			this.text = text;
			this.num = num;
		}
		
		public String toString() {
			return text;
		}
		
		public int getNum() { 
			return num;
		}
		
		/**
		 * Returns OFF for 0, ON for 1 and null for any other value.
		 */
		public static EncendidoWifi getChannelWifi(int num) {
			
			for (EncendidoWifi cwifi : values()) {
				if (cwifi.getNum() == num) {
					return cwifi;
				}
			}
			
			return null;
		}
}
