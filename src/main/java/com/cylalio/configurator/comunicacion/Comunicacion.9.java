package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Maneja la comunicacion con el equipo mediante maquinas de estados que
 * avanzan con cada tick de sus timers. Los mensajes se escriben en el canal
 * con send(), indicando el mensaje y el canal donde se quiere escribir.
 */
public class Comunicacion
{
   // Miembros de la clase.
   private MaquinaComunicacion canal;
   private Timer timerRecepcionHistoricos;
   private Timer timerEnvioActivacionAnalogica;
   /**
    * Both state machines read and write this one field, so only one of their timers should run at
    * a time or each will see the other's states.
    */
   private EstadosComunicacion estado;


   /**
    * Shared by both machines and counted in timer ticks, not time units.
    */
   private int contadorTimeOut;
   /**
    * Tick limit for the analog activation reply; the historics machine uses a fixed 500 instead.
    */
   private int timeoutCnx = 50;

   // Maquina de estados, encargada de recibir los historicos
   boolean rtaStopHist = false;
   int rtaHistRecibidos = 0;

   private ActionListener maquinaLecturaHistoricos = new ActionListener()
   {
      public void actionPerformed( ActionEvent e )
      {
         switch ( estado )
         {
         case VERIFICANDO_CONEXION:
            if ( canal.isConnected() )
            {
               estado = EstadosComunicacion.DETENIENDO_HISTORICOS;
            }
            else
            {
               estado = EstadosComunicacion.ERROR_CRITICO;
            }
            break;

         case ERROR_CRITICO:
            enviarEventos( EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO );
            // Stopping the timer here keeps the event from being sent again on every later tick.
            timerRecepcionHistoricos.stop();
            break;

         case LECTURA_FINALIZADA:
            enviarEventos( EventosComunicacion.LECTURA_HISTORICOS_FINALIZADA );
            timerRecepcionHistoricos.stop();
            break;

         case DETENIENDO_HISTORICOS:
            // Envio del mensaje de stop historicos.
            contadorTimeOut = 0;
            // Cleared before sending so a reply from an earlier run cannot skip the wait.
            rtaStopHist = false;
            String mensaje = "<HISTSTOP>qty=20</HISTSTOP>";
            send( mensaje, CanalesXML.CANAL_TRAMA_WRITE );
            estado = EstadosComunicacion.VERIFICO_TIMEOUT_DETENIENDO_HISTORICOS;
            break;

         case VERIFICO_TIMEOUT_DETENIENDO_HISTORICOS:
            if ( !rtaStopHist )
            {
               contadorTimeOut += 1;
               // The counter was zeroed when the request went out and grows by one per tick, so
               // this fires exactly once after 500 ticks with no reply.
               if ( contadorTimeOut == 500 )
               {
                  estado = EstadosComunicacion.ERROR_CRITICO;
               }
            }
            else
            {
               estado = EstadosComunicacion.DESCARGANDO_HISTORICOS;
            }
            break;

         case DESCARGANDO_HISTORICOS:
            // Envio el mensaje <HISTDOWN></HISTDOWN>, y el <HIST></HIST>
            // para obtener los historicos.
            contadorTimeOut = 0;
            // Clearing the count before each request keeps the previous reply from being read as a
            // new one, which would resend at once.
            rtaHistRecibidos = 0;
            String xmlDescarga = "<HISTDOWN></HISTDOWN>";
            send( xmlDescarga, CanalesXML.CANAL_TRAMA_READ );
            xmlDescarga = "<HIST></HIST>";
            send( xmlDescarga, CanalesXML.CANAL_TRAMA_MONITOR_READ );
            estado = EstadosComunicacion.VERIFICO_TIMEOUT_DESCARGANDO_HISTORICOS;
            break;

         case VERIFICO_TIMEOUT_DESCARGANDO_HISTORICOS:
            // The reply count is read as 0 for still waiting, 1 for another record still to
            // download (so the request is sent again), and anything else for the last download.
            if ( rtaHistRecibidos == 0 )
            {
               // No llego la respuesta, contemplar un TimeOut.
               contadorTimeOut += 1;
               if ( contadorTimeOut == 500 )
               {
                  estado = EstadosComunicacion.ERROR_CRITICO;
               }
            }
            else if ( rtaHistRecibidos == 1 )
            {
               // Descargo un historico, que le sigue por descargar.
               estado = EstadosComunicacion.DESCARGANDO_HISTORICOS;
            }
            else
            {
               // Llegó a la ultima descarga del HISTDOWN.
               estado = EstadosComunicacion.LECTURA_FINALIZADA;
            }
            break;

         default:
            break;
         }
      }
   };

   private int salidaActivacionAnalogica;
   private int valorActivacionAnalogica;
   private boolean rtaEnvioActivarAnalogica;

   // Maquina de estados que se ocupa de activar las salidas analógicas del
   // equipo.
   private ActionListener maquinaActivacionAnalogica = new ActionListener()
   {
      public void actionPerformed( ActionEvent e )
      {
         switch ( estado )
         {
         case VERIFICANDO_CONEXION:
            // Entry state; without a connection the machine goes straight to the error event.
            if ( canal.isConnected() )
            {
               estado = EstadosComunicacion.MONITOREO_CANALES_ESCRITURA;
            }
            else
            {
               estado = EstadosComunicacion.ERROR_CRITICO;
            }
            break;

         case VERIFICO_TIMEOUT_PARAMETROS:
            if ( !rtaEnvioActivarAnalogica )
            {
               // No llego la respuesta, contemplar un TimeOut.
               contadorTimeOut += 1;
               if ( contadorTimeOut == timeoutCnx )
               {
                  estado = EstadosComunicacion.ERROR_CRITICO;
               }
            }
            else
            // Recibi la respuesta al pedido de activar la salida analogica.
            {
               estado = EstadosComunicacion.ESCRITURA_FINALIZADA;
            }
            break;

         case MONITOREO_CANALES_ESCRITURA:
            contadorTimeOut = 0;

            // For output 2 and value 100 this builds <ONAI><AI2>val=100</AI2></ONAI>.
            String xml = "<ONAI><AI" + salidaActivacionAnalogica + ">val=" +
               valorActivacionAnalogica + "</AI" + salidaActivacionAnalogica
               + "></ONAI>";
            send( xml, CanalesXML.CANAL_TRAMA_WRITE );

            estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;

            break;

         // Error critico, se envia el evento a la interfaz.
         case ERROR_CRITICO:
            enviarEventos( EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO );
            timerEnvioActivacionAnalogica.stop();
            break;

         // Escritura finalizada, se lo notifica a la interfaz.
         case ESCRITURA_FINALIZADA:
            enviarEventos( EventosComunicacion.ACTIVACION_ANALOGICA_FINALIZADO );
            timerEnvioActivacionAnalogica.stop();
            break;

         default:
            break;
         }
      }
   };

   // Variable necesaria para el cambio de estado del modem.
   private int estadoModem;
   private boolean rtaModificarEstadoModem;
}
