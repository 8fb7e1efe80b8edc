package com.cylalio.configurator.intermedio.componentes.enums;

public enum CanalesXML {
	/**
	 * Each code repeats one hex digit: 17 is 0x11 and 68 is 0x44.
	 */
	CANAL_TRAMA_READ(17, "Read"), 
	CANAL_TRAMA_WRITE(34, "Write"), 
	CANAL_TRAMA_MONITOR_READ(51, "Monitor Read"), 
	CANAL_TRAMA_MONITOR_WRITE(68, "Monitor Write");
	
	
	int canal;
	String txt;
	
	private CanalesXML(int canal, String txt) {
		this.canal = canal;
		this.txt = txt;
	}
	
	public int getNumeroCanal() {
		return canal;
	}
	/**
	 * Remaps a Canal from integer to enum.
	 * 
	 * @param canal
	 * 			Canal integer value to remap.
	 * @return	Canal enum value.
	 */
	public static CanalesXML getCanalesXML(int canal) {
		// Returns null for an unknown channel number.
		for (CanalesXML cc : values()) {
			if (cc.getNumeroCanal() == canal)
				return cc;
		}
		return null;
	}

	/**
	 * Gives the display label, not the constant name.
	 */
	public String toString() {
		return txt;
	}
}
