package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.comunicacion.interprete.Parser;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Reads the device configuration as a state machine that advances one step per tick of
 * timerLectura.
 */
public class Comunicacion {
    private MaquinaComunicacion canal;
    private Parser parser;
    private Timer timerLectura;
    private EstadosComunicacion estado;
    private int contadorTimeOut;
    private boolean rtaModeloLectura;
    private int contadorEnvioLectura;
    private int reintentos;
    private boolean flagContinuacion;
    private int lecturaSiguiente;
    private int indiceEnvio;
    String[] comandosLectura;
    /**
     * Indexed by indiceEnvio, so comandosLectura must not hold more than 150 commands.
     */
    boolean[] flagLectura = new boolean[150];
    private int cantidadReintentos = 2;
    /**
     * Counted in timer ticks, so the real wait is 50 times the timer delay.
     */
    private int timeoutCnx = 50;
    // Timer-driven state machine that reads the device configuration
    private ActionListener maquinaLeerConfig = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            switch(estado) {
                case VERIFICANDO_CONEXION:
                    if (canal.isConnected()) {
                        estado = EstadosComunicacion.LEYENDO_MODELO_EN_LECTURA;
                        // Each frame gets one send plus cantidadReintentos resends, three attempts
                        // in all, before ERROR_CRITICO.
                        reintentos = cantidadReintentos;
                    } else {
                        estado = EstadosComunicacion.ERROR_CRITICO;
                    }
                    break;
                case LEYENDO_MODELO_EN_LECTURA:
                    // Must be reset and the reply flag cleared before sending, or a late tick from
                    // the previous frame would count against this one.
                    contadorTimeOut = 0;
                    rtaModeloLectura = false;
                    send("<MODEL></MODEL>", CanalesXML.CANAL_TRAMA_READ);
                    estado = EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_LECTURA;
                    contadorEnvioLectura++;
                    break;
                case VERIFICO_TIMEOUT_MODELO_EN_LECTURA:
                    if (!rtaModeloLectura) {
                        contadorTimeOut++;
                        if (contadorTimeOut == timeoutCnx) {
                            if (reintentos == 0) {
                                estado = EstadosComunicacion.ERROR_CRITICO;
                            } else {
                                reintentos--;
                                // Cancels the count of the unanswered send, so a resent frame
                                // counts only once.
                                contadorEnvioLectura--;
                                estado = EstadosComunicacion.LEYENDO_MODELO_EN_LECTURA;
                            }
                        }
                    } else {
                        estado = EstadosComunicacion.LEYENDO_PARAMETROS;
                        reintentos = cantidadReintentos;
                        indiceEnvio = 0;
                        // Clears reply flags from any earlier read, so they cannot skip commands
                        // in this one.
                        for (int i = 0 ; i < flagLectura.length; i++) {
                            flagLectura[i] = false;
                        }
                    }
                    break;
                case LEYENDO_PARAMETROS:
                    // comandosLectura must hold at least one command; index 0 is sent unchecked.
                    contadorTimeOut = 0;
                    flagContinuacion = false;
                    send("<" + comandosLectura[indiceEnvio] + ">" + "</" + comandosLectura[indiceEnvio] +">", CanalesXML.CANAL_TRAMA_READ);
                    estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
                    contadorEnvioLectura++;
                    break;
                case VERIFICO_TIMEOUT_PARAMETROS:
                    if (!flagLectura[indiceEnvio]) {
                        contadorTimeOut++;
                        if (contadorTimeOut == timeoutCnx) {
                            if (reintentos == 0) {
                                estado = EstadosComunicacion.ERROR_CRITICO;
                            } else {
                                reintentos--;
                                contadorEnvioLectura--;
                                estado = EstadosComunicacion.LEYENDO_PARAMETROS;
                            }
                        }
                    } else {
                        reintentos = cantidadReintentos;
                        if (!flagContinuacion) {
                            indiceEnvio++;
                            if (indiceEnvio < comandosLectura.length) {
                                estado = EstadosComunicacion.LEYENDO_PARAMETROS;
                            } else {
                                estado = EstadosComunicacion.LECTURA_FINALIZADA;
                            }
                        } else {
                            // A continued reply clears this flag, so the machine waits for the
                            // rest of the same command.
                            flagLectura[indiceEnvio] = false;
                            estado = EstadosComunicacion.LEYENDO_PARAMETROS_RESTANTES;
                        }
                    }
                    break;
                case LEYENDO_PARAMETROS_RESTANTES:
                    contadorTimeOut = 0;
                    // This asks for items lecturaSiguiente through maximo. With lecturaSiguiente
                    // 40 and getMBExt false, it sends "<C><S40></S40>...<S100></S100></C>". Here C
                    // is the command and S its subcommand.
                    String subCmando = parser.determinarSubComando(comandosLectura[indiceEnvio]);
                    int maximo;
                    if(!ConfigINI.getInstancia().getMBExt()){
                        maximo =100;
                    }
                    else{
                        maximo =200;
                    }
                    send("<" + comandosLectura[indiceEnvio] + ">"
                            + "<" + subCmando + lecturaSiguiente + ">" + "</" + subCmando + lecturaSiguiente + ">"
                            + "..."
                            + "<" + subCmando + maximo + ">" + "</" + subCmando + maximo + ">"
                            + "</" + comandosLectura[indiceEnvio] + ">", CanalesXML.CANAL_TRAMA_READ);
                    // This send does not raise contadorEnvioLectura.
                    estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
                    break;
                case LECTURA_FINALIZADA:
                    enviarEventos(EventosComunicacion.LECTURA_FINALIZADA);
                    // The event fires before the timer stops, and stopping it ends all further
                    // ticks.
                    timerLectura.stop();
                    break;
                case ERROR_CRITICO:
                    enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);
                    timerLectura.stop();
                    break;
                default:
                    break;
            }
        }
    };
    private boolean escrituraRemoto = false;

}
