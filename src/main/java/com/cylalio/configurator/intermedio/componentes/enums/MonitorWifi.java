/*
 * WiFi connection states reported by the device as codes 0 to 12, each with its display text;
 * several codes share a text, such as 3 and 4 both showing "Starting interface", so the text
 * cannot be mapped back to a code.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum MonitorWifi {
	WIFICONN_ST_LOAD_WIFICONN(0, "Load interface"), 
	WIFICONN_ST_DOWN_INTERFACE(1, "Down interface"),
	WIFICONN_ST_DOWN_WIFI(2, "Restart interface"),
	WIFICONN_ST_WAIT_DOWN_WIFI(3, "Starting interface"),
	WIFICONN_ST_INIT_CONECT(4, "Starting interface"),
	WIFICONN_ST_WAIT_DHCP(5, "Connecting"),
	WIFICONN_ST_WAIT_AUTENT(6, "Wait autentication"),
	WIFICONN_ST_DOWN_TO_RETRY(7, "Down interface"),
	WIFICONN_ST_WAIT_TO_RETRY(8, "Wait to retry"),
	WIFICONN_ST_WAIT_OK(9, "Wait autentication"),
	WIFICONN_ST_OK(10, "Connected"),
	WIFICONN_ST_OFF_WIFI(11, "Off"),
	WIFICONN_ST_OFF_WIFI_OK(12, "Off");
	
	MonitorWifi(int estado, String texto){
		this.estado = estado;
		this.texto = texto;
	}
	
	int estado;
	String texto;
	
	
	public String toString() {
		return texto;
	}
	
	public static MonitorWifi getEstadoMonitoreo(int estado) {
		for(MonitorWifi mon: values()){
			if(mon.estado == estado){
				return mon;
			}
		}
		// Unknown codes fall back to state 0 instead of null.
		return WIFICONN_ST_LOAD_WIFICONN;
	}
}
