package com.cylalio.configurator.intermedio.modelos;

import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaAnalogica;

import java.util.Vector;

/**
 * Clase sobre la cual se elabora la información de valores por defecto para un equipo.
 *
 */
public class DataModel 
{
	/**
	 * modelo is also what toString returns, so a model shows as "" until setModelo is called.
	 */
	private String modeloCrudo = "", modelo = "", modeloComp = "", option = "";
	private int carrier = 0, serial = 0, dis = 0, dos = 0, ans = 0;
	private boolean modbus = false, sms = false, script = false, script_add_serial = false,
	mwSsl = false, mbTcp = false, satelital = false;
	private String satVer = "";
	private boolean slave = false;
	private String slaveVer = "";
	private boolean nmea = false;
	

	private boolean xvarsc=false;
	private boolean serialExt=false;
	private int numcmds=0;
	private boolean soporteSNI=false;
	private boolean soporteModbusInteligente=false;
	
	private boolean memoAuxi=false;
	
	private boolean showBand=false;
	
	public boolean isShowBand() {
		return showBand;
	}

	public void setShowBand(boolean showBand) {
		this.showBand = showBand;
	}
	
	/**
	 * indice must be below the total count given to setDIs. A null stored by setDIreversible
	 * throws here on unboxing; getTipoDIreversible returns it as null instead.
	 */
	public boolean getDIreversible(int indice){
	    return diReversible.get(indice);
	}
	
	
	/**
	 * Retorna si tiene variables SC
	 * @return boolean
	 */
	public boolean getXvarsc() {
	    return xvarsc;
	}
	/**
	 * Metodo para definir si tiene variables sc
	 * @param xvarsc
	 */
	public void setXvarsc(boolean xvarsc) {
	    this.xvarsc = xvarsc;
	}
	/**
	 * Retorna si tiene protocolo NMEA
	 * @return boolean
	 */
	public boolean getNmea() {
	    return nmea;
	}
	/**
	 * Metodo para definir si tiene nmea
	 * @param nmea
	 */
	public void setNmea(boolean nmea) {
	    this.nmea = nmea;
	}
	/**
	 * Retorna la version de NMEA
	 * @return String
	 */
	public String getVerNmea() {
	    return verNmea;
	}
	/**
	 * Metodo para definir la version de NMEA
	 * @param verNmea
	 */
	public void setVerNmea(String verNmea) {
	    this.verNmea = verNmea;
	}
	/**
	 * Retorna si Soporta Metpak
	 * @return boolean
	 */
	public boolean getMetpak() {
	    return metpak;
	}
	/**
	 * Metodo para definir si Modelo soporta Metpak
	 * @param metpak
	 */
	public void setMetpak(boolean metpak) {
	    this.metpak = metpak;
	}
	/**
	 * Retorna la version de Metpak
	 * @return String
	 */
	public String getVerMetpak() {
	    return verMetpak;
	}
	/**
	 * Metodo para definir la version de Metpak
	 * @param verMetpak
	 */
	public void setVerMetpak(String verMetpak) {
	    this.verMetpak = verMetpak;
	}
	private String verNmea = "";
	private boolean metpak = false;
	private String verMetpak = "";
	private boolean lowpower = false, wifi = false, snmp = false, mqtt = false;
	/**
	 * The DI vectors from here through tipoSeleccionDivisor are parallel and indexed by input
	 * number. setDIs grows them all together, so any new per-DI list must also be filled there or
	 * its get/set calls will go out of range.
	 */
	private Vector<Boolean> diReversible = new Vector<Boolean>();
	private Vector<Integer> diPulsos = new Vector<Integer>();
	private Vector<DiData> diAntirrebote = new Vector<DiData>();
	private Vector<Integer> diAntirreboteDefault = new Vector<Integer>();
	private Vector<DiData> diDivisor = new Vector<DiData>();
	private Vector<Integer> diDivisorDefault = new Vector<Integer>();
	private Vector<TipoSeleccion> tipoSeleccionAntirrebote = new Vector<>();
	private Vector<TipoSeleccion> tipoSeleccionDivisor = new Vector<>();
	/**
	 * Parallel to anUnidadesDefault, one entry per analog input, both grown only by setANs.
	 */
	private Vector<AnData> anUnidades = new Vector<AnData>();
	private Vector<TipoEntradaAnalogica> anUnidadesDefault = new Vector<TipoEntradaAnalogica>();
	private Vector<String> migracion = new Vector<String>();
	
