package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.Sim;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

@SuppressWarnings("unchecked")
public class Comunicacion {
	
	private MaquinaComunicacion canal;

	// ESTADOS Y MAQUINA DE ESTADOS DEL CAMBIO DE BANDA
	private EstadosComunicacion estado; 	
	private Timer timerCambioDeBanda;
	private int contadorTimeOut;
	/**
	 * Counted in timer ticks: a confirmation must arrive within 50 ticks, or the sequence goes to
	 * ERROR_CRITICO.
	 */
	private int timeoutCnx = 50;
	private boolean rtaResetEscritura;
	private boolean rtaBandaEscritura;
	private ActionListener maquinaCambioDeBanda = new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			switch (estado) {
			case VERIFICANDO_CONEXION:
				
				// VERIFICO SI SE PUDO FORMAR LA CONEXION
				if (canal.isConnected()) {
					estado = EstadosComunicacion.LEYENDO_MODELO_EN_TRANSFERENCIA;
				} else {
					estado = EstadosComunicacion.ERROR_CRITICO;
				}
				break;
				
			case LEYENDO_MODELO_EN_TRANSFERENCIA:
								
				// ESCRIBO LA BANDA EN EL EQUIPO
				contadorTimeOut = 0;
				// Cleared before sending, so a confirmation left over from an earlier write is not
				// taken as the reply to this one.
				rtaBandaEscritura = false;
				// Requires at least one SIM in the configuration; the band always comes from the
				// first SIM.
				send("<BAND>bnd=" + ((Sim) SingletonConfiguracion.getInstancia().getSims().get(0)).getBandaGSM().numeroDeBanda() + "</BAND>", CanalesXML.CANAL_TRAMA_WRITE);								
				estado = EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA;
				break;
				
			case VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA:
				
				// SI NO SE RECIBIO CONFIRMACION VERIFICO EL TIME OUT SINO ESCRIBO LOS PARAMETROS DE CONFIGURACION
				if (!rtaBandaEscritura){
					contadorTimeOut++;
					// The counter is zeroed before each send, so it reaches timeoutCnx exactly and
					// this equality test fires once.
					if (contadorTimeOut == timeoutCnx){
						estado = EstadosComunicacion.ERROR_CRITICO; 
					}					
				} else {
					// The reset is sent only after the band write is confirmed.
					estado = EstadosComunicacion.ESCRIBIENDO_PARAMETROS; 
				}								
				break;

			case VERIFICO_TIMEOUT_PARAMETROS:
				
				// SI NO SE RECIBIO CONFIRMACION VERIFICO EL TIME OUT SINO FINALIZO LA ESCRITURA
				if (!rtaResetEscritura){
					contadorTimeOut++;
					if (contadorTimeOut == timeoutCnx){
						estado = EstadosComunicacion.ERROR_CRITICO; 
					}
				} else {
					estado = EstadosComunicacion.ESCRITURA_FINALIZADA; 
				}				
				break;

			case ESCRIBIENDO_PARAMETROS:
				// ENVIO EL RESET AL EQUIPO
				contadorTimeOut = 0;
				send("<RESET>rst=1</RESET>", CanalesXML.CANAL_TRAMA_WRITE);				
				estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
				break;

			case ERROR_CRITICO:
				
				// ENVIO EL EVENTO DE NO HABER RESPUESTA DEL EQUIPO AL CAMBIO DE BANDA
				enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);								
				// Stopping the timer ends the sequence, so the event is sent only once.
				timerCambioDeBanda.stop();				
				break;
				
			case ESCRITURA_FINALIZADA:
				
				// LA ESCRITURA A TERMINADO, ENVIO EL EVENTO CORRESPONDIENTE PARA QUE SE LO INFORME A USUARIO.
				enviarEventos(EventosComunicacion.CAMBIO_DE_BANDA_FINALIZADO);
				timerCambioDeBanda.stop();

			default:
				break;
			}
		}
	};

	
	
	
	// ESTADOS Y MAQUINA DE ESTADOS DE ENVIO DE UN VALOR ANALOG
	private int analog;
	private int valorAnalog;
	private boolean rtaEnvioAnalog;
	private Timer timerEnvioAnalog;
	
	private ActionListener maquinaEnvioAnalog = new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			switch (estado) {
			case VERIFICANDO_CONEXION:
				
				// VERIFICO SI SE PUDO FORMAR LA CONEXION
				if (canal.isConnected()) {
					estado = EstadosComunicacion.LEYENDO_MODELO_EN_TRANSFERENCIA;
				} else {
					estado = EstadosComunicacion.ERROR_CRITICO;
				}
				break;
				
			case LEYENDO_MODELO_EN_TRANSFERENCIA:
								
				// ENVIO EL VALOR ANALOG AL EQUIPO
				contadorTimeOut = 0;
				rtaEnvioAnalog = false;
				// With analog 2 and valorAnalog 500 this sends
				// "<ANALOG><AN2>val=500</AN2></ANALOG>". It goes on the monitor write channel, not
				// the frame write channel.
				send("<ANALOG><AN"+analog+">val="+valorAnalog+"</AN"+analog+"></ANALOG>", CanalesXML.CANAL_TRAMA_MONITOR_WRITE);								
				estado = EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA;
				break;
				
			case VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA:
				
				// SI NO SE RECIBIO CONFIRMACION VERIFICO EL TIME OUT SINO FINALIZO LA ESCRITURA
				if (!rtaEnvioAnalog){
					contadorTimeOut++;
					if (contadorTimeOut == timeoutCnx){
						estado = EstadosComunicacion.ERROR_CRITICO; 
					}					
				} else {
					estado = EstadosComunicacion.ESCRITURA_FINALIZADA; 
				}								
				break;

			case ERROR_CRITICO:
				
				// ENVIO EL EVENTO DE NO HABER RESPUESTA DEL EQUIPO AL ENVIO DEL VALOR ANALOG
				enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);								
				timerEnvioAnalog.stop();				
				break;
				
			case ESCRITURA_FINALIZADA:
				
				// LA ESCRITURA A TERMINADO, ENVIO EL EVENTO CORRESPONDIENTE PARA QUE SE LO INFORME A USUARIO.
				enviarEventos(EventosComunicacion.CAMBIO_DE_CONTADOR_FINALIZADO);
				timerEnvioAnalog.stop();
				
			}
		}
	};	
	
	
	
	// ENVIO DE UN VALOR CONTADOR
	private int contador;
	private int valorContador;
	
}
