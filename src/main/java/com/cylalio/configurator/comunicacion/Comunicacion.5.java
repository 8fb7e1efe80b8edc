package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class Comunicacion {

	private MaquinaComunicacion canal;
	private Timer timerMonitoreo;
	private EstadosComunicacion estado;

	private int contadorTimeOut;
	private boolean rtaModeloMonitoreo;
	private int reintentos;
	private int indiceEnvio;
	String[] comandosMonitoreo;
	boolean[] flagMonitoreo = new boolean[150];

	private int cantidadReintentos = 2;
	private int timeoutCnx = 50;

	// Monitoring state machine, advanced one step on each timer tick
	private ActionListener maquinaMonitoreo = new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
			switch (estado) {
			case ERROR_MODELO:
				timerMonitoreo.stop();
				break;

			case MONITOREO_CANALES:
				contadorTimeOut = 0;
				send(new StringBuilder().append("<").append(comandosMonitoreo[indiceEnvio]).append(">")
						.append("</").append(comandosMonitoreo[indiceEnvio]).append(">").toString(),
						CanalesXML.CANAL_TRAMA_MONITOR_READ);
				estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
				break;

			case VERIFICANDO_CONEXION:
				if (canal.isConnected()) {
					estado = EstadosComunicacion.LEYENDO_MODELO_EN_TRANSFERENCIA;
					reintentos = cantidadReintentos;
				} else {
					estado = EstadosComunicacion.ERROR_CRITICO;
				}
				break;

			case ERROR_CRITICO:
				enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);
				// Stopping the timer keeps the event from being sent on every later tick.
				timerMonitoreo.stop();
				break;

			case LEYENDO_MODELO_EN_TRANSFERENCIA:
				contadorTimeOut = 0;
				// Cleared before sending so that only a reply to this request can advance the
				// machine.
				rtaModeloMonitoreo = false;
				send("<MODEL>" + "</MODEL>", CanalesXML.CANAL_TRAMA_READ);
				estado = EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_MONITOREO;
				break;

			case VERIFICO_TIMEOUT_MODELO_EN_MONITOREO:
				if (rtaModeloMonitoreo) {
					estado = EstadosComunicacion.MONITOREO_CANALES;
					reintentos = cantidadReintentos;
					indiceEnvio = 0;
					for (int i = 0; i < flagMonitoreo.length; i++)
						flagMonitoreo[i] = false;

				} else {
					contadorTimeOut++;
					// Timeout is counted in timer ticks, not time: after timeoutCnx ticks without
					// a reply the request is resent. With cantidadReintentos at 2 that allows
					// three sends before ERROR_CRITICO.
					if (contadorTimeOut == timeoutCnx) {
						if (reintentos == 0) {
							estado = EstadosComunicacion.ERROR_CRITICO;
						} else {
							reintentos--;
							estado = EstadosComunicacion.LEYENDO_MODELO_EN_TRANSFERENCIA;
						}
					}
				}
				break;

			case VERIFICO_TIMEOUT_PARAMETROS:
				// Stays here, ticking toward the timeout, until the flag for the current command's
				// index is set.
				if (!flagMonitoreo[indiceEnvio]) {
					contadorTimeOut++;
					if (contadorTimeOut == timeoutCnx) {
						if (reintentos == 0) {
							estado = EstadosComunicacion.ERROR_CRITICO;
						} else {
							reintentos--;
							estado = EstadosComunicacion.MONITOREO_CANALES;
						}
					}
				} else {
					indiceEnvio++;
					// The retry budget is restored for each command, so retries are counted per
					// command.
					reintentos = cantidadReintentos;
					if (indiceEnvio < comandosMonitoreo.length) {
						estado = EstadosComunicacion.MONITOREO_CANALES;
					} else {
						
						// After the last command the cycle restarts from index 0 with cleared
						// flags, so monitoring repeats until an error stops the timer.
						enviarEventos(EventosComunicacion.MONITOREO_FINALIZADO);
						
						estado = EstadosComunicacion.MONITOREO_CANALES;
						indiceEnvio = 0;
						for (int i = 0; i < flagMonitoreo.length; i++)
							flagMonitoreo[i] = false;
					}
				}
				break;
			}
		}

	};

}
