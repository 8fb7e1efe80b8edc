/*
 * Connection status names for the SIM, GPRS and TCP layers, each mapped to the status text shown
 * to the user; the text is not unique, since the three OFF states all read "DISABLED".
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum EstadosConexiones {
	CNX_SIM_OFF("DISABLED"),
	CNX_SIM_PROCESSING("ATTACHING"),
	CNX_SIM_SELECTED_NOT_INSERTED("SELECTED BUT NO PRESENT"),
	CNX_SIM_PIN_REQUIERED("PIN REQUIERED"),
	CNX_SIM_PIN_ERROR("PIN ERROR"),
	CNX_SIM_PIN_OK("PIN OK"),
	CNX_SIM_BLOQUED("SIM BLOCKED"),
	CNX_SIM_LOW_SIGNAL("LOW SIGNAL"),
	CNX_SIM_ACCESS_DENIED("ACCESS DENIED"),
	CNX_SIM_READY("READY"),
	
	CNX_GPRS_OFF("DISABLED"),
	CNX_GPRS_WAIT_SIM_READY("WAITING SIM READY"),
	CNX_GPRS_PROCESSING("CONNECTING"),
	CNX_GPRS_CONNECTED("CONNECTED"), 
	CNX_GPRS_ERROR("ERROR"),
	CNX_GPRS_WAIT_RECONNECTION("WAIT RECONNECTION"),
	
	CNX_TCP_OFF("DISABLED"),
	CNX_TCP_WAIT_GPRS_READY("WAITING GPRS READY"), 
	CNX_TCP_PROCESSING("CONNECTING"),
	CNX_TCP_CONNECTION_REFUSED("CONNECTION REFUSED"),
	CNX_TCP_CONNECTION_FAIL("CONNECTION FAILED"), 
	CNX_TCP_HOST_UNREACHABLE("HOST_UNREACHABLE"),
	CNX_TCP_HOST_CLOSED_CONNECTION("HOST CLOSED CONNECTION"),
	CNX_TCP_CONNECTED("CONNECTED"), 
	CNX_TCP_ERROR("ERROR"),
	CNX_TCP_WAIT_RECONNECTION("WAITING RECONNECTION"),
	CNX_TCP_DNS_FAILURE("DNS FAILURE"),
	CNX_TCP_LOGGING_IN("LOGGING IN");
	
	EstadosConexiones(String estado){
		this.estado = estado;
	}
	
	String estado;
	
	public String getValor(){
		return estado;
	}
	
	/**
	 * Takes a constant name as a string and compares it with each constant's default toString(),
	 * which is its name, returning the matching display text; for example "CNX_TCP_DNS_FAILURE"
	 * gives "DNS FAILURE", while an unknown or differently cased string comes back unchanged.
	 */
	public static String getTexto(String estadosConexiones) {
		
		for (EstadosConexiones val : values()) {
			
			if(val.toString().contentEquals(estadosConexiones)){
				return val.getValor();
			}
		}
		return estadosConexiones;
	}
}
