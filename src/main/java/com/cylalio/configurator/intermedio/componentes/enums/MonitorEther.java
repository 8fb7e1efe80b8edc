/*
 * Ethernet link states reported by the device as codes 0 to 5, each with the text shown while
 * monitoring.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum MonitorEther {
	ETHERCONN_ST_DISCONNECT(0, "No Link"), 
	ETHERCONN_ST_INIT(1, "Initializing"),
	ETHERCONN_ST_INIT_DHCP(2, "Init DHCP"),
	ETHERCONN_ST_WAIT_DHCP(3, "Wait DHCP"),
	ETHERCONN_ST_RETRY_DHCP(4, "Retry DHCP"),
	ETHERCONN_ST_CONNECT(5, "Connected");
	
	MonitorEther(int estado, String texto){
		this.estado = estado;
		this.texto = texto;
	}
	
	int estado;
	String texto;
	
	
	public String toString() {
		return texto;
	}
	
	public static MonitorEther getEstadoMonitoreo(int estado) {
		for(MonitorEther mon: values()){
			if(mon.estado == estado){
				return mon;
			}
		}
		// Unknown codes fall back to no link rather than null, so 9 shows "No Link".
		return ETHERCONN_ST_DISCONNECT;
	}
}
