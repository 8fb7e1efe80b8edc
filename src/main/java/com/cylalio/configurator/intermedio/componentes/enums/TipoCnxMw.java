/*
 * Encodes each connection type as a pair of flags, SSL and SNI, rather than as a numeric code.
 */
package com.cylalio.configurator.intermedio.componentes.enums;

public enum TipoCnxMw{
	STANDARD("Standard",false,false),
	SSL("SSL",true,false),
	SSL_SNI("SSL +SNI",true,true);
	
	private String string;
	private boolean val_ssl;
	private boolean val_sni;

	
	private TipoCnxMw(String string,boolean val_ssl,boolean val_sni){
		this.string=string;
		this.val_ssl=val_ssl;
		this.val_sni=val_sni;
	}
	
	@Override
	public String toString(){
		return string;
	}
	
	public boolean getValSsl(){return val_ssl;}
	public boolean getValSni(){return val_sni;}

	
	/**
	 * Looks up the type by both flags together; only three of the four combinations exist, so SNI
	 * without SSL (false, true) returns null.
	 */
	public static TipoCnxMw getTipoCnxMw(boolean val_ssl,boolean val_sni){
		for(TipoCnxMw sl:TipoCnxMw.values()){
			if (sl.getValSsl() == val_ssl && sl.getValSni() == val_sni)
				return sl;
		}
		return null;
	}

}
