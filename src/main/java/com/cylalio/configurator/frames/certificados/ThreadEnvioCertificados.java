/*
 * Uploads a file to a device over a MaquinaComunicacion link as a polled state machine that ticks
 * about every 300 ms. It announces the size and CRC32 with the start command, waits for OK, sends
 * the file in 300-byte chunks, pauses, then asks for the device's CRC and compares it, optionally
 * sending a key password afterwards. Replies arrive on the link's thread through paqueteRecibido,
 * which keeps the latest packet for run to inspect on its next tick. Callers poll getAvance,
 * getMensaje and fail, and may call detener to end early.
 */
package com.cylalio.configurator.frames.certificados;

import com.cylalio.configurator.comunicacion.MaquinaComunicacion;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacion;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacionFull;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

class ThreadEnvioCertificados implements ListenerComunicacionFull,ListenerComunicacion,Runnable 
{
    private EstadoCert      estado;	
    /**
     * Written by the communication thread and read by the run loop, hence volatile; each new
     * packet replaces the previous one.
     */
    private volatile String paquete;	
	private CanalesXML		canal;
	private InputStream		isFile;	
	private int				bytesEnviados;
	private int				bytesTotales;
	private CRC32			crcMaker=new CRC32();
	private String			mensaje;
	private int				avance;
	/**
	 * Tick counter used as a reply timeout (failure once it exceeds 30, about 9 s at 300 ms per
	 * tick) and as the pause length in HAGO_PAUSA.
	 */
	private int				contador;
	/**
	 * Set in MODO_CA; zero until then, which getAvance reports as 0%.
	 */
	private int				totalPasos;
	private MaquinaComunicacion	cnx;
	private String			archivo;	
	private String			comandoInicio;
	private String			comandoVerificacion;	
	private String			keyPass;
	private boolean			hayKeyPass=false;
	private boolean         detener=false;
	private boolean         fail=false;
	
	public ThreadEnvioCertificados(MaquinaComunicacion cnx,String archivo,String comandoInicio,
			String comandoVerificacion)
	{
		this.cnx=cnx;
		this.archivo=archivo;
		this.comandoInicio=comandoInicio;
		this.comandoVerificacion=comandoVerificacion;
		estado=EstadoCert.MODO_CA;
		avance=0;
		totalPasos=0;
		mensaje="";
		// Registered at construction, so replies are captured from the start; removal happens only
		// in the FIN state.
		cnx.addListener(this);
		keyPass="";
		hayKeyPass=false;
	}
	
	public ThreadEnvioCertificados(MaquinaComunicacion cnx,String archivo,String comandoInicio,
			String comandoVerificacion,String keyPass)
	{
		this.cnx=cnx;
		this.archivo=archivo;
		this.comandoInicio=comandoInicio;
		this.comandoVerificacion=comandoVerificacion;
		estado=EstadoCert.MODO_CA;
		avance=0;
		totalPasos=0;
		mensaje="";
		cnx.addListener(this);
		// Adds the ENVIAR_KEYPASS and ESPERO_RTA_KEYPASS steps after a matching CRC.
		hayKeyPass=true;
		this.keyPass=keyPass;
	}
	
	public String getMensaje()
	{
		return mensaje;
	}
	
	public boolean fail()
	{
	    return fail;
	}
	
	public int getAvance()
	{
		if (totalPasos==0)
			return 0;
		// Integer percentage, e.g. avance 3 of totalPasos 8 gives 37.
		return (avance*100)/totalPasos; 
	}
	
	public void detener()
	{
	    detener=true;
	}
	
