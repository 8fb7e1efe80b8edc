package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.comunicacion.interprete.Comando;
import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacionEvents;
import com.cylalio.configurator.comunicacion.interprete.Parser;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Timer;

public class Comunicacion{
	private MaquinaComunicacion canal;

	private Parser parser;
	private Timer timerWifi, timerEscritura, timerLectura, timerMonitoreo, timerBorradoRegistros,timerPuestaEnHora,timerCambioDeBanda,
		timerEnvioContador,timerEnvioAnalog,timerEnvioSalida,timerRecepcionHistoricos,timerEnvioActivacionAnalogica,
		timerModificarEstadoModem,timerEnviarValorCalibracion,timerLecturaWifi;
	private EstadosComunicacion estado,estadoWifi;
	private int contadorTimeOut, contadorTimeOutWifi;
	private boolean 
	rtaModeloLectura, rtaModeloLecturaWifi, rtaModeloEscritura, rtaModeloMonitoreo, rtaBorradoMemoria,
	rtaPuestaEnHora, rtaBandaEscritura, rtaResetEscritura,rtaEnvioContador,rtaEnvioAnalog, rtaEnvioSalida;
	private int contadorEnvioEscritura,
	contadorEnvioLectura,reintentos,reintentosWifi;
	private int ultimoIndiceEnviado;	
	private int contadorEnvioLecturaWifi;
	private boolean flagContinuacion;
	private int lecturaSiguiente;


	String [] comandosEscritura = null;
	Vector<ListenerComunicacionEvents> listenerComunicacionEvents = new Vector<ListenerComunicacionEvents>();

	private int indiceEnvio;		//indice del valor a enviar

	String [] comandosLectura;
	String [] comandosEscrituraLocal;
	String [] comandosMonitoreo;
	String [] comandosEscrituraRemoto;

	boolean [] flagLectura = new boolean[150];
	boolean [] flagEscritura = new boolean[150];
	boolean [] flagMonitoreo = new boolean[150];	

	private int cantidadReintentos=2;

	private int timeoutCnx = 50;

	private int rtaScanWifi =0,rtaScanWifiLista=0;
	private boolean flagLecturaWifi = false;

	Comando cmdTCP,cmdMODBUS;

	// Maquina de estados de la busqueda y lectura de redes WiFi, avanzada por timerWifi
	private ActionListener maquinaLeerRedesWifi = new ActionListener(){
		public void actionPerformed(ActionEvent actionEvent)
		{
			switch(estadoWifi){

			case HACER_BUSQUEDA_WIFI:
				// The scan is started on the write channel, while its status and results are
				// queried on the read channel.
				send("<WIFIST>sst=1</WIFIST>",CanalesXML.CANAL_TRAMA_MONITOR_WRITE);
				estadoWifi = EstadosComunicacion.ESPERA;
				// Cleared on each new scan so a result left from an earlier scan cannot pass
				// CHECK_BUSQUEDA_OK.
				rtaScanWifi = 0;
				contadorEnvioLecturaWifi  = 0;
				break;					
			case ESPERA:
				// After the scan request, 51 ticks pass before the first status query is sent.
				if(++contadorEnvioLecturaWifi > 50){
					contadorEnvioLecturaWifi = 0;
					estadoWifi = EstadosComunicacion.ESPERAR_BUSQUEDA_WIFI;
				}
				break;
			case ESPERAR_BUSQUEDA_WIFI:
				contadorTimeOutWifi=0;
				send("<WIFIST></WIFIST>",CanalesXML.CANAL_TRAMA_MONITOR_READ);

				estadoWifi = EstadosComunicacion.CHECK_BUSQUEDA_OK;						

				break;
			case CHECK_BUSQUEDA_OK:		
				if(rtaScanWifi == 1){
					estadoWifi = EstadosComunicacion.LEER_REDES_WIFI;
					reintentosWifi = 0;
					// Cleared before the list request so only a reply to this request can end the
					// read.
					rtaScanWifiLista = 0;
					contadorEnvioLecturaWifi = 0;
				}else{
					if(++contadorEnvioLecturaWifi > 30){
						reintentosWifi++;
						if(reintentosWifi > 1){
							estadoWifi = EstadosComunicacion.ERROR_CRITICO;
						}
						else{
							estadoWifi = EstadosComunicacion.HACER_BUSQUEDA_WIFI;
						}
					}else if(contadorEnvioLecturaWifi % 5 == 0 ){
						estadoWifi = EstadosComunicacion.ESPERAR_BUSQUEDA_WIFI;
					}
				}
				break;
			case LEER_REDES_WIFI:		
				send("<SCANWIFI></SCANWIFI>",CanalesXML.CANAL_TRAMA_MONITOR_READ);
				estadoWifi = EstadosComunicacion.CHECK_LECTURA_SCAN;
				break;
			case CHECK_LECTURA_SCAN:
				if(rtaScanWifiLista == 1){
					estadoWifi = EstadosComunicacion.LECTURA_FINALIZADA;	
				}else{
					// The list read allows up to 2000 ticks, counted from the zero set when the
					// scan was confirmed.
					if(contadorEnvioLecturaWifi > 2000){	
						reintentosWifi++;
						if(reintentosWifi > 1){
							estadoWifi = EstadosComunicacion.ERROR_CRITICO;
						}else{
							estadoWifi = EstadosComunicacion.LEER_REDES_WIFI;
						}
					}
					contadorEnvioLecturaWifi++;
				}
				break;
			case ERROR_CRITICO:
				enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);
				// Terminal states stop the timer but keep estadoWifi, so restarting the timer
				// alone would fire the same event again on the next tick.
				timerWifi.stop();
				break;
			case LECTURA_FINALIZADA:
				enviarEventos(EventosComunicacion.LECTURA_WIFI_FINALIZADA);
				timerWifi.stop();
				break;
			default:
				break;
			}
		}
	};
}
