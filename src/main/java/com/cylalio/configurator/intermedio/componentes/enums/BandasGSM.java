/*
 * Pairs each GSM band option with its numeric band code, 4 or 5, and its display label.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum BandasGSM {
	FREC_850_1900(4, "American (850/1900 Mhz)"), FREC_900_1800(5, "European (900/1800 Mhz)");
	
	int numComando;
	String name;
	
	BandasGSM(int numComando, String name) {
		this.numComando = numComando; 
		this.name = name;
	}
	
	public String toString() {
		return name;
	}
	
	public int numeroDeBanda() {
		return numComando;
	}
	
	public static BandasGSM getBandasGSM(int numeroDeBanda) {
		
		for (BandasGSM band : values()) {
			if (band.numeroDeBanda() == numeroDeBanda)
				return band;
		}
		// Any code other than 4 or 5 gives null, so callers must check the result before use.
		return null;
	}
}
