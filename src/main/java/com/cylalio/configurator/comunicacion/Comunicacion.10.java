package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.AnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class Comunicacion {

	private Timer timerModificarEstadoModem;
	private ActionListener maquinaModificarEstadoModem = new ActionListener() {
		/**
		 * Maquina de estados para modificar el estado del modem
		 */
		@Override
		public void actionPerformed(ActionEvent evento) {
			// Each tick advances one step. estado and contadorTimeOut are shared with the
			// calibration machine, so both timers running at once would overwrite each other's
			// progress.
			switch (estado) {
			// Verifico si la conexión está activa
			case VERIFICANDO_CONEXION:
				if (canal.isConnected()) {
					estado = EstadosComunicacion.MONITOREO_CANALES_ESCRITURA;
				} else {
					estado = EstadosComunicacion.ERROR_CRITICO;
				}
				break;
			case VERIFICO_TIMEOUT_PARAMETROS:
				if (!rtaModificarEstadoModem) {
					contadorTimeOut++;
					// Counts ticks without a reply and is reset to 0 on every send. With
					// timeoutCnx at 50, the 50th empty tick raises the error.
					if (contadorTimeOut == timeoutCnx) {
						estado = EstadosComunicacion.ERROR_CRITICO;
					}
				} else {
					estado = EstadosComunicacion.ESCRITURA_FINALIZADA;
				}
				break;
			case MONITOREO_CANALES_ESCRITURA:
				contadorTimeOut = 0;
				// Envío el Estado del Modem
				String cadena = "<ONMDM>val=" + estadoModem + "</ONMDM>";
				send(cadena, CanalesXML.CANAL_TRAMA_MONITOR_WRITE);
				estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
				break;
			case ERROR_CRITICO:
				enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);
				// estado stays at ERROR_CRITICO, so it must be set back before the timer is
				// started again. Otherwise the first tick stops it again.
				timerModificarEstadoModem.stop();
				break;
			case ESCRITURA_FINALIZADA:
				enviarEventos(EventosComunicacion.ESTADO_MODEM_HECHO);
				timerModificarEstadoModem.stop();
				break;
			default:
				break;

			}
		}
	};

	private Timer timerEnviarValorCalibracion;
	private ActionListener maquinaEnviarValorCalibracion = new ActionListener() {
		// Canal calibrado; se conserva entre ticks del timer para leer su estado
		private int canal = 0;

		/**
		 * Maquina de estados para enviar el valor de calibracion
		 */
		@Override
		public void actionPerformed(ActionEvent evento) {
			switch (estado) {
			// Verifico si la conexión está activa
			case VERIFICANDO_CONEXION:
				if (Comunicacion.this.canal.isConnected()) {
					estado = EstadosComunicacion.MONITOREO_CANALES_ESCRITURA;
				} else {
					estado = EstadosComunicacion.ERROR_CRITICO;
				}
				break;
			case VERIFICO_TIMEOUT_PARAMETROS:
				if (!rtaEnviarValorCalibracion) {
					contadorTimeOut++;
					if (contadorTimeOut == timeoutCnx) {
						estado = EstadosComunicacion.ERROR_CRITICO;
					}
				} else {
					estado = EstadosComunicacion.LEER_STATUS;
				}
				break;
			case MONITOREO_CANALES_ESCRITURA:
				contadorTimeOut = 0;
				AnalogInputs entrada;
				canal = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(Comunicacion.this.entrada).getSource();
				// The source number is one above the list index: a source of 3 reads element 2 and
				// is sent as CH2.
				canal -= 1;
				entrada = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(canal);
				// Reinicio el estado de la entrada
				entrada.setEstado(0);
				// Envío el valor del punto de calibración
				String cadena = "<CALIB>";
				// With canal 0, punto 2 and valorCalibracion 1500 this builds <CALIB><CH0>lvl=2
				// val=1500</CH0></CALIB>.
				cadena += "<CH" + canal + ">";
				cadena += "lvl=" + punto + " val=" + valorCalibracion;
				cadena += "</CH" + canal + ">";
				cadena += "</CALIB>";
				// The input's estado was just cleared to 0, so VERIFICANDO_STATUS can only finish
				// after a read reply sets it to 1 again.
				send(cadena, CanalesXML.CANAL_TRAMA_WRITE);
				estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
				break;
			case LEER_STATUS:
				// Leo el estado del canal
				String cadenaLectura = "<CALIB>";
				cadenaLectura += "<CH" + canal + ">";
				cadenaLectura += "</CH" + canal + ">";
				cadenaLectura += "</CALIB>";
				send(cadenaLectura, CanalesXML.CANAL_TRAMA_READ);
				estado = EstadosComunicacion.VERIFICANDO_STATUS;
				break;
			// Alternates with LEER_STATUS, so a status read goes out on every second tick until
			// the input reports 1.
			case VERIFICANDO_STATUS:
				if (SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(canal)
						.getEstado() == 1) {
					estado = EstadosComunicacion.ESCRITURA_FINALIZADA;
				} else {
					estado = EstadosComunicacion.LEER_STATUS;
				}
				break;
			case ERROR_CRITICO:
				enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);
				timerEnviarValorCalibracion.stop();
				break;
			case ESCRITURA_FINALIZADA:
				enviarEventos(EventosComunicacion.ESTADO_MODEM_HECHO);
				timerEnviarValorCalibracion.stop();
				break;
			}
		}
	};
	private int punto;
	private boolean rtaEnviarValorCalibracion;
	private boolean rtaModificarEstadoModem;
	private EstadosComunicacion estado;
	private int contadorTimeOut;
	private int estadoModem;
	private int valorCalibracion;
	private int entrada;
	private MaquinaComunicacion canal;
	String modeloLocal = "";

	/**
	 * Cantidad de reintentos con la placa
	 */
	private int cantidadReintentos = 2;
	/**
	 * Cantidad de ciclos sin respuesta antes de dar error
	 */
	private int timeoutCnx = 50;

	/**
	 * 0 is USB, 1 is Mw and 2 is Eth. Any other value takes the USB settings.
	 */
	public void indicarTipoComunicacion(int tipo) {
		switch (tipo) {
		case 0:
			cantidadReintentos = ConfigINI.getInstancia().getReintentosUsb();
			timeoutCnx = ConfigINI.getInstancia().getTimeoutUsb();
			break;
		case 1:
			cantidadReintentos = ConfigINI.getInstancia().getReintentosMw();
			timeoutCnx = ConfigINI.getInstancia().getTimeoutMw();
			break;
		case 2:
			cantidadReintentos = ConfigINI.getInstancia().getReintentosEth();
			timeoutCnx = ConfigINI.getInstancia().getTimeoutEth();
			break;
		default:
			cantidadReintentos = ConfigINI.getInstancia().getReintentosUsb();
			timeoutCnx = ConfigINI.getInstancia().getTimeoutUsb();
			break;
		}
	}
}