	/**
	 * Stay null until setOption runs; after that both always hold a string.
	 */
	private String versionLow = null;
	private String versionHigh = null;
	
	/**
	 * Metodo para definir el modelo crudo
	 * @param cadena
	 */
	public void setModeloCrudo(String cadena) {
		modeloCrudo = cadena;
	}
	
	public void setModelo(String cadena) {
		modelo = cadena;
	}

	/**
	 * Metodo para definir modelo compacto
	 * @param cadena
	 */
	public void setModeloComp(String cadena) {
		modeloComp = cadena;
	}

	/**
	 * Metodo para definir la version
	 * @param cadena
	 */
	public void setOption(String cadena) {
		option = cadena;
		String aux1  ="";
		String aux2_low ="";
		String aux2_high ="";
				
		try {
			// Without "(" this index throws, which is caught below.
			aux1=option.split("\\(")[1];
			aux1= aux1.split("\\)")[0];
		} catch (Exception e) {
			aux2_low="999.999.999";
			aux2_high="0.0.0";
			setVersionLow(aux2_low);
			setVersionHigh(aux2_high);
			return;
		}
		
		try {			
			 // The first word is the lower bound. If it has a "V", only the text between the first
			 // and second "V" is kept; otherwise the word is used as is.
			 aux2_low = aux1.split(" ")[0];
			 if(aux2_low.contains("V"))
			 aux2_low = aux2_low.split("V")[1];
		} catch (Exception e) {
			aux2_low="0.0.0";
		}
		
		try {
			 // The third word is the upper bound. "Higher" means no upper limit, stored as
			 // "999.999.999".
			 aux2_high = aux1.split(" ")[2];
			 if(aux2_high.contains("V") )
			 aux2_high = aux2_high.split("V")[1];
			 else if(aux2_high.contains("Higher"))
			aux2_high="999.999.999";
		} catch (Exception e) {
			// A range with fewer than three words leaves the upper bound open.
			aux2_high="999.999.999";
		} 
		
		// Both bounds are overwritten on every call, even when parsing failed.
		setVersionLow(aux2_low);
		setVersionHigh(aux2_high);
	}
		
	
	/**
	 * Metodo para definir cantidad de carriers
	 * @param num
	 */
	public void setCarrier(int num) {
		carrier = num;
	}
	
	/**
	 * Metodo para definir cantidad de seriales
	 * @param num
	 */
	public void setSerial(int num) {
		serial = num;
	}
	
	/**
	 * Metodo para definir Modbus
	 * @param habilita
	 */
	public void setModbus(boolean habilita) {
		modbus = habilita;
	}
	
	/**
	 * Metodo para definir SMS
	 * @param habilita
	 */
	public void setSms(boolean habilita) {
		sms = habilita;
	}
	
	/**
	 * Metodo para definir Script
	 * @param habilita
	 */
	public void setScript(boolean habilita) {
		script = habilita;
	}
	
	/**
	 * Metodo para definir Script + Serial
	 * @param habilita
	 */
	public void setScriptAddSerial(boolean habilita) {
		script_add_serial = habilita;
	}
	/**
	 * Metodo para definir SSL
	 * @param habilita
	 */
	public void setMwSsl(boolean habilita) {
		mwSsl = habilita;
	}
	
	/**
	 * Metodo para definir MB TCP
	 * @param habilita
	 */
	public void setMbTcp(boolean habilita) {
		mbTcp = habilita;
	}
	
	/**
	 * Metodo para definir Satelital
	 * @param satelital
	 */
	public void setSatelital(boolean satelital) {
		this.satelital = satelital;
	}
	
	/**
	 * Metodo para definir version de Satelital
	 * @param satVer
	 */
	public void setSatVer(String satVer) {
		this.satVer = satVer;
	}
	
