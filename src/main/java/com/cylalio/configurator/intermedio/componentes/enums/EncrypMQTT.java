/*
 * MQTT connection security options numbered 0 to 3, from no encryption up to self signed
 * certificates, each with its display label.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum EncrypMQTT {
	NO_ENCRYP(0, "No encryption"), CA_SIGNED_CERT(1, "CA signed server certificate"), CA_CERT_ONLY(2, "CA certificate only"), SELF_SIGNED(3, "Self signed certificates");
	EncrypMQTT(int num, String text){
		this.num = num;
		this.text = text;
	}
	
	int num;
	String text;
	
	public int getNum() {
		return num;
	}
	
	public static EncrypMQTT getEncrypMQTT(int num){
		
		for(EncrypMQTT ff : values()){
			
			if(ff.getNum() == num){
				return ff;
			}
		}
		// Codes outside 0 to 3 give null.
		return null;
	}
	
	public String toString() {
		return text;
	}
}
