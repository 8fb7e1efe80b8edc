/*
 * WPA cipher choices, TKIP as 4 and AES as 8, each with a display label.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum EncriptacionWPAWifi {
	TKIP(4, "TKIP"), AES(8, "AES"); 
		
		String text;
		int num;
		
		EncriptacionWPAWifi(int num, String text){
			this.text = text;
			this.num = num;
		}
		
		public String toString() {
			return text;
		}
		
		public int getNum() { 
			return num;
		}
		
		public static EncriptacionWPAWifi getSecurityWifi(int num) {
			
			for (EncriptacionWPAWifi swifi : values()) {
				if (swifi.getNum() == num) {
					return swifi;
				}
			}
			
			// The match is exact, so any code other than 4 or 8 returns null.
			return null;
		}
}
