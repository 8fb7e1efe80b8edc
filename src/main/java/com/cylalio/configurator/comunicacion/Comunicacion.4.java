package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.comunicacion.interprete.Parser;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Writes the configuration parameters through a state machine that advances one step per tick of
 * timerEscritura.
 */
public class Comunicacion {

    private MaquinaComunicacion canal;
    private Parser parser;
    private Timer timerEscritura;
    private EstadosComunicacion estado;

    private int contadorTimeOut;

    private boolean rtaModeloEscritura;
    private int contadorEnvioEscritura;
    private int reintentos;
    private int ultimoIndiceEnviado;

    String [] comandosEscritura = null;
    private int indiceEnvio;
    /**
     * Indexed by indiceEnvio, so comandosEscritura may hold at most 150 commands.
     */
    boolean [] flagEscritura = new boolean[150];
    private int cantidadReintentos = 2;
    /**
     * Counted in timer ticks, not milliseconds: 50 ticks without a reply count as one timeout.
     */
    private int timeoutCnx = 50;

    // Listener principal de la maquina de estados utilizada en el proceso de escritura de los parametros
    private ActionListener maquinaEscribirConfig = new ActionListener() {

        @Override
        public void actionPerformed (ActionEvent actionEvent) {
            switch (estado) {
                case VERIFICANDO_CONEXION:
                    if (canal.isConnected ()) {
                        estado = EstadosComunicacion.LEYENDO_MODELO_EN_TRANSFERENCIA;
                        // With cantidadReintentos at 2, each frame is sent at most three times,
                        // the first try plus two retries.
                        reintentos = cantidadReintentos;
                    } else {
                        estado = EstadosComunicacion.ERROR_CRITICO;
                    }
                    break;
                case LEYENDO_MODELO_EN_TRANSFERENCIA:
                    // Both are cleared before sending so the wait state counts from zero and only
                    // a reply to this request counts.
                    contadorTimeOut = 0;
                    rtaModeloEscritura = false;
                    send ("<MODEL></MODEL>", CanalesXML.CANAL_TRAMA_READ);
                    estado = EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA;
                    contadorEnvioEscritura++;
                    break;
                case VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA:
                    if (rtaModeloEscritura) {
                        estado = EstadosComunicacion.ESCRIBIENDO_PARAMETROS;
                        reintentos = cantidadReintentos;
                        indiceEnvio = 0;
                        ultimoIndiceEnviado = 0;
                        // Clears acknowledgements left from an earlier run so no command is
                        // skipped before it is sent.
                        for (int i = 0; i < flagEscritura.length; i++) {
                            flagEscritura[i] = false;
                        }
                    } else {
                        contadorTimeOut++;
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
                // Needs comandosEscritura to be non-null and indiceEnvio to be within its bounds
                // on entry.
                case ESCRIBIENDO_PARAMETROS:
                    contadorTimeOut = 0;
                    String aux = parser.completarTramaEscritura (
                        comandosEscritura [indiceEnvio], 
                        ultimoIndiceEnviado
                    );
                    // An empty frame means nothing is left to send for this command, so it moves
                    // to the next one.
                    if (aux.length () != 0) {
                        send (
                            "<" + 
                            comandosEscritura [indiceEnvio] + 
                            ">" +
                            aux + 
                            "</" + 
                            comandosEscritura [indiceEnvio] + 
                            ">", 
                            CanalesXML.CANAL_TRAMA_WRITE
                        );
                        estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
                        contadorEnvioEscritura++;
                    } else {
                        indiceEnvio++;
                        reintentos = cantidadReintentos;
                        if (indiceEnvio < comandosEscritura.length) {
                            estado = EstadosComunicacion.ESCRIBIENDO_PARAMETROS;
                        } else {
                            estado = EstadosComunicacion.ESCRITURA_FINALIZADA;
                        }
                    }
                    break;
                case VERIFICO_TIMEOUT_PARAMETROS:
                    if (flagEscritura [indiceEnvio]) {
                        reintentos = cantidadReintentos;
                        ultimoIndiceEnviado = parser.getUltimoIndiceEnviado ();
                        // A zero index means the command is complete; any other value means more
                        // chunks follow from the next index.
                        if (ultimoIndiceEnviado == 0) {
                            indiceEnvio++;
                            if (indiceEnvio < comandosEscritura.length) {
                                estado = EstadosComunicacion.ESCRIBIENDO_PARAMETROS;
                            } else {
                                estado = EstadosComunicacion.ESCRITURA_FINALIZADA;
                            }
                        } else {
                            // Cleared so the next chunk of the same command waits for its own
                            // acknowledgement.
                            flagEscritura [indiceEnvio] = false;
                            ultimoIndiceEnviado++;
                            estado = EstadosComunicacion.ESCRIBIENDO_PARAMETROS;
                        }
                    } else {
                        contadorTimeOut++;
                        if (contadorTimeOut == timeoutCnx) {
                            if (reintentos == 0) {
                                estado = EstadosComunicacion.ERROR_CRITICO;
                            } else {
                                reintentos--;
                                // The retry resends the same chunk, because ultimoIndiceEnviado is
                                // unchanged.
                                estado = EstadosComunicacion.ESCRIBIENDO_PARAMETROS;
                            }
                        }
                    }
                    break;
                case ERROR_CRITICO:
                    enviarEventos (EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);
                    timerEscritura.stop ();
                    break;
                // Stops without raising any event, unlike the other final states.
                case ERROR_MODELO:
                    timerEscritura.stop ();
                    break;
                case ESCRITURA_FINALIZADA:
                    enviarEventos (EventosComunicacion.ESCRITURA_FINALIZADA);
                    timerEscritura.stop ();
                    break;
                default:
                    break;
            }
        }

    };
}
