/*
 * Describes one Wi-Fi network entry: an on/off flag, SSID, password and key, enum settings for
 * band, security, channel and power, and region, mode, MAC and signal strings. All state comes
 * from field initialisers. There is no constructor and no validation, so the setters accept null
 * or any string. Region and mode are kept as strings that default to "0".
 */
package com.cylalio.configurator.intermedio.componentes;

import com.cylalio.configurator.intermedio.componentes.enums.BandaWifi;
import com.cylalio.configurator.intermedio.componentes.enums.ChannelWifi;
import com.cylalio.configurator.intermedio.componentes.enums.PowerWifi;
import com.cylalio.configurator.intermedio.componentes.enums.SecurityWifi;

public class ListadoRedesWifi
{
	private boolean onoff=false;
	private String ssid="ssid";
	private String pass="";
	/**
	 * key is separate from pass: both start empty, and neither setter derives one from the other.
	 */
	private String key="";
	private BandaWifi banda=BandaWifi.AUTOMATIC;
	private SecurityWifi seguridad=SecurityWifi.AUTO;
	/**
	 * Defaults to 8 and is independent of seguridad; changing the security enum does not update
	 * it.
	 */
	private int numSeguridad=8;
	private ChannelWifi canal=ChannelWifi.AUTO;
	private PowerWifi potencia=PowerWifi.FULL;
	private String region="0";
	private String modo="0";
	private String mac="";
	/**
	 * mac and signal start empty and change only through their setters.
	 */
	private String signal="";
	
	public String getSsid()
	{
		return ssid;
	}

	public void setSsid(String ssid)
	{
		this.ssid = ssid;
	}

	public String getPass()
	{
		return pass;
	}

	public void setPass(String pass)
	{
		this.pass = pass;
	}

	public BandaWifi getBanda()
	{
		return banda;
	}

	public void setBanda(BandaWifi banda)
	{
		this.banda = banda;
	}

	public SecurityWifi getSeguridad()
	{
		return seguridad;
	}

	public void setSeguridad(SecurityWifi seguridad)
	{
		this.seguridad = seguridad;
	}

	public ChannelWifi getCanal()
	{
		return canal;
	}

	public void setCanal(ChannelWifi canal)
	{
		this.canal = canal;
	}

	public PowerWifi getPotencia()
	{
		return potencia;
	}

	public void setPotencia(PowerWifi potencia)
	{
		this.potencia = potencia;
	}

	public boolean isOnoff()
	{
		return onoff;
	}

	public void setOnoff(boolean onoff)
	{
		this.onoff = onoff;
	}

	public String getModo()
	{
		return modo;
	}

	public void setModo(String modo)
	{
		this.modo = modo;
	}

	public String getRegion()
	{
		return region;
	}

	public void setRegion(String region)
	{
		this.region = region;
	}

	public String getMac()
	{
		return mac;
	}

	public void setMac(String mac)
	{
		this.mac = mac;
	}

	public String getSignal()
	{
		return signal;
	}

	public void setSignal(String signal)
	{
		this.signal = signal;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public int getNumSeguridad()
	{
		return numSeguridad;
	}

	public void setNumSeguridad(int numSeguridad)
	{
		this.numSeguridad = numSeguridad;
	}
}