	/**
	 * Metodo para definir Slave
	 * @param habilita
	 */
	public void setSlave(boolean habilita) {
		slave = habilita;
	}
	
	/**
	 * Metodo para definir version de Slave
	 * @param slaveVer
	 */
	public void setSlaveVersion(String slaveVer) {
		this.slaveVer = slaveVer;
	}
	
	/**
	 * Metodo para definir Lowp Power
	 * @param habilita
	 */
	public void setLowPower(boolean habilita) {
		lowpower = habilita;
	}
	
	/**
	 * Metodo para definir WiFi
	 * @param habilita
	 */
	public void setWifi(boolean habilita) {
		wifi = habilita;
	}

	/**
	 * Metodo para definir Snmp
	 * @param habilita
	 */
	public void setSnmp(boolean habilita) {
		snmp = habilita;
	}

	/**
	 * Metodo para definir Mqtt
	 * @param habilita
	 */
	public void setMqtt(boolean habilita) {
		mqtt = habilita;
	}
	
	/**
	 * Metodo para definir DIs
	 * @param num
	 */
	public void setDIs(int num) {
		// Each call appends num more entries to every DI list, while dis keeps only the latest
		// num. Zero or a negative num adds nothing.
		dis = num;
		for(int i = 0; i < num; ++i) {
		    diReversible.add(false);
			diPulsos.add(0);
			diAntirrebote.add(new DiData());
			diDivisor.add(new DiData());
			// Every new input starts with VOID selectors, zero defaults and empty option lists
			// until the setters below fill them in.
			tipoSeleccionAntirrebote.add(TipoSeleccion.VOID);
			tipoSeleccionDivisor.add(TipoSeleccion.VOID);
			diAntirreboteDefault.add(0);
			diDivisorDefault.add(0);
		    }
	}
	
	/**
	 * Metodo para definir DOs
	 * @param num
	 */
	public void setDOs(int num) {
		// Unlike setDIs and setANs, no per-output data is kept, only the count.
		dos = num;
	}
	
	/**
	 * Metodo para definir ANs
	 * @param num
	 */
	public void setANs(int num) {
		ans = num;
		// Each call appends num inputs. Every new input defaults to ENTRADA_V_2D and an empty list
		// of choices.
		for(int i = 0; i < num; ++i) {
			anUnidades.add(new AnData());
			anUnidadesDefault.add(TipoEntradaAnalogica.ENTRADA_V_2D);
		}
	}
	
	/**
	 * Definir si una entrada DI se define como Pulsos
	 * @param indice
	 * @param habilita
	 */
	public void setDIpulsos(int indice, boolean habilita) {
		// Stored as 1 or 0 rather than a boolean; getPIs and getDIpulsos both test for 1.
		if(habilita) diPulsos.set(indice, 1);
		else diPulsos.set(indice, 0);
	}
	
	/**
	 * Definir reversible en DI
	 * @param indice
	 * @param tipo
	 */
	public void setDIreversible(int indice, Boolean tipo) {
		diReversible.set(indice, tipo);
	}
	
	/**
	 * Definir escala de antirrebote en una entrada DI
	 * @param indice
	 */
	public void setDIantirrebote(int indice, int antirrebote) {
		// Appends one more option to this input's debounce list instead of replacing it.
		diAntirrebote.get(indice).setEscala(antirrebote);
	}
	
	/**
	 * Definir escala default de antirrebote en una entrada DI
	 * @param indice
	 */
	public void setDIantirreboteDefault(int indice, int antirrebote) {
		// indice must already exist from setDIs; Vector.set does not grow the list.
		diAntirreboteDefault.set(indice, antirrebote);
	}
	
	/**
	 * Definir divisor en una entrada DI
	 * @param indice
	 */
	public void setDIdivisor(int indice, int divisor) {
		// Appends one more option to this input's divisor list.
		diDivisor.get(indice).setEscala(divisor);
	}
	
	/**
	 * Definir divisor default en una entrada DI
	 * @param indice
	 */
	public void setDIdivisorDefault(int indice, int divisor) {
		diDivisorDefault.set(indice, divisor);
	}

