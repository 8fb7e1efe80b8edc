/*
 * History sending modes with display text and numeric codes 0 to 3; there is no lookup from the
 * code back to a constant.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum HabilitacionHistorico {
	DISABLED("DISABLED", 0), MW("MW", 1), SMS("SMS", 2), MW_SMS("MW+SMS", 3);
	
	private String texto;
	private int numero;
	
	private HabilitacionHistorico(String texto, int numero) {
		this.texto = texto;
		this.numero = numero;
	}
	
	public String toString() {
		return texto;
	}
	
	public int getValor() {
		return numero;
	}
}
