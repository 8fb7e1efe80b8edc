/*
 * Active network interface reported as 0 to 2 while monitoring, with the text to show for each.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum MonitorMedioCnx {
	MEDIOCNX_UNKNOWN(0, "Waiting for interface"), 
	MEDIOCNX_ETHERNET(1, "Ethernet"),
	MEDIOCNX_WIFI(2, "WiFi");
	
	MonitorMedioCnx(int estado, String texto){
		this.estado = estado;
		this.texto = texto;
	}
	
	int estado;
	String texto;
	
	
	public String toString() {
		return texto;
	}
	
	public static MonitorMedioCnx getEstadoMonitoreo(int estado) {
		for(MonitorMedioCnx mon: values()){
			if(mon.estado == estado){
				return mon;
			}
		}
		// Any other code falls back to waiting for interface instead of null.
		return MEDIOCNX_UNKNOWN;
	}
}
