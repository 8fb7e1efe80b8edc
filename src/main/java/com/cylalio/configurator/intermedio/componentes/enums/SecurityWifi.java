/*
 * Describes WiFi security choices, each combining a numeric code, a family label returned by
 * toString, a short comparison label returned by toStringCmp and an encryption mode. Codes are
 * grouped by tens: 0 is open, 10 to 12 are WEP, 20 to 22 are WPA/WPA2, 30 is WPA3 and 255 is
 * automatic. Members can be found by code, by family label plus encryption, or by comparison
 * label, and each lookup returns null when nothing matches. getSecuritySimplificado collapses each
 * family to its automatic member.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

import java.util.Vector;

/********************************************************************************************
 * 
 * Enum para seleccionar el tipo de seguridad WiFi, abierto, o seguro con el tipo de
 * encriptación
 *
 ********************************************************************************************/
public enum SecurityWifi {
	DEACTIVATE(0,"Deactivate","Open",Encriptacion.NONE),
	WEP_OPEN(10,"WEP","",Encriptacion.OPEN),
	WEP_SHARED(11,"WEP","",Encriptacion.SHARED),
	WEP_AUTO(12,"WEP","WEP",Encriptacion.AUTO),
	WPA_WPA2_TKIP(20,"WPA / WPA2","",Encriptacion.TKIP),
	WPA_WPA2_AES(21,"WPA / WPA2","",Encriptacion.AES),
	WPA_WPA2_AUTO(22,"WPA / WPA2","WPA/WPA2",Encriptacion.AUTO),
	WPA_WPA3_AUTO(30,"WPA3","WPA3",Encriptacion.AUTO),
	AUTO(255,"Automatic","Auto",Encriptacion.AUTO);
		
	/**
	 * text is shared within a family, so on its own it cannot tell WEP_OPEN from WEP_SHARED; cmp
	 * is empty for the members with a fixed encryption.
	 */
	String text,cmp;
	Encriptacion enc;
	int num;
	
	private SecurityWifi(int num,String text,String cmp,Encriptacion enc){ 
		this.text = text;
		this.enc = enc;
		this.num = num;
		this.cmp = cmp;
	}
	
	/**
	 * Builds a new Vector on each call, listing the encryptions allowed within this constant's
	 * family; WEP_SHARED, for example, gives OPEN, SHARED and AUTO.
	 */
	public Vector<Encriptacion> getOpcionesEncriptacion(){
		Vector<Encriptacion> enc = new Vector<Encriptacion>();
		switch (this) {
			case DEACTIVATE:
				enc.add(Encriptacion.NONE);
				break;

			case WEP_OPEN:
			case WEP_SHARED:
			case WEP_AUTO:
				enc.add(Encriptacion.OPEN);
				enc.add(Encriptacion.SHARED);
				enc.add(Encriptacion.AUTO);
				break;

			case WPA_WPA2_TKIP:
			case WPA_WPA2_AES:
			case WPA_WPA2_AUTO:
				enc.add(Encriptacion.TKIP);
				enc.add(Encriptacion.AES);
				enc.add(Encriptacion.AUTO);
				break;

			case WPA_WPA3_AUTO:
				enc.add(Encriptacion.AUTO);
				break;

			case AUTO:
				enc.add(Encriptacion.AUTO);
				break;

			default:
				break;
		}
		return enc;	
	}
	
	public String toString(){
		return text;
	}
	
	public String toStringCmp(){
		return cmp;
	}
	
	public int getNum(){
		return num;
	}
	
	public Encriptacion getEncriptacion(){
		return enc;
	}
	
	/**
	 * Each WEP member becomes WEP_AUTO and each WPA/WPA2 member becomes WPA_WPA2_AUTO, while
	 * DEACTIVATE, WPA_WPA3_AUTO and AUTO map to themselves.
	 */
	public SecurityWifi getSecuritySimplificado(){
		switch(this){
		case DEACTIVATE:
			return DEACTIVATE;
		case WEP_OPEN:
		case WEP_SHARED:
		case WEP_AUTO:
			return WEP_AUTO;
		case WPA_WPA2_TKIP:
		case WPA_WPA2_AES:
		case WPA_WPA2_AUTO:
			return WPA_WPA2_AUTO;
		case WPA_WPA3_AUTO:
			return WPA_WPA3_AUTO;
		case AUTO:
			return AUTO;
		}
		return null;
	}

    public static SecurityWifi getSecurity(int seg){
    	for(SecurityWifi sec : SecurityWifi.values()){
    		if (sec.getNum() == seg)
    			return sec;
    	}
		return null;
    }
    
    /**
     * Because family labels repeat, the encryption selects the member: "WEP" with SHARED yields
     * WEP_SHARED, while "WEP" with TKIP yields null.
     */
    public static SecurityWifi getSecurity(String seg,Encriptacion enc){
    	for(SecurityWifi sec : SecurityWifi.values()){
    		if (sec.toString().contentEquals(seg) && sec.getEncriptacion() == enc)
    			return sec;
    	}
		return null;
    }
    
    /**
     * Matching is exact and case-sensitive, so "WPA/WPA2" returns WPA_WPA2_AUTO while "wpa3"
     * returns null.
     */
    public static SecurityWifi getSecurity(String cmp){
    	for(SecurityWifi seg : SecurityWifi.values()){
    		if (seg.toStringCmp().contentEquals(cmp))
    			return seg;
    	}
		return null;
    }
}