	public void run()
	{
		File file;	
		boolean cont=true;

		while(cont)
		{    			
			switch(estado)
			{
				case MODO_CA:
								    
				    if (archivo.length() != 0)
				    {
    					file=new File(archivo);    					
    					bytesTotales=(int)file.length();
				    }
				    else
				        bytesTotales=0;
					// E.g. 1000 bytes without key password gives 4+3+1 = 8, while avance reaches 7
					// (start, OK, four chunks, verify request) before FIN sets it to 8.
					if (hayKeyPass)
						totalPasos=6+bytesTotales/300+1;
					else
						totalPasos=4+bytesTotales/300+1;
					// With no data the chunk and pause steps are skipped, e.g. 4+0+1-2 = 3.
					if (bytesTotales==0)
					    totalPasos-=2;
					// CRC of the whole file, announced to the device before sending it
					try 
					{
						crcMaker.reset();
						isFile=new FileInputStream(archivo);
						
						while(true)
						{
							byte[] aux=new byte[500];
							// Reads at most 300 bytes at a time although the buffer holds 500, the
							// same chunk size ENVIO_CA uses.
							int	leidos=isFile.read(aux, 0, 300);
							
							if(leidos==-1)
								break;
							
							byte[] aux2=new byte[leidos];
							System.arraycopy(aux, 0,aux2, 0, leidos);							
							crcMaker.update(aux2,0,leidos);
						}
					} 
					catch (Exception e) 
					{					    
					}					
					
					try {if (isFile!=null) isFile.close();} catch (IOException e) {}
					// Cleared before sending, so a quick reply is not wiped.
					paquete="";
					// The CRC goes out as lowercase hex without leading zeros, the same form
					// parsed back in ESPERO_CA_CRC.
					cnx.send("<"+comandoInicio+">ver=1 tmn="+bytesTotales+" paq=500 crc="+
							Long.toString(crcMaker.getValue(),16)+"</"+comandoInicio+">",
							CanalesXML.CANAL_TRAMA_WRITE);
					estado=EstadoCert.ESPERO_CONFIRMACION_CA;
					avance=1;
					contador=0;
					break;					
				case ESPERO_CONFIRMACION_CA:
					// Checked once per tick; the else branch allows 31 ticks, roughly 9 s, before
					// declaring a communication failure.
					if (paquete.contains("<"+comandoInicio+">OK</"+comandoInicio+">"))
					{
						System.out.println("Llega rta OK de comando "+comandoInicio);
						avance++;
						if (bytesTotales!=0)
						{
    						estado=EstadoCert.ENVIO_CA;
    						
    						try 
    						{
    							// The file is reopened for the data pass and the CRC restarted, so
    							// the value compared later is built from the bytes actually sent.
    							isFile=new FileInputStream(archivo);
    							bytesEnviados=0;
    							crcMaker.reset();
    							estado=EstadoCert.ENVIO_CA;
    						} 
    						catch (FileNotFoundException e) 
    						{    							
    							mensaje="File not found";
    						}
						}
						else
						    estado=EstadoCert.VERIFICO_CA_ENVIADO;
					}
					else
					{
						contador++;
						if (contador>30)
						{
							mensaje="Fail communication";
							estado=EstadoCert.FIN;
							fail=true;
						}
					}
					break;
				case ENVIO_CA:
					try 
					{
						System.out.println("Envio CERT");
						avance++;
						
						byte[] aux=new byte[500];
						// One chunk of up to 300 bytes per tick, so a 1000-byte file takes four
						// ticks.
						int	leidos=isFile.read(aux, 0, 300);
						byte[] aux2=new byte[leidos];
						System.arraycopy(aux, 0,aux2, 0, leidos);
						cnx.send(aux2);
						bytesEnviados+=aux2.length;
						crcMaker.update(aux2,0,leidos);
						// Compared against the size measured in MODO_CA; the stream stays open
						// until FIN closes it.
						if (bytesEnviados>=bytesTotales)
						{
							contador=0;
							estado=EstadoCert.HAGO_PAUSA;
							System.out.println("Pausa");
						}
					} 
					catch (IOException e)
					{
					
					}
					break;
				case HAGO_PAUSA:
					// Waits four ticks, about 1.2 s, before asking the device for its CRC.
					contador++;
					if (contador>3)
						estado=EstadoCert.VERIFICO_CA_ENVIADO;
					break;
				case VERIFICO_CA_ENVIADO:
					// Cleared before sending so an earlier reply cannot match and the reply is not wiped.
					paquete="";
					cnx.send("<"+comandoVerificacion+"></"+comandoVerificacion+">",CanalesXML.CANAL_TRAMA_READ);
					estado=EstadoCert.ESPERO_CA_CRC;
					avance++;
					contador=0;
					break;
				case ESPERO_CA_CRC:
					if (paquete.contains("<"+comandoVerificacion+">"))
					{
						// The hex CRC runs from just after the crc= prefix to the first space
						// anywhere in the packet, so a reply like <CMD>crc=1a2b tmn=10</CMD>
						// yields 0x1a2b.
						int indStart=paquete.indexOf("<"+comandoVerificacion+">"+"crc=");
						int indEnd=paquete.indexOf(" ");
						long crc=Long.parseLong(paquete.substring(indStart+
								("<"+comandoVerificacion+">"+"crc=").length(), indEnd),16);
						
						System.out.println("CRC envio: "+Long.toString(crcMaker.getValue(),16));
						System.out.println("CRC recibido: "+Long.toString(crc,16));
						if (crcMaker.getValue()==crc)
						{
							System.out.println("CRC certifificado CA coinciden");
							if (hayKeyPass)
								estado=EstadoCert.ENVIAR_KEYPASS;
							else
								estado=EstadoCert.FIN;																
						}
						else
						{
							System.out.println("CRC certifificado ERROR");
							mensaje="CRC error";
							fail=true;
							estado=EstadoCert.FIN;
						}
					}
					else
					{
						contador++;
						if (contador>30)
						{
							mensaje="Fail communication";
							estado=EstadoCert.FIN;
							fail=true;
						}
					}						
					break;
				case ENVIAR_KEYPASS:
					paquete="";
					cnx.send("<KEYPASS>pss="+keyPass+"</KEYPASS>",CanalesXML.CANAL_TRAMA_WRITE);
					estado=EstadoCert.ESPERO_RTA_KEYPASS;
					avance++;
					contador=0;
					break;
				case ESPERO_RTA_KEYPASS:
					if (paquete.contains("<KEYPASS>OK</KEYPASS>"))
					{
						System.out.println("Llega rta OK de comando KEYPASS");
						avance++;
						estado=EstadoCert.FIN;
					}
					else
					{
						contador++;
						if (contador>30)
						{
							mensaje="Fail communication";
							estado=EstadoCert.FIN;
							fail=true;
						}
					}
					break;				
				case FIN:
					// Progress is forced to 100% on success and failure alike; callers must check
					// fail to tell them apart.
					avance=totalPasos;
					try {if (isFile!=null) isFile.close();} catch (IOException e) {}
					cnx.removeListener(this);
					cont=false;
					break;
			}
            // After a stop request the next iteration runs FIN without sleeping, so the stream is
            // still closed and the listener removed.
            if (detener)
			    estado=EstadoCert.FIN;            
            else
                try {Thread.sleep(300);} catch (InterruptedException e) {}
		}
	}

	
	public void paqueteRecibido(String paquete, CanalesXML canal)
	{
		// Packets are kept only in states that expect or precede a text reply; during ENVIO_CA,
		// HAGO_PAUSA and FIN they are dropped.
		switch(estado)
		{
		    case MODO_CA:
			case ESPERO_CONFIRMACION_CA:
			case VERIFICO_CA_ENVIADO:
			case ESPERO_CA_CRC:
			case ENVIAR_KEYPASS:
			case ESPERO_RTA_KEYPASS:
			    	this.paquete=paquete;
			    	this.canal=canal;			    	
					break;			
		}		
	}

    @Override
    public void bytesRecibido(byte[] data)
    {
    }

    @Override
    public void puertoCerrado()
    {
    }
}
