package com.cylalio.configurator.comunicacion;
import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.Timer;

/**
 * Clase que se encarga de realizar la comunicación con el equipo y reportar eventos de estado
 * a los objetos suscriptos.
 */
public class Comunicacion {

    /**
     * Canal de comunicación
     */
    private MaquinaComunicacion canal;
    /**
     * Cantidad de ciclos de espera de la respuesta de puesta en hora
     */
    private int timeoutCnx = 50;
    /**
     * Variable para manejar el borrado de registros
     */
    private Timer timerBorradoRegistros;
    /**
     * Variable para manejar la puesta en hora
     */
    private Timer timerPuestaEnHora;
    /**
     * Variable estado de las máquinas de borrado de registros y puesta en hora
     */
    private EstadosComunicacion estado;
    /**
     * Variable temporal para time out del equipo
     */
    private int contadorTimeOut;
    /**
     * Variable de respuesta de borrado de memorias
     */
    private boolean rtaBorradoMemoria;
    /**
     * Variable de respuesta de puesta en hora
     */
    private boolean rtaPuestaEnHora;
    /**
     * Máquina de borrado de registros
     */
    private ActionListener maquinaBorradoRegistros = new ActionListener() {
        // Each timer tick advances one step, so a lost connection found here is reported on the
        // next tick.
        @Override
        public void actionPerformed(ActionEvent e) {
            switch (estado) {
                //Chequeo la conexión
                case VERIFICANDO_CONEXION:
                    if (canal.isConnected()) {
                        estado = EstadosComunicacion.MONITOREO_CANALES_ESCRITURA;
                    } else {
                        estado = EstadosComunicacion.ERROR_CRITICO;
                    }
                    break;
                // The response flag is only read here, so a flag left true from an earlier run
                // ends the wait on the first tick.
                case VERIFICO_TIMEOUT_PARAMETROS:
                    //Verifico si recibí respuesta de borrado de memoria
                    if (!rtaBorradoMemoria) {
                        contadorTimeOut++;
                        // Deletion waits a fixed 1200 ticks rather than timeoutCnx. Equality is
                        // enough because the counter restarts at zero when the frame is sent and
                        // stops counting once the state leaves this case.
                        if (contadorTimeOut == 1200) {
                            //No hubo respuesta del equipo
                            estado = EstadosComunicacion.ERROR_CRITICO;
                        }
                    } else {
                        estado = EstadosComunicacion.ESCRITURA_FINALIZADA;
                    }
                    break;
                //Monitoreo la escritura del canal
                case MONITOREO_CANALES_ESCRITURA:
                    // The counter is reset before sending, so the wait counts from this frame.
                    contadorTimeOut = 0;
                    //Envío la trama de borrado de registros a la tarjeta
                    send("<HIST>del=1</HIST>", CanalesXML.CANAL_TRAMA_MONITOR_WRITE);
                    enviarEventos(EventosComunicacion.BORRADO_INICIADO);
                    estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
                    break;
                case ERROR_CRITICO:
                    enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);
                    // Stopping the timer after the event means each end state is reported once per
                    // run.
                    timerBorradoRegistros.stop();
                    break;
                case ESCRITURA_FINALIZADA:
                    enviarEventos(EventosComunicacion.BORRADO_FINALIZADO);
                    timerBorradoRegistros.stop();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Fecha a enviar en la puesta en hora; si está vacía se usa la hora actual
     */
    private String fecha;
    /**
     * Máquina de puesta en hora
     */
    private ActionListener maquinaPuestaEnHora = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Both machines share estado and contadorTimeOut, so running both timers at once would
            // let each one advance the other's state.
            switch (estado) {
                //Chequeo la conexión
                case VERIFICANDO_CONEXION:
                    if (canal.isConnected()) {
                        estado = EstadosComunicacion.MONITOREO_CANALES_ESCRITURA;
                    } else {
                        estado = EstadosComunicacion.ERROR_CRITICO;
                    }
                    break;
                case VERIFICO_TIMEOUT_PARAMETROS:
                    //Verifico si recibí respuesta de puesta en hora
                    if (!rtaPuestaEnHora) {
                        contadorTimeOut++;
                        // Gives up after timeoutCnx ticks without a response, which is 50 unless
                        // changed.
                        if (contadorTimeOut == timeoutCnx) {
                            //No hubo respuesta del equipo
                            estado = EstadosComunicacion.ERROR_CRITICO;
                        }
                    } else {
                        estado = EstadosComunicacion.ESCRITURA_FINALIZADA;
                    }
                    break;
                //Monitoreo la escritura del canal
                case MONITOREO_CANALES_ESCRITURA:
                    contadorTimeOut = 0;
                    String fechaStr;
                    // fecha must not be null here. An empty string means the current time is sent.
                    if (fecha.length() == 0) {
                        long actual = new Date().getTime();
                        // The day/month/year-hours:minutes:seconds layout uses 24-hour time and is
                        // sent as the clk value.
                        SimpleDateFormat ENVIAR_FECHA = new SimpleDateFormat("dd/MM/yyyy-HH:mm:ss");
                        String timeZone = getGMT();
                        // The offset from getGMT is appended to "GMT". TimeZone falls back to
                        // plain GMT when the resulting ID is not recognized.
                        ENVIAR_FECHA.setTimeZone(TimeZone.getTimeZone("GMT" + timeZone ));
                        fechaStr = String.valueOf(ENVIAR_FECHA.format(actual));
                    } else {
                        fechaStr = fecha;
                    }
                    //Envío la trama de puesta en hora a la tarjeta
                    send("<HIST>clk=" + fechaStr + "</HIST>", CanalesXML.CANAL_TRAMA_MONITOR_WRITE);
                    // Unlike deletion, no start event is sent for the clock setting.
                    estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
                    break;
                case ERROR_CRITICO:
                    enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);
                    timerPuestaEnHora.stop();
                    break;
                case ESCRITURA_FINALIZADA:
                    enviarEventos(EventosComunicacion.PUESTO_EN_HORA);
                    timerPuestaEnHora.stop();
                    break;
                default:
                    break;
            }
        }
    };
}
