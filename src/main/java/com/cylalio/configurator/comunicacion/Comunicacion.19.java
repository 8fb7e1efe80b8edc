package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ListadoRedesWifi;
import com.cylalio.configurator.intermedio.componentes.enums.BandaWifi;
import com.cylalio.configurator.intermedio.componentes.enums.ChannelWifi;
import com.cylalio.configurator.intermedio.componentes.enums.CnxOptWifi;
import com.cylalio.configurator.intermedio.componentes.enums.EncrypMQTT;
import com.cylalio.configurator.intermedio.componentes.enums.MonitorEther;
import com.cylalio.configurator.intermedio.componentes.enums.MonitorMedioCnx;
import com.cylalio.configurator.intermedio.componentes.enums.MonitorWifi;
import com.cylalio.configurator.intermedio.componentes.enums.PowerWifi;
import com.cylalio.configurator.intermedio.componentes.enums.SecurityWifi;
import java.util.Vector;

/*
 * Handlers that read and write the WiFi, scan, NETOP, connection monitoring, SNMP,
 * MQTT and certificate CRC settings through the singleton configuration.
 */
public class Comunicacion {
	
	// Comandos a Modificar en la configuracion
		String[] comandosEscritura = null;
		
		// Comandos a Leer en la configuracion
		String[] comandosLectura;
		String[] comandosMonitoreo;
		
		// Flags para indicar que comandos procesar
		boolean[] flagLectura = new boolean[150];
		/**
		 * The flag arrays have a fixed size of 150. A command list longer than that makes the
		 * matching loops index past the end.
		 */
		boolean[] flagEscritura = new boolean[150];
		boolean[] flagMonitoreo = new boolean[150];
		
		/*
		 * Datos MW
		 */
		public boolean EscribirPSMW(Integer indice, String estado) {
			// Every entry equal to "PSMW" is flagged, duplicates included. This loop has no catch,
			// so a null list, a null entry or a list longer than flagEscritura throws to the
			// caller.
			for(int i=0; i<comandosEscritura.length; i++){
				if(comandosEscritura[i].contentEquals("PSMW")){
					flagEscritura[i] = true;
					
				}
		    }
			return true;
		}
		public String DatosMW_getPuerto(Integer indice, String numero) {
			// Concatenating with "" turns a null value into the text "null".
			return SingletonConfiguracion.getInstancia().getDataMW()+"";	
		}
		
		/*
		 * Estado Wifi
		 */
		public boolean LeerEstadoWifi(Integer indice, String estado) {
			// This accepts the request and changes no state.
			return true;
		}
		
		public boolean WifiSt_setEdc(Integer indice, String numero) {
			try{
				SingletonConfiguracion.getInstancia().setEstadoWifi(Integer.parseInt(numero));
				return true;
			}catch(Exception ex){
				return false;
			}
		}
		
		public boolean WifiSt_setSst(Integer indice, String numero) {
			try{
				// Only a value of exactly 0 sets rtaScanWifi. Other numbers leave it unchanged,
				// and non-numeric text returns false.
				if(Integer.parseInt(numero) == 0){
					rtaScanWifi = 1;
				}
				return true;
			}catch(Exception ex){
				return false;
			}
		}
		
		/*
		 * Scan Red Wifi
		 */
		private int rtaScanWifi = 0;
		public boolean LeerScan(Integer indice, String estado) {
			// This marks that a scan list was requested. The list itself is filled by LeerScanRed
			// and the Scan_set* handlers.
			rtaScanWifiLista = 1;
			return true;
		}
		
		public boolean LeerScanRed(Integer indice, String estado) {
			// Each scanned network gets a fresh entry here. The Scan_set* handlers that follow all
			// fill this newest entry, so one network's fields must arrive before the next
			// LeerScanRed.
			SingletonConfiguracion.getInstancia().getListadoRedesWifi().add(new ListadoRedesWifi());
			return true;
		}
		
		private int rtaScanWifiLista = 0;
		
