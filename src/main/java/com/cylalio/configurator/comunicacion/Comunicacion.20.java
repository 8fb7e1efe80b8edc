package com.cylalio.configurator.comunicacion;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;

/**
 * Each Leer/Escribir pair marks where one command sits in the read or write command list. The
 * Mqtt_ get/set methods move that command's value to and from the shared configuration in
 * SingletonConfiguracion. Every method returns true, so a caller cannot tell from the result
 * whether a command was found.
 */
public class Comunicacion {

	/**
	 * This stays null until assigned. An Escribir method called before then throws
	 * NullPointerException, because the write scans have no try block.
	 */
	String []comandosEscritura = null;
	/**
	 * This also starts null, but the Leer methods catch the resulting exception and still return
	 * true.
	 */
	String []comandosLectura;

	/**
	 * flagLectura[i] pairs with comandosLectura[i]. The read command list must hold at most 150
	 * entries, since index i is used directly here.
	 */
	boolean []flagLectura = new boolean[150];
	/**
	 * flagEscritura[i] pairs with comandosEscritura[i] under the same 150-entry limit. The flags
	 * in this class are only ever set to true, never cleared.
	 */
	boolean []flagEscritura = new boolean[150];

	public boolean LeerMQTTPI(Integer indice, String estado) {
    	// The catch absorbs a null list, a null entry or an index past 149. Flags set before that
    	// point stay set, and later matches are skipped.
    	try{
    		// contentEquals makes the match exact and case-sensitive. Every index holding the
    		// command is flagged, so duplicates are all marked. indice and estado are not used.
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTPI")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setTopicReportDIC(Integer indice, String val) {

    	// indice is ignored because the publish topic is one shared value.
    	SingletonConfiguracion.getInstancia().getMqttPublish().setTopicDIC(val);
    	return true;
    }

    public boolean EscribirMQTTPI(Integer indice, String estado) {
    	// Unlike the Leer scans, a null list, a null entry or an index past 149 here propagates to
    	// the caller.
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTPI")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getTopicReportDIC(Integer indice, String numero) {
		// Appending "" turns a null topic into the text "null" instead of returning null. Every
		// getter in this class does the same.
		return SingletonConfiguracion.getInstancia().getMqttPublish().getTopicDIC() + "";
	}

    /*MQTTPO*/

    public boolean LeerMQTTPO(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTPO")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setTopicReportDOC(Integer indice, String val) {

    	SingletonConfiguracion.getInstancia().getMqttPublish().setTopicDOC(val);
    	return true;
    }

    public boolean EscribirMQTTPO(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTPO")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getTopicReportDOC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getTopicDOC() + "";
	}

    /*MQTTPA*/
    public boolean LeerMQTTPA(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTPA")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setTopicReportAIC(Integer indice, String val) {

    	SingletonConfiguracion.getInstancia().getMqttPublish().setTopicAIC(val);
    	return true;
    }

    public boolean EscribirMQTTPA(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTPA")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getTopicReportAIC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getTopicAIC() + "";
	}

    /*MQTTPP*/
    public boolean LeerMQTTPP(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTPP")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setTopicReportPIC(Integer indice, String val) {

    	SingletonConfiguracion.getInstancia().getMqttPublish().setTopicPIC(val);
    	return true;
    }

    public boolean EscribirMQTTPP(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTPP")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getTopicReportPIC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getTopicPIC() + "";
	}

    /*MQTTPH*/
    public boolean LeerMQTTH(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			// This scans for "MQTTPH", although the method name ends in MQTTH.
    			if(comandosLectura[i].contentEquals("MQTTPH")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setTopicHist(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setTopicHist(val);
    	return true;
    }

    public boolean EscribirMQTTH(Integer indice, String estado) {
    	// This matches "MQTTPH", the same command LeerMQTTH flags.
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTPH")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getTopicHist(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getTopicHist() + "";
	}

    public boolean LeerMQTTS(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			// This scans for "MQTTPS", although the method name ends in MQTTS.
    			if(comandosLectura[i].contentEquals("MQTTPS")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setTopicSerie(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setTopicSerie(val);
    	return true;
    }

    public boolean EscribirMQTTS(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTPS")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getTopicSerie(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getTopicSerie() + "";
	}
    /*MQTTFPI*/
    public boolean LeerMQTTFPI(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTFPI")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setFormatReportDIC(Integer indice, String val) {

    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatDIC(val);
    	return true;
    }

    public boolean EscribirMQTTFPI(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTFPI")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getFormatReportDIC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatDIC() + "";
	}

    /*MQTTFPO*/
    public boolean LeerMQTTFPO(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTFPO")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setFormatReportDOC(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatDOC(val);
    	return true;
    }

    public boolean EscribirMQTTFPO(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTFPO")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getFormatReportDOC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatDOC() + "";
	}

    /*MQTTFPA*/
    public boolean LeerMQTTFPA(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTFPA")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setFormatReportAIC(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatAIC(val);
    	return true;
    }

    public boolean EscribirMQTTFPA(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTFPA")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getFormatReportAIC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatAIC() + "";
	}

    /*MQTTFPP*/
    public boolean LeerMQTTFPP(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTFPP")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setFormatReportPIC(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatPIC(val);
    	return true;
    }

    public boolean EscribirMQTTFPP(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTFPP")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getFormatReportPIC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatPIC() + "";
	}

     /*MQTTFPHI*/
    public boolean LeerMQTTFPHI(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTFPHI")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setFormatHistDIC(Integer indice, String val) {
    	// The value is stored with setFormatHist, the same field Mqtt_getFormatHistDIC reads back.
    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatHist(val);
    	return true;
    }

    public boolean EscribirMQTTFPHI(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTFPHI")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getFormatHistDIC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatHist() + "";
	}

   public boolean LeerMQTTFPS(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTFPS")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setFormatSerie(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatSerie(val);
    	return true;
    }

    public boolean EscribirMQTTFPS(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTFPS")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getFormatSerie(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatSerie() + "";
	}

    /*MQTTSBC*/
    public boolean LeerMQTTSBC(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTSBC")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setTopicConfig(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setTopicConfig(val);
    	return true;
    }

    public boolean EscribirMQTTSBC(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTSBC")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getTopicConfig(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getTopicConfig() + "";
    }

    /*MQTTSCP*/
    public boolean LeerMQTTSCP(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTSCP")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean LeerTSC(Integer indice, String estado) {
        // Every index is accepted for reading, unlike EscribirTSC, which limits writes.
        return true;
    }

    public boolean Mqtt_setSubscribe(Integer indice, String val) {
    	// Unlike the publish setters, indice here selects which subscription topic is stored.
    	SingletonConfiguracion.getInstancia().getMqttSubscribe().setTopic(indice, val);
    	return true;
    }

    public boolean EscribirMQTTSCP(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTSCP")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    /**
     * indice is unboxed, so null throws NullPointerException, and negative values also pass. For
     * example, 9 returns true and 10 returns false.
     */
    public boolean EscribirTSC(Integer indice, String estado) {
    	// only the first ten subscription topics are written
        return indice < 10;
    }

    public String Mqtt_getSubscribe(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttSubscribe().getTopic(indice) + "";
	}


  /*MQTTSCS*/
    public boolean LeerMQTTSCS(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTSCS")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean LeerTSS(Integer indice, String estado) {
        return true;
    }

    public boolean Mqtt_setSubscribeSerie(Integer indice, String val) {
    	// indice selects the serial subscription topic. EscribirTSS only passes index 0 for
    	// writing.
    	SingletonConfiguracion.getInstancia().getMqttSubscribeSerie().setTopic(indice, val);
    	return true;
    }

    public boolean EscribirMQTTSCS(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTSCS")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    /**
     * Only 0 and negative values return true, and null throws on unboxing.
     */
    public boolean EscribirTSS(Integer indice, String estado) {
    	// only the first serial subscription topic is written
        return indice < 1;
    }

    public String Mqtt_getSubscribeSerie(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttSubscribeSerie().getTopic(indice) + "";
	}


    /*MQTTFMT*/
    public boolean LeerMQTTFMT(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTFMT")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    /**
     * The start, end and delimiter setters all belong to the single MQTTFMT command, so one flag
     * covers all three values.
     */
    public boolean Mqtt_setFormatStart(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatStart(val);
    	return true;
    }

    public boolean Mqtt_setFormatEnd(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatEnd(val);
    	return true;
    }

    public boolean Mqtt_setFormatDelimiter(Integer indice, String val) {
    	// The delimiter is stored as the publish separator, which Mqtt_getFormatDelimiter returns.
    	SingletonConfiguracion.getInstancia().getMqttPublish().setSeparator(val);
    	return true;
    }

    public boolean EscribirMQTTFMT(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTFMT")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }


    public String Mqtt_getFormatStart(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatStart() + "";
	}

    public String Mqtt_getFormatEnd(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatEnd() + "";
	}

    public String Mqtt_getFormatDelimiter(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getSeparator() + "" ;
	}

}
