/*
 * WEP authentication modes, open system as 1 and shared key as 2, each with a display label.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum EncriptacionWEPWifi {
	OPEN(1, "Open System"), SHARED(2, "Shared key");
		
		String text;
		int num;
		
		EncriptacionWEPWifi(int num, String text){
			this.text = text;
			this.num = num;
		}
		
		public String toString() {
			return text;
		}
		
		public int getNum() { 
			return num;
		}
		
		public static EncriptacionWEPWifi getSecurityWifi(int num) {
			
			for (EncriptacionWEPWifi swifi : values()) {
				if (swifi.getNum() == num) {
					return swifi;
				}
			}
			
			// Any code other than 1 or 2 gives null.
			return null;
		}
}