		public boolean Scan_setSsid(Integer indice, String numero) {
			try{
				Vector<ListadoRedesWifi> lrw = SingletonConfiguracion.getInstancia().getListadoRedesWifi();
				// Spaces travel as "%20". Scan_setSsid turns "Mi%20Red" into "Mi Red". The replace
				// here is literal; the replaceAll calls in the Wifi handlers give the same result
				// because "%20" holds no regex metacharacters.
				numero = numero.replace("%20"," ");
				// Writes into the last entry of the scan list, so LeerScanRed must run first to
				// append it. On an empty list get(-1) throws, which is caught and reported as
				// false.
				lrw.get(lrw.size()-1).setSsid(numero);
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public boolean Scan_setSeguridad(Integer indice, String numero) {
			try{
				Vector<ListadoRedesWifi> lrw = SingletonConfiguracion.getInstancia().getListadoRedesWifi();
				lrw.get(lrw.size()-1).setSeguridad(SecurityWifi.getSecurity(numero));
				return true;
			}catch(Exception ex){
				return false;
			}
		}
		
		public boolean Scan_setMac(Integer indice, String numero) {
			try{
				Vector<ListadoRedesWifi> lrw = SingletonConfiguracion.getInstancia().getListadoRedesWifi();
				lrw.get(lrw.size()-1).setMac(numero);
				return true;
			}catch(Exception ex){
				return false;
			}
		}
		
		public boolean Scan_setSignal(Integer indice, String numero) {
			try{
				Vector<ListadoRedesWifi> lrw = SingletonConfiguracion.getInstancia().getListadoRedesWifi();
				lrw.get(lrw.size()-1).setSignal(numero);
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		/*
		 * Configuracion Red Wifi 
		 */
		private boolean flagLecturaWifi = false;
		public boolean LeerWifi(Integer indice, String estado) {
			try{
				// A null list, a null entry or an overflow is swallowed by the empty catch. The
				// WIFI flag is then left partly set or unset, but the handler still reports true.
				for(int i=0; i<this.comandosLectura.length; i++) {
					if(this.comandosLectura[i].contentEquals("WIFI"))
						this.flagLectura[i]=true;
				}
			}
			catch(Exception e)
			{
				
			}
			
			flagLecturaWifi = true;
			return true;
		}
		public String Wifi_getonoff(Integer indice, String numero) {
			return (SingletonConfiguracion.getInstancia().getRedWifi().isOnoff())?"1":"0";
		}
		
		public boolean Wifi_setonoff(Integer indice, String numero) {
			try{
				// Only the exact text "1" turns WiFi on; any other text turns it off. A null value
				// throws inside the try and returns false.
				SingletonConfiguracion.getInstancia().getRedWifi().setOnoff(numero.contentEquals("1"));	//Si es 1: true, si es 0: false
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getSsid(Integer indice, String numero) {
			String aux = SingletonConfiguracion.getInstancia().getRedWifi().getSsid();
			// This is the reverse of Wifi_setSsid: "Mi Red" goes out as "Mi%20Red". A stored SSID
			// that is null throws here, because this getter has no catch.
			aux = aux.replaceAll(" ", "%20");
			return aux;
		}
		public boolean Wifi_setSsid(Integer indice, String numero) {
			try{
				numero = numero.replaceAll("%20", " ");
				SingletonConfiguracion.getInstancia().getRedWifi().setSsid(numero);	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getModo(Integer indice, String numero) {
			 return SingletonConfiguracion.getInstancia().getRedWifi().getModo()+"";	
		}
		
		public boolean Wifi_setModo(Integer indice, String numero) {
			try{
				 SingletonConfiguracion.getInstancia().getRedWifi().setModo(numero);	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getRegion(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getRedWifi().getRegion()+"";
		}
		
		public boolean Wifi_setRegion(Integer indice, String numero) {
			try{
				SingletonConfiguracion.getInstancia().getRedWifi().setRegion(numero);	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getBanda(Integer indice, String numero) {
			 // The band goes out as its numeric code. Wifi_setBanda maps that number back through
			 // BandaWifi.getBandaWifi, so the two must stay in step.
			 return SingletonConfiguracion.getInstancia().getRedWifi().getBanda().getNum()+"";
		}
		
		public boolean Wifi_setBanda(Integer indice, String numero) {
			try{
				SingletonConfiguracion.getInstancia().getRedWifi().setBanda(BandaWifi.getBandaWifi(Integer.parseInt(numero)));	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getCanal(Integer indice, String numero) {
			 return SingletonConfiguracion.getInstancia().getRedWifi().getCanal().getNum()+"";
		}
		
		public boolean Wifi_setCanal(Integer indice, String numero) {
			try{
				SingletonConfiguracion.getInstancia().getRedWifi().setCanal(ChannelWifi.getChannelWifi(Integer.parseInt(numero)));	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getPotencia(Integer indice, String numero) {
			 return SingletonConfiguracion.getInstancia().getRedWifi().getPotencia().getNum()+"";
		}
		
		public boolean Wifi_setPotencia(Integer indice, String numero) {
			try{
				SingletonConfiguracion.getInstancia().getRedWifi().setPotencia(PowerWifi.getPowerWifi(Integer.parseInt(numero)));	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getSeguridadYCifrado(Integer indice, String numero) {
			 return SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad().getNum()+"";
		}
		
		public boolean Wifi_setSeguridadYCifrado(Integer indice, String numero) {
			try{
				// The security level is read as an int here. Scan_setSeguridad passes the raw
				// string to SecurityWifi.getSecurity instead.
				SingletonConfiguracion.getInstancia().getRedWifi().setSeguridad(SecurityWifi.getSecurity(Integer.parseInt(numero)));	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getPass(Integer indice, String numero) {
			String aux = SingletonConfiguracion.getInstancia().getRedWifi().getPass();
			aux = aux.replaceAll(" ", "%20");
			return aux;
		}
		
		public boolean Wifi_setPass(Integer indice, String numero) {
			try{
				numero = numero.replaceAll("%20", " ");
				SingletonConfiguracion.getInstancia().getRedWifi().setPass(numero);	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getKey(Integer indice, String numero) {
			 return SingletonConfiguracion.getInstancia().getRedWifi().getKey()+"";
		}
		
		public boolean Wifi_setKey(Integer indice, String numero) {
			try{
				SingletonConfiguracion.getInstancia().getRedWifi().setKey(numero);	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public boolean EscribirWifi(Integer indice, String estado) {
			for(int i=0; i<comandosEscritura.length; i++){
				if(comandosEscritura[i].contentEquals("WIFI")){
					flagEscritura[i] = true;
				}
		    }
			return true;
		}
		
		/*
		 * Configuracion Opción Wifi
		 */
		public boolean LeerNetop(Integer indice, String estado) {
			// Unlike LeerWifi, this loop has no catch. A null comandosLectura or an overflow
			// throws to the caller.
			for(int i=0; i<this.comandosLectura.length; i++) {
				if(this.comandosLectura[i].contentEquals("NETOP"))
					this.flagLectura[i]=true;
			}
			return true;
		}
		public String Netop_getOpcion(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getCnxWifi().getNum()+"";
		}
		
		public boolean Netop_setOpcion(Integer indice, String numero) {
			try{
				SingletonConfiguracion.getInstancia().setCnxWifi(CnxOptWifi.getCnxOptWifi(Integer.parseInt(numero)));
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		public boolean EscribirNetop(Integer indice, String estado) {
			for(int i=0; i<comandosEscritura.length; i++){
				if(comandosEscritura[i].contentEquals("NETOP")){
					flagEscritura[i] = true;
				}
		    }
			return true;
		}
		
		/*
		 * Monitoreo de Estado de Conexion
		 */
		public boolean LeerCONNECT2(Integer indice, String estado) {
			// This matches against comandosMonitoreo and flagMonitoreo, not the read list. The
			// loop has no catch.
			for(int i=0; i<this.comandosMonitoreo.length; i++) {
				if(this.comandosMonitoreo[i].contentEquals("CONNECT2"))
					this.flagMonitoreo[i]=true;
			}
			return true;
		}
		
		public boolean Connect2_setEstadoEthernet(Integer indice, String simSel) {
			// There is no try here. A non-numeric value throws NumberFormatException to the caller
			// instead of returning false.
			SingletonConfiguracion.getInstancia().getValuesStateConnection().setMonEther(MonitorEther.getEstadoMonitoreo(Integer.parseInt(simSel)));
			return true;
		}
		
		public boolean Connect2_setEstadoWifi(Integer indice, String sim1) {
			SingletonConfiguracion.getInstancia().getValuesStateConnection().setMonWifi(MonitorWifi.getEstadoMonitoreo(Integer.parseInt(sim1)));
			return true;
		}
		
		public boolean Connect2_setMedioConexion(Integer indice, String sim2) {
			SingletonConfiguracion.getInstancia().getValuesStateConnection().setMonMedio(MonitorMedioCnx.getEstadoMonitoreo(Integer.parseInt(sim2)));
			return true;
		}
		
		/*
		 * Configuracion SNMP
		 */
		public boolean LeerSNMP(Integer indice, String estado) {
			try{
				for(int i=0; i<this.comandosLectura.length; i++) {
					if(this.comandosLectura[i].contentEquals("SNMP"))
						this.flagLectura[i]=true;
				}
			}
			catch(Exception e)
			{
				
			}
			
			// This sets the same flag as LeerWifi.
			flagLecturaWifi = true;
			return true;
		}
		public boolean Snmp_setHabilitacion(Integer indice, String val) {
			// Only "1" enables the setting. A null value throws to the caller, since there is no
			// catch.
			SingletonConfiguracion.getInstancia().getSnmpConfig().setEnable(val.contentEquals("1"));
			return true;
		}
		public boolean Snmp_setHabilitacionTraps(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getSnmpConfig().setEnableTrap(val.contentEquals("1"));
			return true;
		}
		public boolean Snmp_setComuLectura(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getSnmpConfig().setReadCommunity(val);
			return true;
		}
		public boolean Snmp_setComuEscritura(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getSnmpConfig().setWriteCommunity(val);
			return true;
		}
		public boolean Snmp_setComuTraps(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getSnmpConfig().setTrapCommunity(val);
			return true;
		}
		public boolean Snmp_setIpMan1(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getSnmpConfig().setIpManager1(val);
			return true;
		}
		public boolean Snmp_setIpMan2(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getSnmpConfig().setIpManager2(val);
			return true;
		}
		
		public boolean EscribirSNMP(Integer indice, String estado) {
			for(int i=0; i<comandosEscritura.length; i++){
				if(comandosEscritura[i].contentEquals("SNMP")){
					flagEscritura[i] = true;
				}
		    }
			return true;
		}
		
		public String Snmp_getHabilitacion(Integer indice, String numero) {
			return (SingletonConfiguracion.getInstancia().getSnmpConfig().getEnable())?"1":"0";
		}
		
		public String Snmp_getHabilitacionTraps(Integer indice, String numero) {
			return (SingletonConfiguracion.getInstancia().getSnmpConfig().getEnableTrap())?"1":"0";
		}
		
		public String Snmp_getComuLectura(Integer indice, String numero) {
			// Concatenating with "" turns a null community into the text "null".
			return SingletonConfiguracion.getInstancia().getSnmpConfig().getReadCommunity()+"";
		}
		
		public String Snmp_getComuEscritura(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getSnmpConfig().getWriteCommunity()+"";
		}
		
		public String Snmp_getComuTraps(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getSnmpConfig().getTrapCommunity()+"";
		}
		
		public String Snmp_getIpMan1(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getSnmpConfig().getIpManager1()+"";
		}
		
		public String Snmp_getIpMan2(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getSnmpConfig().getIpManager2()+"";
		}
		
		
		/*
		 * Configuracion MQTT
		 */
		public boolean LeerMQTT(Integer indice, String estado) {
			try{
				for(int i=0; i<this.comandosLectura.length; i++) {
					if(this.comandosLectura[i].contentEquals("MQTT"))
						this.flagLectura[i]=true;
				}
			}
			catch(Exception e)
			{
				
			}
			
			return true;
		}
		public boolean Mqtt_setUser(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getMqttCnx().setUser(val);
			return true;
		}
		public boolean Mqtt_setUser2(Integer indice, String val) {
			// This appends to the user already stored, so Mqtt_setUser must run first to reset it.
			// Otherwise the parts pile up across reads. Mqtt_getUser2 returns "", so on write the
			// whole value goes in the first field.
			SingletonConfiguracion.getInstancia().getMqttCnx().setUser(SingletonConfiguracion.getInstancia().getMqttCnx().getUser()+val);
			return true;
		}
		
		public boolean Mqtt_setPass(Integer indice, String val) {
			// Underscores stand for spaces: "a_b" is stored as "a b". Any underscore received
			// becomes a space, so a stored password never keeps a literal "_".
			SingletonConfiguracion.getInstancia().getMqttCnx().setPass(val.replace("_", " "));
			return true;
		}
		public boolean Mqtt_setPass2(Integer indice, String val) {
			// This appends to the password set by Mqtt_setPass and applies the same "_" to space
			// mapping. Mqtt_setPass must run first.
			SingletonConfiguracion.getInstancia().getMqttCnx().setPass(SingletonConfiguracion.getInstancia().getMqttCnx().getPass()+val.replace("_", " "));
			return true;
		}
		
		public boolean Mqtt_setClientID(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getMqttCnx().setClientId(val);
			return true;
		}
		public boolean Mqtt_setTiempoKA(Integer indice, String val) {
			// A non-numeric keep-alive throws to the caller instead of returning false.
			SingletonConfiguracion.getInstancia().getMqttCnx().setKa(Integer.parseInt(val));
			return true;
		}
		public boolean Mqtt_setAnioBase(Integer indice, String val) {
			// The value is accepted and ignored. Mqtt_getAnioBase always answers "1970" whatever
			// was received.
			return true;
		}
		public boolean Mqtt_setSSL(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getMqttCnx().setEnc(EncrypMQTT.getEncrypMQTT(Integer.parseInt(val)));
			return true;
		}
		
		public boolean EscribirMQTT(Integer indice, String estado) {
			for(int i=0; i<comandosEscritura.length; i++){
				if(comandosEscritura[i].contentEquals("MQTT")){
					flagEscritura[i] = true;
				}
		    }
			return true;
		}
		
		public String Mqtt_getUser(Integer indice, String numero) {
			// Unlike the "+\"\"" getters, this returns the stored value as is, so a null user
			// stays null.
			return SingletonConfiguracion.getInstancia().getMqttCnx().getUser();
		}
		public String Mqtt_getUser2(Integer indice, String numero) {
			return "";
		}
		public String Mqtt_getPass(Integer indice, String numero) {
			// This is the reverse of Mqtt_setPass: "a b" goes out as "a_b".
			return SingletonConfiguracion.getInstancia().getMqttCnx().getPass().replace(" ", "_");
		}
		public String Mqtt_getPass2(Integer indice, String numero) {
			return "";
		}
		public String Mqtt_getClientID(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getMqttCnx().getClientId();
		}
		public String Mqtt_getTiempoKA(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getMqttCnx().getKa()+"";
		}
		public String Mqtt_getAnioBase(Integer indice, String numero) {
			return "1970";
		}
		public String Mqtt_getSSL(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getMqttCnx().getEnc().getNum()+"";
		}
		
		
		/*
		 * Configuracion CRC Certificados
		 */
		public boolean LeerCRCca(Integer indice, String estado) {
			try{
				for(int i=0; i<this.comandosLectura.length; i++) {
					if(this.comandosLectura[i].contentEquals("CRCCERCA"))
						this.flagLectura[i]=true;
				}
			}
			catch(Exception e)
			{
				
			}
			
			return true;
		}
		
		public boolean CrcCA_setCRC(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getCertiCRC().setCrcCA(val);
			return true;
		}
		public boolean CrcCA_setTamanio(Integer indice, String val) {
			// There is no try here. A non-numeric size throws NumberFormatException to the caller.
			SingletonConfiguracion.getInstancia().getCertiCRC().setTamanioCA(Integer.parseInt(val));
			return true;
		}
		
		
		public boolean LeerCRCcli(Integer indice, String estado) {
			try{
				for(int i=0; i<this.comandosLectura.length; i++) {
					if(this.comandosLectura[i].contentEquals("CRCCERCLI"))
						this.flagLectura[i]=true;
				}
			}
			catch(Exception e)
			{
				
			}
			
			return true;
		}
		public boolean CrcCli_setCRC(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getCertiCRC().setCrcClient(val);
			return true;
		}
		public boolean CrcCli_setTamanio(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getCertiCRC().setTamanioClient(Integer.parseInt(val));
			return true;
		}
		
		
		public boolean LeerCRCkey(Integer indice, String estado) {
			try{
				for(int i=0; i<this.comandosLectura.length; i++) {
					if(this.comandosLectura[i].contentEquals("CRCKEYCLI"))
						this.flagLectura[i]=true;
				}
			}
			catch(Exception e)
			{
				
			}
			
			return true;
		}
		public boolean CrcKey_setCRC(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getCertiCRC().setCrcKey(val);
			return true;
		}
		public boolean CrcKey_setTamanio(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getCertiCRC().setTamanioKey(Integer.parseInt(val));
			return true;
		}
		
		public boolean LeerkeyPass(Integer indice, String estado) {
			try{
				for(int i=0; i<this.comandosLectura.length; i++) {
					if(this.comandosLectura[i].contentEquals("KEYPASS"))
						this.flagLectura[i]=true;
				}
			}
			catch(Exception e)
			{
				
			}
			
			return true;
		}
		public boolean KeyPass_setTamanio(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getCertiCRC().setTamanioPassKey(Integer.parseInt(val));
			return true;
		}
}
