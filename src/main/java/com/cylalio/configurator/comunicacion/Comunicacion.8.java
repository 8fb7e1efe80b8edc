package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class Comunicacion {
    //region VARIABLES
    private MaquinaComunicacion canal;
    private Timer timerEnvioContador;
    private Timer timerEnvioSalida;
    private EstadosComunicacion estado;
    private int contadorTimeOut;
    private boolean rtaEnvioContador;
    private boolean rtaEnvioSalida;
    private int timeoutCnx = 50;
    private int contador;
    private int valorContador;
    private int salida;
    private boolean valorSalida;

    private ActionListener maquinaEnvioContador = new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            // Both listeners share estado and contadorTimeOut, so only one of the two timers may
            // run at a time. Each timer tick advances at most one state.
            switch (estado) {
                case VERIFICANDO_CONEXION:
                    // The link is checked once per run. A closed channel goes straight to
                    // ERROR_CRITICO with no retry.
                    if (canal.isConnected()) {
                        estado = EstadosComunicacion.LEYENDO_MODELO_EN_TRANSFERENCIA;
                    } else {
                        estado = EstadosComunicacion.ERROR_CRITICO;
                    }
                    break;
                case LEYENDO_MODELO_EN_TRANSFERENCIA:
                    contadorTimeOut = 0;
                    // Cleared before sending so that a reply flag left over from an earlier write
                    // does not end this wait at once.
                    rtaEnvioContador = false;
                    StringBuilder envioTrama = new StringBuilder();
                    // With contador 3 and valorContador 10, the frame is
                    // <PULSE><P3>val=10</P3></PULSE>.
                    envioTrama.append("<PULSE><P").append(contador).append(">");
                    envioTrama.append("val=").append(valorContador);
                    envioTrama.append("</P").append(contador).append("></PULSE>");
                    send(envioTrama.toString(), CanalesXML.CANAL_TRAMA_MONITOR_WRITE);
                    estado = EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA;
                    break;
                case VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA:
                    if (!rtaEnvioContador) {
                        contadorTimeOut++;
                        // The wait is counted in timer ticks, so the timeout is timeoutCnx ticks
                        // times the timer delay. The == test works because the count restarts at 0
                        // before each send.
                        if (contadorTimeOut == timeoutCnx) {
                            estado = EstadosComunicacion.ERROR_CRITICO;
                        }
                    } else {
                        estado = EstadosComunicacion.ESCRITURA_FINALIZADA;
                    }
                    break;
                case ERROR_CRITICO:
                    enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);
                    // Stopping the timer means the event is sent once, and estado keeps this value
                    // afterwards.
                    timerEnvioContador.stop();
                    break;
                case ESCRITURA_FINALIZADA:
                    enviarEventos(EventosComunicacion.CAMBIO_DE_CONTADOR_FINALIZADO);
                    timerEnvioContador.stop();
                    break;
            }
        }
    };

    private ActionListener maquinaEnvioSalida = new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            switch (estado) {
                case VERIFICANDO_CONEXION:
                    if (canal.isConnected()) {
                        estado = EstadosComunicacion.LEYENDO_MODELO_EN_TRANSFERENCIA;
                    } else {
                        estado = EstadosComunicacion.ERROR_CRITICO;
                    }
                    break;
                case LEYENDO_MODELO_EN_TRANSFERENCIA:
                    contadorTimeOut = 0;
                    rtaEnvioSalida = false;
                    StringBuilder envioTrama = new StringBuilder();
                    envioTrama.append("<OUTPUT><O").append(salida).append(">");
                    // The boolean goes out as 1 or 0. For example, salida 2 set to true gives
                    // <OUTPUT><O2>val=1</O2></OUTPUT>.
                    envioTrama.append("val=").append(valorSalida ? "1" : "0");
                    envioTrama.append("</O").append(salida).append("></OUTPUT>");
                    send(envioTrama.toString(), CanalesXML.CANAL_TRAMA_MONITOR_WRITE);
                    estado = EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA;
                    break;
                case VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA:
                    if (!rtaEnvioSalida) {
                        contadorTimeOut++;
                        if (contadorTimeOut == timeoutCnx) {
                            estado = EstadosComunicacion.ERROR_CRITICO;
                        }
                    } else {
                        estado = EstadosComunicacion.ESCRITURA_FINALIZADA;
                    }
                    break;
                case ERROR_CRITICO:
                    enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);
                    timerEnvioSalida.stop();
                    break;
                case ESCRITURA_FINALIZADA:
                    enviarEventos(EventosComunicacion.CAMBIO_DE_SALIDA_FINALIZADO);
                    timerEnvioSalida.stop();
                    break;
            }
        }
    };

    boolean rtaStopHist = false;
    int rtaHistRecibidos = 0 ;
    boolean cancelarLectura = false;

}
