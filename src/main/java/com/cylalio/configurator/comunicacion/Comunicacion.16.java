package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.AnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelPulseInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesPulseInputs;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;

/**
 * Converts between the string fields exchanged with the device and the objects held by
 * SingletonConfiguracion. Setters return false when parsing fails, and getters return values as
 * decimal text.
 */
public class Comunicacion {
        
    /**
     * True while a multi-part pulse-channel transfer started with START is still in progress.
     */
    private boolean flagContinuacion;    

	private int lecturaSiguiente;	

	
	String[] comandosEscritura = null;
	
	String[] comandosLectura;
	
	/**
	 * Each position matches the command at the same position in comandosLectura.
	 */
	boolean[] flagLectura = new boolean[150];

	/**
	 * Each position matches the command at the same position in comandosEscritura.
	 */
	boolean[] flagEscritura = new boolean[150];

	private int entrada;   
    
	//Entradas Analogicas
	public boolean ChannelAI_setHistAlarmMin(Integer indice, String min){
		
        try
		{
            // The value arrives as an integer scaled by 10^decimales and is stored unscaled. For
            // example, "1234" with 2 decimals is stored as 12.34. A non-numeric string or a bad
            // indice lands in the outer catch and returns false.
            int val = Integer.parseInt(min);
            int entrada = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getSource();
            int decimales = 0;
            try
			{
            	// Only sources outside these four types take their decimals from the analog input
            	// they point at. The four listed types always use 0 decimals.
            	if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MODBUS
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_ANALOGICA
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_VARIABLE 
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI)
        				decimales = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1).getTipoEntrada().getDecimales();
            	else
            		decimales = 0;
			}
			catch(Exception e)
			{
				
			}
            double rta = val / Math.pow((double)10, (double)decimales);
            SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistAlarmMin(rta);
            return true;
		}
        catch(Exception ex)
		{
            return false;
        }
    }
	
    public boolean ChannelAI_setHistAlarmMax(Integer indice, String max){
    	
        try
		{
            // Same scaling as ChannelAI_setHistAlarmMin. "500" with 1 decimal is stored as 50.0.
            int val = Integer.parseInt(max);
            int entrada = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getSource();
            int decimales = 0;
            try
			{
            	if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MODBUS
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_ANALOGICA
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_VARIABLE 
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI)
        				decimales = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1).getTipoEntrada().getDecimales();
            	else
            		decimales = 0;
			}
			catch(Exception e)
			{

			}
            double rta = val / Math.pow((double)10, (double)decimales);
            SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistAlarmMax(rta);

            return true;
		}
        catch(Exception ex)
		{
            return false;
        }
    }
	
	public boolean ChannelAI_setHistAlarmHist(Integer indice, String hist){
		try
		{
            // Same scaling as ChannelAI_setHistAlarmMin. It is applied to the hysteresis value.
            int val = Integer.parseInt(hist);
            int entrada = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getSource();
            int decimales = 0;
            try
			{
            	if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MODBUS
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_ANALOGICA
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_VARIABLE 
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI)
        				decimales = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1).getTipoEntrada().getDecimales();
            	else
            		decimales = 0;
			}
			catch(Exception e)
			{
				
			}
            double rta = val / Math.pow((double)10, (double)decimales);
            SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistAlarmHist(rta);
            return true;
		}
		catch(Exception ex){
			return false;
		}
	}
	
	public boolean ChannelAI_setHistAlarmMinDO(Integer indice, String minDO){
		
		try
		{
			int val = Integer.parseInt(minDO);
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistAlarmMinDO(val);
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}    

	public boolean ChannelAI_setHistAlarmMaxDO(Integer indice, String maxDO){
		
		try
		{
			
			int val = Integer.parseInt(maxDO);
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistAlarmMaxDO(val);
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}    

	public boolean ChannelAI_setHistTimeTime(Integer indice, String time){
		try
		{
			int val = Integer.parseInt(time);
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistTimeTime(val);
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}

	public boolean ChannelAI_setHistHabActual(Integer indice, String habHistActual){
		
		try
		{
			int val = Integer.parseInt(habHistActual);
			// Only "1" enables the flag; any other integer disables it. Non-numeric text returns
			// false and leaves the flag unchanged.
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistTimeHab(val == 1 ? true : false);
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}    

	public boolean ChannelAI_setHistHabAve(Integer indice, String habHistAve){
		
		try
		{
			int val = Integer.parseInt(habHistAve);
			// Only "1" enables; any other integer disables.
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistAverageHab(val == 1 ? true : false);
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}    

	public boolean ChannelAI_setHistHabMin(Integer indice, String habHistMin){
		try
		{
			int val = Integer.parseInt(habHistMin);
			// Only "1" enables; any other integer disables.
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistMinHab(val == 1 ? true : false);
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}    

	public boolean ChannelAI_setHistHabMax(Integer indice, String habHistMax){
		
		try
		{
			// Only "1" enables; any other integer disables.
			int val = Integer.parseInt(habHistMax);
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistMaxHab(val == 1 ? true : false);
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}    

	public boolean EscribirCHANALOG(Integer indice, String estado) {

		for(int i= 0; i< comandosEscritura.length; i++)	
		{
			// Flags every write command named CHANALOG. comandosEscritura must be assigned before
			// this call, and flagEscritura is indexed by the same position, so it holds at most
			// 150 commands. The parameters are not used.
			if(comandosEscritura[i].contentEquals("CHANALOG"))
				flagEscritura[i] = true;			
		}
		
		return true;
	}
	
	public boolean EscribirAN(Integer indice, String estado) {

	 	// Index 0 starts a new transfer, so earlier values are dropped before any are added again.
	 	if(indice == 0)
    	{
    		SingletonConfiguracion.getInstancia().getValuesAnalogInputs().clear();
    	} //Borro el listado de Entradas Analogicas si voy a traer uno o mas registros.

    	if(indice < SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size())
    	{
    		// A placeholder is added only when indice equals the current size. Repeating an index
    		// adds nothing. Indices must arrive in order 0, 1, 2, because a skipped index means
    		// later ones never match the size.
    		if(indice == SingletonConfiguracion.getInstancia().getValuesAnalogInputs().size())
    		{
        		SingletonConfiguracion.getInstancia().getValuesAnalogInputs().add(indice, new ValuesAnalogInputs(0));
    		}
			return true;
		}
		else
		{
			// Indices past the number of analog channels are rejected.
			return false;
		}
	}
	  
	//Entradas Analogicas   
 	
 	public String ChannelAI_getOrigen(Integer indice, String source){
		String rta = "";		
		rta +=SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource().getValue();
		return rta;		
	}
	
 	public String ChannelAI_getIndiceOrigen(Integer indice, String source){
		String rta = "";
		// Converts the 1-based source into a 0-based index. Source 3 is returned as "2".
		rta += SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getSource() - 1;
		return rta;
	}
	
	public String ChannelAI_getHabRepPorcentaje(Integer indice, String habPorc){
		String rta = "";
		rta += SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getRepChangeHab();
		return rta;
	}

	public String ChannelAI_getRepPorcentaje(Integer indice, String porc){
		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getReportsPorcentaje();
		return rta;
	}

	public String ChannelAI_getHabRepTime(Integer indice, String habTime){

		String rta = "";
		// The whole conditional is appended, giving "1" or "0".
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getRepTimeHab() ?"1":"0";
		return rta;  
	}
 
	public String ChannelAI_getRepTime(Integer indice, String time){

		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getRepTiempo();
		return rta;
	}

	public String ChannelAI_getHistAlarmHab(Integer indice, String habAlarm){

		String rta = "";
		// Plain assignment: the getter's string is returned as is.
		rta =  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistAlarmHabTotal();
		return rta;
	}

	public String ChannelAI_getHistAlarmMin(Integer indice, String min){
		
		String rta = "";
		int entrada = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getSource();
		int decimales = 0;
        try
		{
        	if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MODBUS
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_ANALOGICA
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_VARIABLE 
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI)
    				decimales = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1).getTipoEntrada().getDecimales();
        	else
        		decimales = 0;
		}
		catch(Exception e)
		{
			
		}
        // This reverses the setter's scaling. 12.34 with 2 decimals gives 1234. The (int) cast
        // truncates toward zero, so any fraction left after scaling is dropped.
        int rta2 =(int) (SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistAlarmMin() * Math.pow((double)10, (double)decimales));
		rta +=  rta2;
		return rta;
	}
	
	public String ChannelAI_getHistAlarmMax(Integer indice, String min){
		
		String rta = "";
		int entrada = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getSource();
		int decimales = 0;
        try
		{
        	if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MODBUS
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_ANALOGICA
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_VARIABLE 
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI)
    				decimales = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1).getTipoEntrada().getDecimales();
        	else
        		decimales = 0;
		}
		catch(Exception e)
		{
			
		}
        // Same reverse scaling as ChannelAI_getHistAlarmMin. The result is truncated to an int.
        int rta2 =(int) (SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistAlarmMax() * Math.pow((double)10, (double)decimales));
		rta +=  rta2;
		return rta;
	}

	public String ChannelAI_getHistAlarmHist(Integer indice, String min){
		
		String rta = "";
		int entrada = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getSource();
		int decimales = 0;
        try
		{
        	if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MODBUS
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_ANALOGICA
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_VARIABLE 
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI)
    				decimales = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1).getTipoEntrada().getDecimales();
        	else
        		decimales = 0;
		}
		catch(Exception e)
		{
			
		}
        // Same reverse scaling as ChannelAI_getHistAlarmMin. The result is truncated to an int.
        int rta2 =(int) (SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistAlarmHist() * Math.pow((double)10, (double)decimales));
		rta +=  rta2;
		return rta;
	}
	 
	public String ChannelAI_getHistAlarmMinDO(Integer indice, String minDO){
		
		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistAlarmMinDO();
		return rta;
	}
	
	public String ChannelAI_getHistAlarmMaxDO(Integer indice, String maxDO){
		
		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistAlarmMaxDO();
		return rta;
	}
	
	public String ChannelAI_getHistTimeTime(Integer indice, String time){
		
		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistTimeTime();
		return rta;
	}

	public String ChannelAI_getHistHabActual(Integer indice, String habHistActual){
		
		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistTimeHab() ?"1":"0";
		return rta;
	}

	public String ChannelAI_getHistHabAve(Integer indice, String habHistAve){
		
		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistAverageHab() ?"1":"0";
		return rta;
	}

	public String ChannelAI_getHistHabMin(Integer indice, String habHistMin){
		
		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistMinHab() ?"1":"0";
		return rta;
	}

	public String ChannelAI_getHistHabMax(Integer indice, String habHistMax){
		
		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistMaxHab() ?"1":"0";
		return rta;
	}

	//Entradas de Pulso
	
	public boolean LeerCHPULSE(Integer indice, String estado) {
		
		// START clears the pulse lists only if no transfer is already running. A repeated START
		// therefore keeps what was already read.
		if(estado.contentEquals("START"))
		{
			if(!flagContinuacion)
	        {
	        	SingletonConfiguracion.getInstancia().getChannelPulseInputs().clear();
	        	SingletonConfiguracion.getInstancia().getValuesPulseInputs().clear();
	        	//indice actual en 0, si se estaba trayendo info no queda la info duplicada
	        }
        	
        	flagContinuacion = true;
		}
		
		// READY is a single-shot read. It clears the lists unless a transfer is running, ends the
		// continuation and flags the CHPULSE read.
		if(estado.contentEquals("READY"))
		{
			
	        if(!flagContinuacion)
	        {
	        	SingletonConfiguracion.getInstancia().getChannelPulseInputs().clear();
	        	SingletonConfiguracion.getInstancia().getValuesPulseInputs().clear();
	        	//indice actual en 0
	        }
	        
	        flagContinuacion = false; //Que no tenga nada mas
	        
			for(int i= 0; i< comandosLectura.length; i++)	
			{
				if(comandosLectura[i].contentEquals("CHPULSE"))
					flagLectura[i] = true;			
			}
		}
		else if(estado.contentEquals("NEXT"))
		{
            // Remembers which channel the next read should request.
            lecturaSiguiente = indice + 1;
            
            for(int i= 0; i< comandosLectura.length; i++)	
			{
				if(comandosLectura[i].contentEquals("CHPULSE"))
					flagLectura[i] = true;			
			}
		}
		else if(estado.contentEquals("END"))
		{
			
	        flagContinuacion = false; //Que no tenga nada mas
	        
			for(int i= 0; i< comandosLectura.length; i++)	
			{
				if(comandosLectura[i].contentEquals("CHPULSE"))
					flagLectura[i] = true;			
			}
			
			return true;
		}
		return true;
	}
	
	public boolean LeerP(Integer indice, String estado) {
        // Grows both pulse lists together until they hold indice+1 entries. Starting empty with
        // indice 2, this adds PI1, PI2 and PI3. An index already covered adds nothing.
        for(int i = SingletonConfiguracion.getInstancia().getChannelPulseInputs().size(); i < indice+1; i++)
        {
        	// Names and numbers are 1-based, while list positions are 0-based.
        	SingletonConfiguracion.getInstancia().getChannelPulseInputs().add(new ChannelPulseInputs("PI" + (i+1), i+1 ));
            SingletonConfiguracion.getInstancia().getValuesPulseInputs().add(new ValuesPulseInputs(0));
        }
        return true; 
	}
	
}
