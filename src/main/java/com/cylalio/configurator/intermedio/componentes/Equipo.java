/*
 * Records a device's identification data as strings: serial number, firmware, base firmware and
 * hardware versions, IMEI, and modem serial, version and type. Every field is set at construction
 * and can be replaced one at a time through setters, with no validation, so nulls pass through.
 * Several getter names differ from the field names (getNumeroDeSerie for numeroSerie, getFirmware
 * for versionFirm, getBaseFirmware for versionBaseFirm), which matters when searching for uses.
 */
package com.cylalio.configurator.intermedio.componentes;

public class Equipo 
{
	private String numeroSerie;
	private String versionFirm;
	private String versionHard;
	private String imei;
	private String modemSN;
	private String modemVS;
	private String modemType;
	private String versionBaseFirm;
	
	/**
	 * The argument order is not the field order: versionBaseFirm comes last, after the three modem
	 * values, so callers passing positional strings must keep that sequence.
	 */
	public Equipo(String numSerie, String firm, String hard, String imei, String modemSN, String modemVS, String modemType, String versionBaseFirm)
	{
		numeroSerie=numSerie;				versionFirm=firm;
		versionHard=hard;					this.imei=imei;
		this.modemSN=modemSN;				this.modemVS=modemVS;
		this.modemType=modemType;			this.versionBaseFirm=versionBaseFirm;
	}
	
	public String getNumeroDeSerie(){return numeroSerie;}
	public String getFirmware(){return versionFirm;}
	public String getHardware(){return versionHard;}
	public String getBaseFirmware(){return versionBaseFirm;}
	public String getImei(){return imei;}
	public String getModemSN(){return modemSN;}	
	public String getModemVS(){return modemVS;}	
	public String getModemType(){return modemType;}	

	public void setNumeroDeSerie(String numeroSerie) 
	{
		this.numeroSerie = numeroSerie;
	}

	public void setFirmware(String versionFirm) 
	{
		this.versionFirm = versionFirm;
	}

	public void setHardware(String versionHard)
	{
		this.versionHard = versionHard;
	}

	public void setBaseFirmware(String versionBaseFirm) 
	{
		this.versionBaseFirm = versionBaseFirm;
	}

	public void setImei(String imei) 
	{
		this.imei = imei;
	}

	public void setModemSN(String modemSN)
	{
		this.modemSN = modemSN;
	}

	public void setModemVS(String modemVS) 
	{
		this.modemVS = modemVS;
	}

	public void setModemType(String modemType) 
	{
		this.modemType = modemType;
	}
}
