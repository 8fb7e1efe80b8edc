package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class Comunicacion {
    
    /**
     * Maquina de Comunicacion
     */
    private MaquinaComunicacion canal;

    private Timer timerLecturaWifi;
    private EstadosComunicacion estadoWifi;
    private int contadorTimeOutWifi;
    
    /* indica si llego la respuesta del modelo durante la lectura wifi */
    private boolean rtaModeloLecturaWifi;
    
    /* cantidad de reintentos frente a una falla en la comunicacion */
    private int reintentosWifi;
    private int cantidadReintentos = 2;
    
    /* cantidad maxima de ciclos del temporizador a esperar que el equipo de una respuesta */
    private int timeoutCnx = 50; 
    private boolean flagLecturaWifi = false;
    
    /* maquina de estados de la lectura de la configuracion wifi, avanza un paso por cada ciclo del temporizador */
    private ActionListener maquinaLeerConfigWifi = new ActionListener() {
        
        @Override
        public void actionPerformed(ActionEvent e) {
            switch(estadoWifi){
                case VERIFICANDO_CONEXION:
                    
                    if (canal.isConnected()) {
                        estadoWifi = EstadosComunicacion.LEYENDO_MODELO_EN_LECTURA;
                        reintentosWifi = cantidadReintentos;
                    } else {
                        // No retries when there is no connection; fail at once.
                        estadoWifi = EstadosComunicacion.ERROR_CRITICO;
                    }
                    break;
                    
                case LEYENDO_MODELO_EN_LECTURA:
                    
                    // Start each attempt with a fresh counter and no response, so a retry gets its
                    // full wait.
                    contadorTimeOutWifi = 0;
                    rtaModeloLecturaWifi = false;
                    send("<MODEL></MODEL>", CanalesXML.CANAL_TRAMA_READ);
                    estadoWifi = EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_LECTURA;
                    break;
                    
                case VERIFICO_TIMEOUT_MODELO_EN_LECTURA:
                   
                    if (!rtaModeloLecturaWifi) {
                        contadorTimeOutWifi++;
                        
                        // Counting works only because each send resets the counter to zero. With
                        // timeoutCnx = 50, each attempt waits 50 timer ticks.
                        if (contadorTimeOutWifi == timeoutCnx) {
                            // Zero means the last attempt is used up. With cantidadReintentos = 2,
                            // MODEL is sent up to 3 times, about 150 ticks of waiting.
                            if (reintentosWifi==0) {
                                estadoWifi = EstadosComunicacion.ERROR_CRITICO;
                            } else {
                                reintentosWifi--;
                                estadoWifi = EstadosComunicacion.LEYENDO_MODELO_EN_LECTURA;
                            }
                        }
                    } else {
                        estadoWifi = EstadosComunicacion.LEYENDO_PARAMETROS;
                        // Give the parameter read its own full retry budget instead of what the
                        // model read left over.
                        reintentosWifi = cantidadReintentos;
                        // Clear the parameter flag before asking for them, so a value left over
                        // from an earlier read is not taken as this answer.
                        flagLecturaWifi = false;
                    }
                    break;
                    
                case LEYENDO_PARAMETROS:
                    
                    contadorTimeOutWifi = 0;
                    send("<WIFI></WIFI>", CanalesXML.CANAL_TRAMA_READ);
                    estadoWifi = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
                    break;
                    
                case VERIFICO_TIMEOUT_PARAMETROS:
                    
                    if (!flagLecturaWifi) {
                        contadorTimeOutWifi++;
                        
                        if (contadorTimeOutWifi == timeoutCnx) {
                            
                            if (reintentosWifi==0) {
                                estadoWifi = EstadosComunicacion.ERROR_CRITICO;
                            } else {
                                reintentosWifi--;
                                estadoWifi = EstadosComunicacion.LEYENDO_PARAMETROS;
                            }
                        }
                    } else {
                        reintentosWifi = cantidadReintentos;
                        estadoWifi = EstadosComunicacion.LECTURA_FINALIZADA;
                    }
                    break;
                    
                case ERROR_CRITICO:
                    enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO_WIFI);
                    // Stop the timer here. Otherwise the state stays ERROR_CRITICO and the event
                    // is sent again on every tick.
                    timerLecturaWifi.stop();
                    break;
                    
                case LECTURA_FINALIZADA:
                    enviarEventos(EventosComunicacion.LECTURA_FINALIZADA_WIFI);
                    timerLecturaWifi.stop();
                    break;

                default:
                    break;
            }
        }
    };
}
