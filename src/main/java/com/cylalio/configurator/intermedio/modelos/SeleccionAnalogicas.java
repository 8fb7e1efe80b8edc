package com.cylalio.configurator.intermedio.modelos;

public enum SeleccionAnalogicas {
	CORRIENTE("A"),
	TENSION("V"),
	MILIVOLT("mV"),
	PT100("PT");

	// FIXME: ¿Pueden pasarse todos estos transitivamente al código NBOOT?
	private String val; 

	SeleccionAnalogicas(String val) {
		this.val = val;
	}

	/**
	 * Prints the short unit text, not the constant name: TENSION prints "V", PT100 prints "PT".
	 */
	@Override
	public String toString() {
		return val;
	}

}