	/**
	 * Definir seleccion de antirrebote default en una entrada DI.
	 * @param indice
	 */
	public void setTipoSeleccionAntirrebote(int indice, TipoSeleccion tipoSeleccion) {
		tipoSeleccionAntirrebote.set(indice, tipoSeleccion);
	}

	/**
	 * Definir seleccion de divisor default en una entrada DI.
	 * @param indice
	 */
	public void setTipoSeleccionDivisor(int indice, TipoSeleccion tipoSeleccion) {
		tipoSeleccionDivisor.set(indice, tipoSeleccion);
	}

	/**
	 * Definir unidades en una entrada AN
	 * @param indice
	 * @param seleccionAnalogicas
	 */
	// FIXME: Sustituir TipoEntradaAnalogica por SeleccionAnalogicas
	public void setANUnidades(int indice, TipoEntradaAnalogica seleccionAnalogicas) {
		// Appends a choice to this input's unit list; the default is kept apart in
		// anUnidadesDefault.
		anUnidades.get(indice).setEscala(seleccionAnalogicas);
	}
	
	/**
	 * Definir unidades default en una entrada AN
	 * @param indice
	 * @param seleccionAnalogicas
	 */
	// FIXME: Sustituir TipoEntradaAnalogica por SeleccionAnalogicas
	public void setANUnidadesDefault(int indice, TipoEntradaAnalogica seleccionAnalogicas) {
		anUnidadesDefault.set(indice, seleccionAnalogicas);
	}
	
	/**
	 * Obtener modelo crudo
	 * @return cadena
	 */
	public String getModeloCrudo() {
		return modeloCrudo;
	}
	
	public String getModelo() {
		return modelo;
	}

	public String getModeloComp() {
		return modeloComp;
	}

	public String getOption() {
		return option;
	}

	public int getCarrier() {
		return carrier;
	}

	public int getSerial() {
		return serial;
	}

	public boolean getModbus() {
		return modbus;
	}

	public boolean getSms() {
		return sms;
	}

	public boolean getScript() {
		return script;
	}

	public boolean getScriptAddSerial() {
		return script_add_serial;
	}

	public boolean getMwSsl() {
		return mwSsl;
	}

	public boolean getMbTcp() {
		return mbTcp;
	}

	public boolean getSatelital() {
		return satelital;
	}

	public String getSatVer() {
		return satVer;
	}

	public boolean getSlave() {
		return slave;
	}

	public String getSlaveVer() {
		return slaveVer;
	}

	public boolean getLowPower() {
		return lowpower;
	}

	public boolean getWifi() {
		return wifi;
	}

	public boolean getSnmp() {
		return snmp;
	}

	public boolean getMqtt() {
		return mqtt;
	}

	public int getDIs() {
		return dis;
	}

	public int getDOs() {
		return dos;
	}
	
	public int getANs() {
		return ans;
	}
	
	public boolean getDIpulsos(int indice) {
		if(diPulsos.get(indice) == 1) return true;
		return false;
	}
	
	/**
	 * Verificar el tipo de una entrada DI
	 * @param indice
	 * @return tipo
	 */
	public Boolean getTipoDIreversible(int indice) {
		return diReversible.get(indice);
	}
	
	/**
	 * Verificar la escala de antirrebote seleccionada para una entrada DI.
	 * @param indice
	 * @return escala
	 */
	public Vector<Integer> getDIantirrebote(int indice) {
		// Returns the stored list itself, so caller changes show up in this model.
		return diAntirrebote.get(indice).getEscala();
	}
	
	/**
	 * Verificar la escala default de antirrebote seleccionada para una entrada DI.
	 * @param indice
	 * @return escala
	 */
	public Integer getDIantirreboteDefault(int indice) {
		return diAntirreboteDefault.get(indice);
	}
	
	/**
	 * Verificar el divisor de una entrada DI.
	 * @param indice
	 * @return divisor
	 */
	public Vector<Integer> getDIdivisor(int indice) {
		return diDivisor.get(indice).getEscala();
	}
	
	/**
	 * Verificar el divisor default de una entrada DI.
	 * @param indice
	 * @return divisor
	 */
	public Integer getDIdivisorDefault(int indice) {
		return diDivisorDefault.get(indice);
	}

