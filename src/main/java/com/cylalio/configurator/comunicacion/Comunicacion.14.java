package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.BandasGSM;
import com.cylalio.configurator.intermedio.componentes.enums.TipoDIreversible;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.UnidadAnalogica;

public class Comunicacion {
	
    private boolean rtaEnvioAnalog;
    /**
     * Must be assigned before any Escribir* method that scans it runs, since those loops
     * dereference it directly.
     */
    String[] comandosEscritura			=	null;
    String[] comandosLectura;
	
    /**
     * Flags run parallel to the command arrays, so slot i flags comandosLectura[i] or
     * comandosEscritura[i]. A command array longer than 150 entries makes the scan loops index
     * past these flags. This class only ever sets flags to true.
     */
    boolean	[]flagLectura				=	new boolean[150];
    boolean	[]flagEscritura				=	new boolean[150];    
	
	/**
	 * Flags every slot named QUERY, so duplicate entries are all marked.
	 */
	public boolean EscribirQUERY(Integer indice, String estado){
		
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("QUERY"))
				flagEscritura[i]=true;
		}
		return true;
	}
	
	public boolean EscribirQUERYF(Integer indice, String estado){
		
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("QUERYF"))
				flagEscritura[i]=true;
		}
		return true;
	}
	
	public boolean EscribirQ(Integer indice, String estado){
		
		// Accepts only indices below the number of configured queries, which keeps the Query_get*
		// lookups below in range. A null indice fails on unboxing.
		if(indice<SingletonConfiguracion.getInstancia().getQueries().size())
			return true;
		else return false;
	}
	
	public boolean EscribirQF(Integer indice, String estado){
		
		if(indice<SingletonConfiguracion.getInstancia().getQueries().size())
			return true;
		else return false;
	}
	
	public String Query_getSlaveID(Integer indice, String slaveID){
		String rta = ""+SingletonConfiguracion.getInstancia().getQueries().get(indice).getSlaveId();		
		return rta;
	}
	
	public String Query_getAddr(Integer indice, String address){
		String rta = ""+SingletonConfiguracion.getInstancia().getQueries().get(indice).getAddress();		
		return rta;
	}
	
	public String Query_getOffset(Integer indice, String cant){
		String rta = ""+SingletonConfiguracion.getInstancia().getQueries().get(indice).getOffset();		
		return rta;
	}
	
	public String Query_getVariable(Integer indice, String cant){
		// Both values are expected below 16 so each takes one hex digit. For example, variable 3
		// and tipo 2 give "32", which is 50, and variable 0 leaves just tipo. A tipo of 16 or more
		// adds digits and shifts the command higher, so 1 and 16 give "110", which is 272.
		int tipo=SingletonConfiguracion.getInstancia().getQueries().get(indice).getVarType().getValue();
		int variable=SingletonConfiguracion.getInstancia().getQueries().get(indice).getCommandMB().getValue();
		
		// Command and variable type are joined as hex digits and read back as one number
		String rta = ""+Integer.parseInt(Integer.toHexString(variable)+Integer.toHexString(tipo),16);
		return rta;
	}
	
	public String Query_getMult(Integer indice, String cant){
		String rta = ""+SingletonConfiguracion.getInstancia().getQueries().get(indice).getMuliplicador();		
		return rta;
	}
	
	public String Query_getSwapped(Integer indice, String cant){
		// Booleans go to the device as "1"/"0", matching what the boolean setters accept.
		String rta = ""+(SingletonConfiguracion.getInstancia().getQueries().get(indice).getInvertido()?"1":"0");		
		return rta;
	}
	
	public boolean EscribirCLEARCH(Integer indice, String estado){		
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("CLEARCH"))
				flagEscritura[i]=true;
		}
		return true;
	}
	
	/**
	 * The CLEARCH and SAVE fields are constant "1" whatever the index or argument.
	 */
	public String Clearch_getEnable(Integer indice, String timeout){
		return "1";
	}
	public String Clearch_getModo(Integer indice, String timeout){
		return "1";
	}
	public String Clearch_getTimeout(Integer indice, String timeout){
		return "1";
	}
	public String Clearch_getRetry(Integer indice, String timeout){
		return "1";
	}
	
	public boolean EscribirSAVE(Integer indice, String estado){		
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("SAVE"))
				flagEscritura[i]=true;
		}
		return true;
	}
	public String Save_getGuardar(Integer indice, String timeout){
		return "1";
	}
	
	public boolean LeerSIM(Integer indice, String estado){
		for (int i=0;i<comandosLectura.length;i++){
			if(comandosLectura[i].contentEquals("SIM"))
				flagLectura[i]=true;
		}
		return true;
	}
	
	public boolean Sim_setPrincipal(Integer indice, String principal){
		
		try{
			int valor=Integer.parseInt(principal);
			
			// Only 0, 1 and 2 are accepted. The thrown exception just routes to the same false
			// result as a non-numeric value or a bad index, and the SIM is left unchanged.
			if((valor<0)||(valor>2))
				throw new Exception("");
			
			SingletonConfiguracion.getInstancia().getSims().get(indice).setSimPrincipal(valor);
			return true;
			
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean Sim_setEnableGPRS(Integer indice, String enable){
		// Only the exact strings "1" and "0" are accepted. These branches have no try, so a bad
		// index throws instead of returning false.
		if(enable.contentEquals("1")){
			SingletonConfiguracion.getInstancia().getSims().get(indice).setEnableGPRS(true);
		}else if(enable.contentEquals("0")){
			SingletonConfiguracion.getInstancia().getSims().get(indice).setEnableGPRS(false);
		}else{
			return false;
		}
		return true;
	}
	
	public boolean Sim_setEnable(Integer indice, String enable){
		if(enable.contentEquals("1")){
			SingletonConfiguracion.getInstancia().getSims().get(indice).setEnable(true);
		}else if(enable.contentEquals("0")){
			SingletonConfiguracion.getInstancia().getSims().get(indice).setEnable(false);
		}else{
			return false;
		}
		return true;
	}
	
	public boolean Sim_setBandaGSM(Integer indice, String bandaGSM){
		
		try{
			int valor=Integer.parseInt(bandaGSM);
			
			// The device sends the band number, not the enum position, so the lookup goes through
			// numeroDeBanda(). An unknown number returns false without changing the SIM.
			for(BandasGSM banda:BandasGSM.values()){
				if(banda.numeroDeBanda()==valor){
					SingletonConfiguracion.getInstancia().getSims().get(indice).setBandaGSM(banda);
					return true;
				}
			}
			return false;
			
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean Sim_setPin(Integer indice, String pin){
		try{
			// The text is stored as given. False comes only from an exception in the list lookup
			// or the setter.
			SingletonConfiguracion.getInstancia().getSims().get(indice).setPin(pin);
			return true;
			
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean Sim_setApn(Integer indice, String apn){
		try{
			SingletonConfiguracion.getInstancia().getSims().get(indice).setApn(apn);
			return true;
			
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean Sim_setUser(Integer indice, String user){
		try{
			SingletonConfiguracion.getInstancia().getSims().get(indice).setUser(user);
			return true;
			
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean Sim_setPassword(Integer indice, String pass){
		try{
			SingletonConfiguracion.getInstancia().getSims().get(indice).setPassword(pass);
			return true;
			
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean EscribirSIM(Integer indice, String estado){
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("SIM"))
				flagEscritura[i]=true;
		}
		return true;		
	}	
	
	public boolean EscribirS(Integer indice, String estado){		
		// Limited by the model's carrier count rather than by the size of the SIM list.
		if(indice<SingletonConfiguracion.getInstancia().getModelo().getCarrier())
			return true;
		else return false;		
	}
	
	public String Sim_getPrincipal(Integer indice, String principal){
		// String concatenation turns a null field into the text "null" rather than an empty
		// string.
		String rta = ""+SingletonConfiguracion.getInstancia().getSims().get(indice).getSimPrincipal();
		return rta;		
	}
	
	public String Sim_getEnableGPRS(Integer indice, String enable){
		String rta = ""+(SingletonConfiguracion.getInstancia().getSims().get(indice).getEnableGPRS()?"1":"0");
		return rta;		
	}
	
	public String Sim_getEnable(Integer indice, String enable){
		String rta = ""+(SingletonConfiguracion.getInstancia().getSims().get(indice).getEnable()?"1":"0");
		return rta;		
	}
	
	public String Sim_getBandaGSM(Integer indice, String bandaGSM){
		String rta = ""+SingletonConfiguracion.getInstancia().getSims().get(indice).getBandaGSM().numeroDeBanda();
		return rta;		
	}
	
	public String Sim_getPin(Integer indice, String pin){
		String rta = ""+SingletonConfiguracion.getInstancia().getSims().get(indice).getPin();
		return rta;		
	}
	
	public String Sim_getApn(Integer indice, String apn){
		String rta = ""+SingletonConfiguracion.getInstancia().getSims().get(indice).getApn();
		return rta;		
	}
	
	public String Sim_getUser(Integer indice, String user){
		String rta = ""+SingletonConfiguracion.getInstancia().getSims().get(indice).getUser();
		return rta;		
	}
	
	public String Sim_getPassword(Integer indice, String pass){
		String rta = ""+SingletonConfiguracion.getInstancia().getSims().get(indice).getPassword();
		return rta;		
	}
	
	public boolean LeerIDENT(Integer indice, String estado){
		for (int i=0;i<comandosLectura.length;i++){
			if(comandosLectura[i].contentEquals("IDENT"))
				flagLectura[i]=true;
		}
		return true;
	}
	
	public boolean Ident_setGrdId(Integer indice, String grdid){
		try{
			SingletonConfiguracion.getInstancia().getMWconnection().setGrdId(Integer.parseInt(grdid));
			return true;
		}catch(Exception e){
			return false;
		}
		
	}
	
	public boolean Ident_setPassword(Integer indice, String pass){
		try{
			SingletonConfiguracion.getInstancia().getMWconnection().setPassword(pass);
			return true;
		}catch(Exception e){
			return false;
		}		
		
	}

	public boolean EscribirIDENT(Integer indice, String estado){
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("IDENT"))
				flagEscritura[i]=true;
		}
		return true;		
	}
	
	public String Ident_getGrdId(Integer indice, String grdid){		
		String rta = ""+SingletonConfiguracion.getInstancia().getMWconnection().getGrdId();
		return rta;
	}
	
	public String Ident_getPassword(Integer indice, String pass){
		String rta = ""+SingletonConfiguracion.getInstancia().getMWconnection().getPassword();
		return rta;
	}
	
	public boolean LeerMW(Integer indice, String estado){
		for (int i=0;i<comandosLectura.length;i++){
			// This read and its write counterpart use the command named TCP.
			if(comandosLectura[i].contentEquals("TCP"))
				flagLectura[i]=true;
		}
		return true;
	}
	
	public boolean MWconnection_setEnable(Integer indice, String enable){
		// MQTT models keep a plain 1/0 enable on the MQTT connection, with no SSL state.
		if(SingletonConfiguracion.getInstancia().getModelo().getMqtt()){
			
			if(enable.contentEquals("1")){
				SingletonConfiguracion.getInstancia().getMqttCnx().setEnable(true);
			}else if(enable.contentEquals("0")){
				SingletonConfiguracion.getInstancia().getMqttCnx().setEnable(false);
			}else{
				return false;
			}		
				
		}else{		
			// 0: off, 1: on, 2: off with SSL, 3: on with SSL
			if(enable.contentEquals("3")){
				SingletonConfiguracion.getInstancia().getMWconnection().setEnable(true);
				SingletonConfiguracion.getInstancia().getMWconnection().setSsl(true);

			}else if(enable.contentEquals("2")){
					SingletonConfiguracion.getInstancia().getMWconnection().setEnable(false);
					SingletonConfiguracion.getInstancia().getMWconnection().setSsl(true);

			}else if(enable.contentEquals("1")){
					SingletonConfiguracion.getInstancia().getMWconnection().setEnable(true);
					SingletonConfiguracion.getInstancia().getMWconnection().setSsl(false);
					
			}else if(enable.contentEquals("0")){
					SingletonConfiguracion.getInstancia().getMWconnection().setEnable(false);
					SingletonConfiguracion.getInstancia().getMWconnection().setSsl(false);
			}else{
				return false;
			}
		}
		return true;
	}
	
	public boolean MWconnection_setUrl(Integer indice, String url){
		try{
			// URL and port go to the MQTT host/port on MQTT models. Inactivity, retry and SNI
			// below always go to the MW connection.
			if(SingletonConfiguracion.getInstancia().getModelo().getMqtt()){
				SingletonConfiguracion.getInstancia().getMqttCnx().setHost(url);
			}else{
			SingletonConfiguracion.getInstancia().getMWconnection().setUrl(url);
			}
			return true;			
		}catch(Exception e){
			return false;
		}		
		
	}
	
	public boolean MWconnection_setPort(Integer indice, String port){
		try{
			if(SingletonConfiguracion.getInstancia().getModelo().getMqtt()){
				SingletonConfiguracion.getInstancia().getMqttCnx().setPort(Integer.parseInt(port));
			}else{
			SingletonConfiguracion.getInstancia().getMWconnection().setPort(Integer.parseInt(port));
			}
			return true;			
			
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean MWconnection_setInactividad(Integer indice, String inac){
		try{
			SingletonConfiguracion.getInstancia().getMWconnection().setInactividad(Integer.parseInt(inac));
			return true;
			
		}catch(Exception e){
			return false;
		}		
		
	}
	
	public boolean MWconnection_setRetry(Integer indice, String retry){
		try{
			SingletonConfiguracion.getInstancia().getMWconnection().setRetry(Integer.parseInt(retry));
			return true;			
			
		}catch(Exception e){
			return false;
		}		
		
	}
	
	public boolean MWconnection_setSNI(Integer indice, String sni){
		try{
			// Only 1 enables SNI. Any other integer disables it, and non-numeric text returns
			// false.
			SingletonConfiguracion.getInstancia().getMWconnection().setSni((Integer.parseInt(sni)==1));
			return true;			
			
		}catch(Exception e){
			return false;
		}		
		
	}
	
	public boolean EscribirMW(Integer indice, String estado){		
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("TCP"))
				flagEscritura[i]=true;
		}
		return true;
	}
	
	public String MWconnection_getEnable(Integer indice, String enable){
		String rta = "";		
		
		// Encodes the same 0–3 scheme that MWconnection_setEnable decodes, so values round-trip.
		if(SingletonConfiguracion.getInstancia().getModelo().getMqtt()){
			rta= ""+(SingletonConfiguracion.getInstancia().getMqttCnx().isEnable()?"1":"0");
		}else{	
			if(SingletonConfiguracion.getInstancia().getMWconnection().getEnable()){
				rta=""+(SingletonConfiguracion.getInstancia().getMWconnection().getSsl()?"3":"1");
			}else{
				rta=""+(SingletonConfiguracion.getInstancia().getMWconnection().getSsl()?"2":"0");
			}
		}
		
		return rta;
		
	}
	
	public String MWconnection_getUrl(Integer indice, String url){
		String rta = "";
		if(SingletonConfiguracion.getInstancia().getModelo().getMqtt()){
			// Returned without concatenation, so a null host or URL comes back as null, not
			// "null".
			rta=SingletonConfiguracion.getInstancia().getMqttCnx().getHost();
		}else{
			rta=SingletonConfiguracion.getInstancia().getMWconnection().getUrl();
		}
		return rta;		
	}
	
	public String MWconnection_getPort(Integer indice, String port){
		String rta = "";
		if(SingletonConfiguracion.getInstancia().getModelo().getMqtt()){
			rta=""+SingletonConfiguracion.getInstancia().getMqttCnx().getPort();
		}else{
			rta= ""+SingletonConfiguracion.getInstancia().getMWconnection().getPort();
		}
		return rta;		
		
	}
	
	public String MWconnection_getInactividad(Integer indice, String inac){
		String rta = ""+SingletonConfiguracion.getInstancia().getMWconnection().getInactividad();		
		return rta;		
		
	}
	
	public String MWconnection_getRetry(Integer indice, String retry){		
		String rta = ""+SingletonConfiguracion.getInstancia().getMWconnection().getRetry();		
		return rta;		
		
	}
	
	public String MWconnection_getSNI(Integer indice, String sni){		
		String rta = ""+(SingletonConfiguracion.getInstancia().getMWconnection().getSni()?"1":"0");
		return rta;		
		
	}
	
	public boolean LeerINPUT(Integer indice, String estado){
		for (int i=0;i<comandosLectura.length;i++){
			if(comandosLectura[i].contentEquals("INPUT"))
				flagLectura[i]=true;
		}
		return true;
	}
	
	public boolean DigitalInputs_setAntirrebote(Integer indice, String antirrebote){
		try{
			int valor=Integer.parseInt(antirrebote);
			SingletonConfiguracion.getInstancia().getEntradasDigitales().get(indice).setAntirrebote(valor);
			return true;
			
		}catch(Exception e){
			return false;
		}		
		
	}
	
	public boolean DigitalInputs_setDivisor(Integer indice, String divisor){
		try{
			int valor=Integer.parseInt(divisor);
			SingletonConfiguracion.getInstancia().getEntradasDigitales().get(indice).setDivisorContador(valor);
			return true;
			
		}catch(Exception e){
			return false;
		}		
		
	}
	
	public boolean EscribirINPUT(Integer indice, String estado){		
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("INPUT"))
				flagEscritura[i]=true;
		}
		return true;
	}
	
	public boolean EscribirDI(Integer indice, String estado){		
		if(indice<SingletonConfiguracion.getInstancia().getModelo().getDIs())
			return true;
		else return false;
		
	}
	
	public String DigitalInputs_getAntirrebote(Integer indice, String antirrebote){
		String rta = ""+SingletonConfiguracion.getInstancia().getEntradasDigitales().get(indice).getAntirrebote();		
		return rta;		
		
	}
	
	public String DigitalInputs_getDivisor(Integer indice, String divisor){		
		String rta = ""+SingletonConfiguracion.getInstancia().getEntradasDigitales().get(indice).getDivisorContador();		
		return rta;		
		
	}
	
	public boolean LeerINOUT(Integer indice, String estado){
		for (int i=0;i<comandosLectura.length;i++){
			if(comandosLectura[i].contentEquals("INOUT"))
				flagLectura[i]=true;
		}
		return true;
	}
	
	public boolean DigitalIOs_setDireccion(Integer indice, String direccion){
		try{
			int valor=Integer.parseInt(direccion);
			// Directions are stored in the same list as digital inputs, so IO and DI indices
			// address the same elements.
			SingletonConfiguracion.getInstancia().getEntradasDigitales().get(indice).setTipoDIO(TipoDIreversible.getTipoDIreversible(valor));
			return true;
			
		}catch(Exception e){
			return false;
		}		
		
	}
	
	public boolean EscribirINOUT(Integer indice, String estado){
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("INOUT"))
				flagEscritura[i]=true;
		}
		return true;
	}
	
	public boolean EscribirIO(Integer indice, String estado){
		// Bounded by the model's DI count, the same limit EscribirDI uses.
		if(indice<SingletonConfiguracion.getInstancia().getModelo().getDIs())
			return true;
		else return false;		
	}
	
	public String DigitalIOs_getDireccion(Integer indice, String antirrebote){
		String rta = ""+SingletonConfiguracion.getInstancia().getEntradasDigitales().get(indice).getTipoDIO().getValor();		
		return rta;
	}
	
	public boolean LeerANALOG(Integer indice, String estado){
		for (int i=0;i<comandosLectura.length;i++){
			if(comandosLectura[i].contentEquals("ANALOG")){
				flagLectura[i]=true;
			// Set only when an ANALOG command is present in the read list.
			rtaEnvioAnalog=true;
			}
		}
		return true;
	}
	
	
	public boolean AnalogInputs_setTipoEntrada(Integer indice, String tipoEntrada){
		try{
			// The number is mapped through the enum lookup. Any exception from parsing, the lookup
			// or the index returns false.
			SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(indice).setTipoEntrada(TipoEntradaAnalogica.getTipoEntradaAnalogicas(Integer.parseInt(tipoEntrada)));
			return true;
			
		}catch(Exception e){
			return false;
		}
				
	}
	
	public boolean AnalogInputs_setUnidad(Integer indice, String unidad){
		try{
			SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(indice).setUnidad(UnidadAnalogica.getUnidadAnalogica(Integer.parseInt(unidad)));
			return true;
			
		}catch(Exception e){
			return false;
		}
			
		
	}
	
}