	/**
	 * Devuelve el tipo de seleccion de antirrebote dentro de un
	 * control de entradas digitales.
	 * @param indice
	 * @return
	 */
	public TipoSeleccion getTipoSeleccionAntirrebote(int indice) {
		return tipoSeleccionAntirrebote.get(indice);
	}

	/**
	 * Devuelve el tipo de seleccion de divisor dentro de un
	 * control de entradas digitales.
	 * @param indice
	 * @return
	 */
	public TipoSeleccion getTipoSeleccionDivisor(int indice) {
		return tipoSeleccionDivisor.get(indice);
	}
	
	/**
	 * Verificar las unidades que pueden ser seleccionadas para una entrada AN.
	 * @param indice
	 * @return unidades
	 */
	// FIXME: Sustituir TipoEntradaAnalogica por SeleccionAnalogicas
	public Vector<TipoEntradaAnalogica> getANUnidades(int indice) {
		return anUnidades.get(indice).getEscala();
	}
	
	/**
	 * Verificar las unidades default que pueden ser seleccionadas para una entrada AN.
	 * @return unidades
	 */
	// FIXME: Sustituir TipoEntradaAnalogica por SeleccionAnalogicas
	public TipoEntradaAnalogica getANUnidadesDefault(int indice) {
		return anUnidadesDefault.get(indice);
	}
	
	/**
	 * Counts the DIs flagged as pulse inputs, so four DIs with two flagged give 2.
	 */
	public int getPIs() {
		int pis = 0;
		for (Integer dd : diPulsos) if(dd == 1) ++pis;
		return pis;
	}
	
	@Override
	public String toString()
	{
		return modelo;
	}
		
	/**
	 * Metodo para definir SerialExt
	 * @param serialExt
	 */
	public void setSerialExt(boolean serialExt) {
	    this.serialExt=serialExt;
	}
	/**
	 * Obtiene SerialExt
	 */
	public boolean getSerialExt() {
	    return this.serialExt;
	}
	/**
	 * Obtiene la cantidad de comandos
	 * @return entero
	 */
	public int getNumcmds() {
	    return numcmds;
	}
	/**
	 * Retorna si el modelo soporta solicitudes SNI
	 * @return boolean
	 */
	public boolean getSoporteSNI() {
	    return soporteSNI;
	}
	/**
	 * Retorna si el modelo soporta ModBus Inteligente
	 * @return boolean
	 */
	public boolean getSoporteModbusInteligente() {
	    return soporteModbusInteligente;
	}
	/**
	 * Retorna Si el modelo tiene mapa de memoria auxilar
	 * @return boolean
	 */
	public boolean getMapaMemoriaAuxiliar() {
		return memoAuxi;
	}
	/**
	 * Metodo para establecer la cantidad de comandos
	 * @param cantidad
	 */
	public void setNumcmds(int cantidad) {
	    this.numcmds=cantidad;
	}
	/**
	 * Metodo para definir si tiene mapa de memoria auxiliar
	 * @param t
	 */
	public void setMapaMemoriaAuxiliar(boolean t) {
	    this.memoAuxi=t;
	}
	/**
	 * Metodo para establecer si el modelo soporta SNI
	 * @param sniValue
	 */
	public void setSoporteSNI(boolean sniValue) {
	    this.soporteSNI=sniValue;
	}
	/**
	 * Metodo para establecer si el modelo soporta ModBus Inteligente
	 * @param modbusInt
	 */
	public void setSoporteModbusInteligente(boolean modbusInt) {
	    this.soporteModbusInteligente=modbusInt;
	}
	
	
	public Vector<String> getMigracion() {
		return migracion;
	}

	/**
	 * Keeps the caller's vector itself, so later changes to it are seen here.
	 */
	public void setMigracion(Vector<String> migracion) {
		this.migracion = migracion;
	}

	public String getVersionLow() {
		return versionLow;
	}

	public void setVersionLow(String versionLow) {
		this.versionLow = versionLow;
	}

	public String getVersionHigh() {
		return versionHigh;
	}

	public void setVersionHigh(String versionHigh) {
		this.versionHigh = versionHigh;
	}
	
}
