/*
 * Drives every exchange between the configurator and a connected device: reading and writing the
 * configuration, cyclic monitoring, history download, Wi-Fi scans, clock, band and modem changes,
 * calibration and single-value writes. Each operation has a javax.swing.Timer whose listener moves
 * a state machine one step per tick. A step sends an XML-like frame through the
 * MaquinaComunicacion channel, or waits for a flag that a reply handler sets. The constructor
 * fills a Parser with Comando entries that name methods of this class: Leer and Escribir handlers
 * mark command positions in the flag arrays, and the _set and _get handlers move single fields
 * between frame text and the SingletonConfiguracion model. Results reach the interface only as
 * EventosComunicacion sent to the registered listeners.
 */
package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.comunicacion.interprete.Comando;
import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacionEvents;
import com.cylalio.configurator.comunicacion.interprete.Parser;
import com.cylalio.configurator.frames.subframes.enums.Horarios;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.SingletonModels;
import com.cylalio.configurator.intermedio.componentes.AnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.ChannelPulseInputs;
import com.cylalio.configurator.intermedio.componentes.DestinatarioSMS;
import com.cylalio.configurator.intermedio.componentes.ListadoRedesWifi;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.SerialPort;
import com.cylalio.configurator.intermedio.componentes.Sim;
import com.cylalio.configurator.intermedio.componentes.ValuesAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.ValuesHistorical;
import com.cylalio.configurator.intermedio.componentes.ValuesPulseInputs;
import com.cylalio.configurator.intermedio.componentes.enums.BandaWifi;
import com.cylalio.configurator.intermedio.componentes.enums.BandasGSM;
import com.cylalio.configurator.intermedio.componentes.enums.Baudrate;
import com.cylalio.configurator.intermedio.componentes.enums.BitStop;
import com.cylalio.configurator.intermedio.componentes.enums.BitsDeDatos;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;
import com.cylalio.configurator.intermedio.componentes.enums.ChannelWifi;
import com.cylalio.configurator.intermedio.componentes.enums.CnxOptWifi;
import com.cylalio.configurator.intermedio.componentes.enums.ComandosMB;
import com.cylalio.configurator.intermedio.componentes.enums.ControlDeFlujo;
import com.cylalio.configurator.intermedio.componentes.enums.EncrypMQTT;
import com.cylalio.configurator.intermedio.componentes.enums.EstadosConexiones;
import com.cylalio.configurator.intermedio.componentes.enums.MBType;
import com.cylalio.configurator.intermedio.componentes.enums.MonitorEther;
import com.cylalio.configurator.intermedio.componentes.enums.MonitorMedioCnx;
import com.cylalio.configurator.intermedio.componentes.enums.MonitorWifi;
import com.cylalio.configurator.intermedio.componentes.enums.Paridad;
import com.cylalio.configurator.intermedio.componentes.enums.PowerWifi;
import com.cylalio.configurator.intermedio.componentes.enums.ScaledType;
import com.cylalio.configurator.intermedio.componentes.enums.SecurityWifi;
import com.cylalio.configurator.intermedio.componentes.enums.SelectSerial;
import com.cylalio.configurator.intermedio.componentes.enums.TipoDIreversible;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaPulsos;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceSalidaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.UnidadAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.VarTypes;
import com.cylalio.configurator.intermedio.modelos.DataModel;
import com.cylalio.configurator.utiles.ComparaVersion;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.Timer;

/**
 * Clase que se encarga de realizar la comunicación con el equipo y reportar eventos de estado
 * a los objetos suscriptos.
 *
 * Maneja la comunicacion con el equipo mediante maquinas de estados que
 * avanzan con cada tick de sus timers. Los mensajes se escriben en el canal
 * con send(), indicando el mensaje y el canal donde se quiere escribir.
 *
 * Clase que controla la comunicación con el dispositivo, desde la
 * lectura de la configuración existente hasta el envío de la nueva configuración.
 * Cuenta con varios timers que implementan máquinas de estado para realizar las
 * etapas de comunicación con el dispositivo. Para poder leer y guardar la configuración
 * en el dispositivo, cuenta con un parser con el diccionario de comandos.
 */
@SuppressWarnings("unchecked")
public class Comunicacion{
	/**
	 * Maquina de Comunicacion
	 *
	 * Canal de comunicación
	 */
	private MaquinaComunicacion canal;

	/**
	 * Built in the constructor with this instance, so the handler names in the command dictionary
	 * refer to methods declared here. It is also added as the channel's listener, and the write
	 * machine asks it for each frame body and for how far a long command got.
	 */
	private Parser parser;
	/**
	 * timerBorradoRegistros: Variable para manejar el borrado de registros
	 *
	 * timerPuestaEnHora: Variable para manejar la puesta en hora
	 *
	 * timerWifi: There is one javax.swing.Timer per state machine. In the constructor each is assigned
	 * exactly once and none is started.
	 */
	private Timer timerWifi, timerEscritura, timerLectura, timerMonitoreo, timerBorradoRegistros,timerPuestaEnHora,timerCambioDeBanda,
		timerEnvioContador,timerEnvioAnalog,timerEnvioSalida,timerRecepcionHistoricos,timerEnvioActivacionAnalogica,
		timerModificarEstadoModem,timerEnviarValorCalibracion,timerLecturaWifi;
	/**
	 * estado: Variable estado de las máquinas de borrado de registros y puesta en hora
	 *
	 * estado: All state machines but the Wi-Fi ones (estadoWifi) read and write this one field, so only one
	 * of their timers should run at a time or each will see the other's states.
	 */
	private EstadosComunicacion estado,estadoWifi;
	/**
	 * contadorTimeOut: Variable temporal para time out del equipo
	 *
	 * contadorTimeOut: Shared by the machines that use estado and counted in timer ticks, not time units.
	 */
	private int contadorTimeOut, contadorTimeOutWifi;
	/* rtaModeloLecturaWifi: indica si llego la respuesta del modelo durante la lectura wifi */
	/**
	 * rtaBorradoMemoria: Variable de respuesta de borrado de memorias
	 *
	 * rtaPuestaEnHora: Variable de respuesta de puesta en hora
	 */
	private boolean 
	rtaModeloLectura, rtaModeloLecturaWifi, rtaModeloEscritura, rtaModeloMonitoreo, rtaBorradoMemoria,
	rtaPuestaEnHora, rtaBandaEscritura, rtaResetEscritura,rtaEnvioContador,rtaEnvioAnalog, rtaEnvioSalida;
	/* reintentosWifi: cantidad de reintentos frente a una falla en la comunicacion */
	private int contadorEnvioEscritura,
	contadorEnvioLectura,reintentos,reintentosWifi;
	/**
	 * Position of the first sub-item that the next write frame of the current command starts from,
	 * with 0 meaning the beginning. The write machine takes it from
	 * parser.getUltimoIndiceEnviado() after each acknowledged part and adds one while items
	 * remain.
	 */
	private int ultimoIndiceEnviado;	
	/**
	 * Tick counter for the two wait states of the scan machine. CHECK_BUSQUEDA_OK compares it with
	 * 30 and CHECK_LECTURA_SCAN with 2000; each is zeroed when the machine enters the phase that
	 * uses it.
	 */
	private int contadorEnvioLecturaWifi;
	// Indica que se desea continuar cargando los registros de un componente.
	// Se utiliza para indicarlo en el comando y al hacer la consulta poder
	// identificar que la consulta proviene de la continuacion del mismo comando.
	/**
	 * Indica si la lectura de queries continúa, en cuyo caso no se borran las
	 * queries ya cargadas
	 *
	 * True while a multi-part pulse-channel transfer started with START is still in progress.
	 */
	private boolean flagContinuacion;
	// Indica a que indice se desea continuar cargando luego de la creacion de
	// los registros. Para consultas posteriores tiene el indice de la consulta
	// incrementado en uno.
	/**
	 * Variable que contiene el dato que hay que leer siguiente
	 */
	private int lecturaSiguiente;


	// Comandos a Modificar en la configuracion
	/**
	 * Variable que guarda los comandos que se van a utilizar
	 *
	 * Must be assigned before any Escribir* method that scans it runs, since those loops
	 * dereference it directly.
	 *
	 * Vector de cadenas con los nombre de los comandos de escritura
	 *
	 * This must be assigned before any Escribir method that scans it is called. Its flags in
	 * flagEscritura share the same indices and the same 150 limit.
	 *
	 * This stays null until assigned. An Escribir method called before then throws
	 * NullPointerException, because the write scans have no try block.
	 */
	String [] comandosEscritura = null;
	/**
	 * Listeners are notified in the order they were added. A listener added twice is called twice,
	 * and Vector.remove drops only its first occurrence.
	 */
	Vector<ListenerComunicacionEvents> listenerComunicacionEvents = new Vector<ListenerComunicacionEvents>();

	/**
	 * One position shared by the read, write and monitoring machines. Each resets it to 0 once the
	 * model is accepted and steps it one command at a time, so two of those machines running
	 * together would move each other's position.
	 */
	private int indiceEnvio;		//indice del valor a enviar

	// Comandos a Leer en la configuracion
	/**
	 * Each position in flagLectura and flagEscritura refers to the command at the same position in
	 * comandosLectura or comandosEscritura. Both flag arrays hold 150 entries, so neither command
	 * array may be longer. Both command arrays must be assigned, with no null entries, before any
	 * Leer or Escribir method loops over them.
	 *
	 * Vector de cadenas con los nombre de los comandos de lectura
	 *
	 * These are null until assigned. The Leer and monitoring methods loop over them, so they must
	 * be set before any of those methods runs.
	 *
	 * This also starts null, but the Leer methods catch the resulting exception and still return
	 * true.
	 */
	String [] comandosLectura;
	String [] comandosEscrituraLocal;
	/**
	 * Commands polled by the monitoring loop. modeloMonitoreoRecibido loads them once the model
	 * reply matches, and the monitoring Leer handlers mark positions of this array in
	 * flagMonitoreo.
	 */
	String [] comandosMonitoreo;
	String [] comandosEscrituraRemoto;

	// Flags para indicar que comandos procesar
	/**
	 * Indexed by indiceEnvio, so comandosLectura must not hold more than 150 commands.
	 *
	 * Holds one flag per entry of comandosLectura, by the same index. A command list longer than
	 * 150 entries would go out of range here.
	 *
	 * Array de control para saber que necesito leer del modelo
	 *
	 * Flags run parallel to the command arrays, so slot i flags comandosLectura[i] or
	 * comandosEscritura[i]. A command array longer than 150 entries makes the scan loops index
	 * past these flags.
	 *
	 * Vectores que indican el estado de cada uno de los comandos para enviar
	 *
	 * Each position matches the command at the same position in comandosLectura.
	 *
	 * Each flag shares its position with the command name at the same position in the matching
	 * command array. No command array may hold more than 150 names, or the flag write goes out of
	 * bounds.
	 *
	 * These flags are indexed in parallel with comandosLectura and comandosMonitoreo. Those arrays
	 * must not be longer than 150, or the marking loops throw.
	 *
	 * flagLectura[i] pairs with comandosLectura[i]. The read command list must hold at most 150
	 * entries, since index i is used directly here.
	 */
	boolean [] flagLectura = new boolean[150];
	/**
	 * Indexed by indiceEnvio, so comandosEscritura may hold at most 150 commands.
	 *
	 * Array de control para saber que necesito escribir en el modelo
	 *
	 * Both flag arrays are indexed by position in comandosLectura/comandosEscritura, so neither
	 * command list may hold more than 150 names. The write list starts null and must be assigned
	 * before any Escribir* handler runs.
	 *
	 * Each position matches the command at the same position in comandosEscritura.
	 *
	 * The flag arrays have a fixed size of 150. A command list longer than that makes the
	 * matching loops index past the end.
	 *
	 * flagEscritura[i] pairs with comandosEscritura[i] under the same 150-entry limit.
	 */
	boolean [] flagEscritura = new boolean[150];
	/**
	 * One flag per entry of comandosMonitoreo. Monitoring Leer handlers such as LeerCONNECT set
	 * them, and all 150 are cleared at the start of every polling round.
	 */
	boolean [] flagMonitoreo = new boolean[150];	

	/**
	 * Cantidad de reintentos con la placa
	 */
	private int cantidadReintentos=2;

	/* cantidad maxima de ciclos del temporizador a esperar que el equipo de una respuesta */
	/**
	 * Counted in timer ticks, so the real wait is 50 times the timer delay.
	 *
	 * Counted in timer ticks, not milliseconds: 50 ticks without a reply count as one timeout.
	 *
	 * Cantidad de ciclos de espera de la respuesta de puesta en hora
	 *
	 * Counted in timer ticks: a confirmation must arrive within 50 ticks, or the sequence goes to
	 * ERROR_CRITICO.
	 *
	 * Tick limit for the analog activation reply; the historics machine uses a fixed 500 instead.
	 *
	 * Cantidad de ciclos sin respuesta antes de dar error
	 */
	private int timeoutCnx = 50;

	/**
	 * rtaScanWifi becomes 1 when WifiSt_setSst reads sst=0, and rtaScanWifiLista when LeerScan
	 * handles a SCANWIFI reply. The scan machine clears the first when it requests a search and
	 * the second when it starts reading the list.
	 */
	private int rtaScanWifi =0,rtaScanWifiLista=0;
	/**
	 * Set by LeerWifi, and also by LeerSNMP, when their replies are handled. maquinaLeerConfigWifi
	 * clears it once the model is accepted and finishes when it turns true again.
	 */
	private boolean flagLecturaWifi = false;

	/**
	 * Kept so omitirSNIdeTCP and omitirMBLdeMODBUS can remove and re-add subcommands on the same
	 * objects that were registered in the parser.
	 */
	Comando cmdTCP,cmdMODBUS;
	// Subcommands that omitirSNIdeTCP and omitirMBLdeMODBUS take out and put back.
	private Comando cmdSNI,cmdMQL,cmdMBL;
	/**
	 * True while sni is removed from cmdTCP. omitirSNIdeTCP re-adds cmdSNI only when this is set,
	 * so repeated calls on a model with SNI add no duplicate.
	 */
	private boolean sniOmitido = false;
	/**
	 * Same role as sniOmitido for the mql and mbl pair of cmdMODBUS.
	 */
	private boolean mblOmitido = false;

	// Maquina de estados de la busqueda y lectura de redes WiFi, avanzada por timerWifi
	private ActionListener maquinaLeerRedesWifi = new ActionListener(){
		// Runs on the Swing event thread, one state per tick of timerWifi. A search sends the scan
		// request, waits 51 ticks, polls WIFIST until the device reports sst=0, then requests the
		// list with SCANWIFI and waits for it.
		public void actionPerformed(ActionEvent actionEvent)
		{
			switch(estadoWifi){

			// Starts a scan with sst=1 on the monitor write channel. It clears the done flag and
			// the tick counter, so a restart after a timeout waits from zero again.
			case HACER_BUSQUEDA_WIFI:
				send("<WIFIST>sst=1</WIFIST>",CanalesXML.CANAL_TRAMA_MONITOR_WRITE);
				estadoWifi = EstadosComunicacion.ESPERA;
				rtaScanWifi = 0;
				contadorEnvioLecturaWifi  = 0;
				break;					
			case ESPERA:
				// With the pre-increment the test passes on the 51st tick, about 5.1 s at 100 ms,
				// before the first status poll. The counter is zeroed so CHECK_BUSQUEDA_OK counts
				// from 0.
				if(++contadorEnvioLecturaWifi > 50){
					contadorEnvioLecturaWifi = 0;
					estadoWifi = EstadosComunicacion.ESPERAR_BUSQUEDA_WIFI;
				}
				break;
			case ESPERAR_BUSQUEDA_WIFI:
				contadorTimeOutWifi=0;
				// Polls the scan status on the monitor read channel. WifiSt_setSst sets
				// rtaScanWifi when the reply carries sst=0, and WifiSt_setEdc stores the edc
				// field.
				send("<WIFIST></WIFIST>",CanalesXML.CANAL_TRAMA_MONITOR_READ);

				estadoWifi = EstadosComunicacion.CHECK_BUSQUEDA_OK;						

				break;
			case CHECK_BUSQUEDA_OK:		
				// The counter rises once per tick in this state. At 5, 10, 15, 20, 25 and 30 the
				// machine goes back one state to poll again, so six more polls go out before the
				// count passes 30.
				if(rtaScanWifi == 1){
					estadoWifi = EstadosComunicacion.LEER_REDES_WIFI;
					reintentosWifi = 0;
					rtaScanWifiLista = 0;
					contadorEnvioLecturaWifi = 0;
				}else{
					// Past 30 ticks the search is retried. leerRedesWifi zeroes reintentosWifi, so
					// the first timeout makes it 1 and restarts the search, and the second makes
					// it 2 and ends in ERROR_CRITICO. At most two searches are made.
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
				// Requests the found networks. For each RED entry of the reply, LeerScanRed
				// appends one ListadoRedesWifi and the Scan_set handlers fill in its fields.
				send("<SCANWIFI></SCANWIFI>",CanalesXML.CANAL_TRAMA_MONITOR_READ);
				estadoWifi = EstadosComunicacion.CHECK_LECTURA_SCAN;
				break;
			case CHECK_LECTURA_SCAN:
				if(rtaScanWifiLista == 1){
					estadoWifi = EstadosComunicacion.LECTURA_FINALIZADA;	
				}else{
					// The limit is 2000 ticks, about 200 s at 100 ms, counted from the 0 set on
					// entering LEER_REDES_WIFI. reintentosWifi was zeroed there too, so the list
					// is requested at most twice.
					if(contadorEnvioLecturaWifi > 2000){	
						reintentosWifi++;
						if(reintentosWifi > 1){
							estadoWifi = EstadosComunicacion.ERROR_CRITICO;
						}else{
							estadoWifi = EstadosComunicacion.LEER_REDES_WIFI;
							contadorEnvioLecturaWifi = 0;
						}
					}
					// The counter rises after the limit test, so a retry that set it to 0 is
					// already at 1 on the next tick.
					contadorEnvioLecturaWifi++;
				}
				break;
			case ERROR_CRITICO:
				// The timer stops in the same tick that sends the event, so each run sends its
				// final event once.
				enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);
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

    
    /* maquina de estados de la lectura de la configuracion wifi, avanza un paso por cada ciclo del temporizador */
    private ActionListener maquinaLeerConfigWifi = new ActionListener() {
        
        @Override
        public void actionPerformed(ActionEvent e) {
            // Reads only the Wi-Fi settings. It checks the link, asks for MODEL until
            // Modelo_setImei accepts a model with Wi-Fi, then asks for WIFI until LeerWifi sets
            // flagLecturaWifi. It drives estadoWifi, so it only collides with the scan machine,
            // which uses the same field.
            switch(estadoWifi){
                case VERIFICANDO_CONEXION:
                    
                    // A closed channel ends the run at once with NO_HAY_RESPUESTA_DEL_EQUIPO_WIFI,
                    // and nothing is sent.
                    if (canal.isConnected()) {
                        estadoWifi = EstadosComunicacion.LEYENDO_MODELO_EN_LECTURA;
                        reintentosWifi = cantidadReintentos;
                    } else {
                        estadoWifi = EstadosComunicacion.ERROR_CRITICO;
                    }
                    break;
                    
                case LEYENDO_MODELO_EN_LECTURA:
                    
                    // The flag is cleared before MODEL goes out, so only a reply handled after
                    // this point counts. estadoWifi is set before send because Modelo_setImei
                    // tests it to choose its Wi-Fi branch.
                    contadorTimeOutWifi = 0;
                    rtaModeloLecturaWifi = false;
                    estadoWifi = EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_LECTURA;
                    send("<MODEL></MODEL>", CanalesXML.CANAL_TRAMA_READ);
                    break;
                    
                case VERIFICO_TIMEOUT_MODELO_EN_LECTURA:
                   
                    // Modelo_setImei sets rtaModeloLecturaWifi only when the raw model is known
                    // and its DataModel reports Wi-Fi. A known model without Wi-Fi still gets
                    // MODELO_RECIBIDO_WIFI, but this state keeps counting until the retries run
                    // out.
                    if (!rtaModeloLecturaWifi) {
                        contadorTimeOutWifi++;
                        
                        // With timeoutCnx 50 and cantidadReintentos 2, MODEL goes out three times,
                        // 50 ticks apart, before ERROR_CRITICO. The test uses ==, so it relies on
                        // LEYENDO_MODELO_EN_LECTURA having zeroed the counter.
                        if (contadorTimeOutWifi == timeoutCnx) {
                            if (reintentosWifi==0) {
                                estadoWifi = EstadosComunicacion.ERROR_CRITICO;
                            } else {
                                reintentosWifi--;
                                estadoWifi = EstadosComunicacion.LEYENDO_MODELO_EN_LECTURA;
                            }
                        }
                    } else {
                        estadoWifi = EstadosComunicacion.LEYENDO_PARAMETROS;
                        reintentosWifi = cantidadReintentos;
                        // Cleared here so that only a WIFI or SNMP reply handled after the model
                        // check can end the read.
                        flagLecturaWifi = false;
                    }
                    break;
                    
                case LEYENDO_PARAMETROS:
                    
                    contadorTimeOutWifi = 0;
                    // Sent on the read channel. The Wifi_set handlers store each field of the
                    // reply in getRedWifi(), and LeerWifi sets the flag this machine waits on.
                    send("<WIFI></WIFI>", CanalesXML.CANAL_TRAMA_READ);
                    estadoWifi = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
                    break;
                    
                case VERIFICO_TIMEOUT_PARAMETROS:
                    
                    if (!flagLecturaWifi) {
                        contadorTimeOutWifi++;
                        
                        if (contadorTimeOutWifi == timeoutCnx) {
                            
                            // This step gets the same retry budget as the model step, refilled to
                            // cantidadReintentos when the model was accepted.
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
                    // The Wi-Fi read ends with its own event names, which differ from those of
                    // maquinaLeerConfig.
                    enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO_WIFI);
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

	/*
	 * Reads the device configuration as a state machine that advances one step per tick of
	 * timerLectura.
	 */
    // Timer-driven state machine that reads the device configuration
    private ActionListener maquinaLeerConfig = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            // Full configuration read: link check, MODEL until the model and firmware are
            // accepted, then one frame per entry of comandosLectura. A command is asked again in
            // parts while its handler reports NEXT. contadorEnvioLectura tracks progress for
            // getContadorEnvioLectura.
            switch(estado) {
                case VERIFICANDO_CONEXION:
                    if (canal.isConnected()) {
                        estado = EstadosComunicacion.LEYENDO_MODELO_EN_LECTURA;
                        // reintentos is refilled after every successful step, so each request gets
                        // its own cantidadReintentos retries rather than one shared budget.
                        reintentos = cantidadReintentos;
                    } else {
                        estado = EstadosComunicacion.ERROR_CRITICO;
                    }
                    break;
                case LEYENDO_MODELO_EN_LECTURA:
                    contadorTimeOut = 0;
                    rtaModeloLectura = false;
                    estado = EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_LECTURA;
                    send("<MODEL></MODEL>", CanalesXML.CANAL_TRAMA_READ);
                    // Counts the MODEL request as one step; getCantidadContadorEnvioLectura adds 1
                    // to the list length for it.
                    contadorEnvioLectura++;
                    break;
                case VERIFICO_TIMEOUT_MODELO_EN_LECTURA:
                    if (!rtaModeloLectura) {
                        contadorTimeOut++;
                        // On timeout the counter steps back before LEYENDO_MODELO_EN_LECTURA
                        // counts again, so retries do not add progress. With ten commands, after
                        // MODEL and two retries the counter is still 1 of 11.
                        if (contadorTimeOut == timeoutCnx) {
                            if (reintentos == 0) {
                                estado = EstadosComunicacion.ERROR_CRITICO;
                            } else {
                                reintentos--;
                                contadorEnvioLectura--;
                                estado = EstadosComunicacion.LEYENDO_MODELO_EN_LECTURA;
                            }
                        }
                    } else {
                        // By the time this flag is true, Modelo_setImei has run
                        // modeloLecturaRecibido, so comandosLectura holds the list for the
                        // accepted model.
                        estado = EstadosComunicacion.LEYENDO_PARAMETROS;
                        reintentos = cantidadReintentos;
                        indiceEnvio = 0;
                        // All 150 flags are cleared, not only the list length, so flags left from
                        // an earlier read cannot end a wait early.
                        for (int i = 0 ; i < flagLectura.length; i++) {
                            flagLectura[i] = false;
                        }
                    }
                    break;
                case LEYENDO_PARAMETROS:
                    contadorTimeOut = 0;
                    // Every new command starts as a single request. Its Leer handler turns this on
                    // again if the reply starts with START and more items follow.
                    flagContinuacion = false;
                    // An empty element asks for the whole section, e.g. <SERIAL></SERIAL> for a
                    // SERIAL entry, on the read channel.
                    send("<" + comandosLectura[indiceEnvio] + ">" + "</" + comandosLectura[indiceEnvio] +">", CanalesXML.CANAL_TRAMA_READ);
                    estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
                    contadorEnvioLectura++;
                    break;
                case VERIFICO_TIMEOUT_PARAMETROS:
                    // The Leer handler of this command sets the flag at its own position when the
                    // reply is handled. Until then the state counts ticks toward timeoutCnx.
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
                        // If flagContinuacion is still true here, the handler saw NEXT and stored
                        // lecturaSiguiente. The same command is then asked for its remaining items
                        // instead of moving on.
                        if (!flagContinuacion) {
                            indiceEnvio++;
                            // indiceEnvio moves to the next entry; past the last one the read is
                            // finished and LECTURA_FINALIZADA is reported on the next tick.
                            if (indiceEnvio < comandosLectura.length) {
                                estado = EstadosComunicacion.LEYENDO_PARAMETROS;
                            } else {
                                estado = EstadosComunicacion.LECTURA_FINALIZADA;
                            }
                        } else {
                            // The flag is cleared so the wait after the continuation frame waits
                            // for a fresh reply.
                            flagLectura[indiceEnvio] = false;
                            estado = EstadosComunicacion.LEYENDO_PARAMETROS_RESTANTES;
                        }
                    }
                    break;
                case LEYENDO_PARAMETROS_RESTANTES:
                    contadorTimeOut = 0;
                    // Asks the parser for the subcommand tag used to list items of this command,
                    // the level-1 group registered under it.
                    String subCmando = parser.determinarSubComando(comandosLectura[indiceEnvio]);
                    int maximo;
                    // Upper item number of the continuation request: 100, or 200 when ConfigINI
                    // enables getMBExt().
                    if(!ConfigINI.getInstancia().getMBExt()){
                        maximo =100;
                    }
                    else{
                        maximo =200;
                    }
                    // With a tag Q, lecturaSiguiente 35 and limit 100 the frame is
                    // <QUERY><Q35></Q35>...<Q100></Q100></QUERY>, the three dots sent literally.
                    // Continuation frames are not added to contadorEnvioLectura.
                    send("<" + comandosLectura[indiceEnvio] + ">"
                            + "<" + subCmando + lecturaSiguiente + ">" + "</" + subCmando + lecturaSiguiente + ">"
                            + "..."
                            + "<" + subCmando + maximo + ">" + "</" + subCmando + maximo + ">"
                            + "</" + comandosLectura[indiceEnvio] + ">", CanalesXML.CANAL_TRAMA_READ);
                    // Goes back to the same wait state. The counter was zeroed above, and
                    // reintentos was refilled when the previous part arrived.
                    estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
                    break;
                case LECTURA_FINALIZADA:
                    enviarEventos(EventosComunicacion.LECTURA_FINALIZADA);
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
    /**
     * Set by escribirConfiguracion and read by modeloEscrituraRecibido when the model reply
     * arrives, to pick the remote or the local write list.
     */
    private boolean escrituraRemoto = false;


    // Listener principal de la maquina de estados utilizada en el proceso de escritura de los parametros
    private ActionListener maquinaEscribirConfig = new ActionListener() {

        @Override
        public void actionPerformed (ActionEvent actionEvent) {
            // Configuration write: link check, MODEL until Modelo_setImei confirms the same model
            // with a firmware in range, then one or more frames per entry of comandosEscritura. A
            // wrong model or firmware makes Modelo_setImei set ERROR_MODELO, which stops this
            // timer.
            switch (estado) {
                case VERIFICANDO_CONEXION:
                    if (canal.isConnected ()) {
                        estado = EstadosComunicacion.LEYENDO_MODELO_EN_TRANSFERENCIA;
                        reintentos = cantidadReintentos;
                    } else {
                        estado = EstadosComunicacion.ERROR_CRITICO;
                    }
                    break;
                case LEYENDO_MODELO_EN_TRANSFERENCIA:
                    contadorTimeOut = 0;
                    rtaModeloEscritura = false;
                    estado = EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA;
                    // MODEL goes out on the read channel even during a write. Modelo_setImei loads
                    // comandosEscritura only while estado is VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA,
                    // which is set just before.
                    send ("<MODEL></MODEL>", CanalesXML.CANAL_TRAMA_READ);
                    // Progress here counts every frame sent, including retries and continuation
                    // parts, and is never stepped back, unlike the read machine.
                    contadorEnvioEscritura++;
                    break;
                case VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA:
                    if (rtaModeloEscritura) {
                        estado = EstadosComunicacion.ESCRIBIENDO_PARAMETROS;
                        reintentos = cantidadReintentos;
                        indiceEnvio = 0;
                        // Starting at 0 makes the first frame of the first command begin at its
                        // first item.
                        ultimoIndiceEnviado = 0;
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
                case ESCRIBIENDO_PARAMETROS:
                    contadorTimeOut = 0;
                    // Asks the parser for the frame body of this command starting at item
                    // ultimoIndiceEnviado. The body comes from the Escribir and _get handlers
                    // named in the dictionary, and an empty body means there is nothing to write
                    // for this command.
                    String aux = parser.completarTramaEscritura (
                        comandosEscritura [indiceEnvio], 
                        ultimoIndiceEnviado
                    );
                    // An empty body is skipped: nothing is sent, nothing is awaited, and
                    // contadorEnvioEscritura does not change.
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
                        // A skip moves to the next command on the following tick; after the last
                        // one the write is finished.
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
                    // The command's Escribir handler, such as EscribirSERIAL, sets this flag when
                    // the device acknowledges the frame.
                    if (flagEscritura [indiceEnvio]) {
                        reintentos = cantidadReintentos;
                        // The parser reports where the last frame stopped: 0 means the whole
                        // command fitted, any other value means items remain.
                        ultimoIndiceEnviado = parser.getUltimoIndiceEnviado ();
                        if (ultimoIndiceEnviado == 0) {
                            indiceEnvio++;
                            if (indiceEnvio < comandosEscritura.length) {
                                estado = EstadosComunicacion.ESCRIBIENDO_PARAMETROS;
                            } else {
                                estado = EstadosComunicacion.ESCRITURA_FINALIZADA;
                            }
                        } else {
                            // The flag is cleared before the next part so its own acknowledgement
                            // is awaited. indiceEnvio stays on the same command, and the next
                            // frame starts one item after the last one sent; if a frame ended at
                            // item 7, the next starts at item 8.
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
                                // A retry resends the same part, since ultimoIndiceEnviado is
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
                // Reached when Modelo_setImei rejected the model or the firmware. It already sent
                // MODELO_RECIBIDO_DIFERENTE or MODELO_RECIBIDO_MAL_VERSION, so only the timer is
                // stopped here.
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


	// Monitoring state machine, advanced one step on each timer tick
	private ActionListener maquinaMonitoreo = new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Cyclic monitoring. After the model check it sends each entry of comandosMonitoreo on
			// the monitor read channel in turn. When all have answered it reports
			// MONITOREO_FINALIZADO and starts the round again, until desactivarMonitoreo stops it
			// or an error ends it.
			switch (estado) {
			// Set by Modelo_setImei when the device's model differs from the configured one; the
			// listener already received MODELO_RECIBIDO_DIFERENTE.
			case ERROR_MODELO:
				timerMonitoreo.stop();
				break;

			case MONITOREO_CANALES:
				contadorTimeOut = 0;
				// An empty element asks for current values, e.g. <ANB></ANB>. Handlers such as
				// Anb_setValoresAnalog store them in SingletonConfiguracion before LeerANB sets
				// the flag.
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
				timerMonitoreo.stop();
				break;

			case LEYENDO_MODELO_EN_TRANSFERENCIA:
				contadorTimeOut = 0;
				// Cleared before sending so that only a reply to this request can advance the
				// machine. The state is set before sending, since the reply is handled on the
				// reader thread and may arrive before send returns.
				rtaModeloMonitoreo = false;
				estado = EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_MONITOREO;
				send("<MODEL>" + "</MODEL>", CanalesXML.CANAL_TRAMA_READ);
				break;

			case VERIFICO_TIMEOUT_MODELO_EN_MONITOREO:
				// Modelo_setImei accepts a device here only when its model name equals the
				// configured one. The firmware is not checked for monitoring.
				if (rtaModeloMonitoreo) {
					estado = EstadosComunicacion.MONITOREO_CANALES;
					reintentos = cantidadReintentos;
					indiceEnvio = 0;
					// Clearing all flags at the start makes every command of the round wait for
					// its own reply.
					for (int i = 0; i < flagMonitoreo.length; i++)
						flagMonitoreo[i] = false;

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

			case VERIFICO_TIMEOUT_PARAMETROS:
				// The matching monitoring Leer handler sets this flag, e.g. LeerANB for ANB or
				// LeerCONNECT2 for CONNECT2.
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
					// Retries are refilled per command, so each poll gets its own
					// cantidadReintentos retries.
					reintentos = cantidadReintentos;
					if (indiceEnvio < comandosMonitoreo.length) {
						estado = EstadosComunicacion.MONITOREO_CANALES;
					} else {
						
						// Sent once per complete round, after the handlers have stored all values,
						// so a listener can refresh the screen. The round then restarts at index 0
						// with every flag cleared.
						enviarEventos(EventosComunicacion.MONITOREO_FINALIZADO);
						
						estado = EstadosComunicacion.MONITOREO_CANALES;
						indiceEnvio = 0;
						for (int i = 0; i < flagMonitoreo.length; i++)
							flagMonitoreo[i] = false;
					}
				}
				// There is no default branch, so any other value of estado makes a tick do
				// nothing.
				break;
			}
		}

	};

    /**
     * Máquina de borrado de registros
     */
    private ActionListener maquinaBorradoRegistros = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Erases the history memory on the device: link check, one HIST del=1 frame, then a
            // wait for the acknowledgement. There are no retries, and a missing reply ends in
            // ERROR_CRITICO.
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
                    //Verifico si recibí respuesta de borrado de memoria
                    if (!rtaBorradoMemoria) {
                        // EscribirHIST sets rtaBorradoMemoria when the HIST write is acknowledged
                        // while this timer is running.
                        contadorTimeOut++;
                        // The limit is a fixed 1200 ticks, about 120 s at the 100 ms timer delay,
                        // instead of timeoutCnx.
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
                    contadorTimeOut = 0;
                    //Envío la trama de borrado de registros a la tarjeta
                    send("<HIST>del=1</HIST>", CanalesXML.CANAL_TRAMA_MONITOR_WRITE);
                    // BORRADO_INICIADO goes out right after the frame, before any answer, so
                    // listeners can show the erase as in progress.
                    enviarEventos(EventosComunicacion.BORRADO_INICIADO);
                    estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
                    break;
                case ERROR_CRITICO:
                    enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);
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
            // Sets the device clock: link check, one HIST clk= frame on the monitor write channel,
            // then a wait of timeoutCnx ticks for the acknowledgement, with no retry.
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
                        // EscribirHIST sets rtaPuestaEnHora while this timer runs; it is the same
                        // handler that acknowledges the erase.
                        contadorTimeOut++;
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
                    // An empty fecha, set by activarPuestaEnHora(), means the computer's current
                    // time. Any other text from activarPuestaEnHora(String) is sent as given,
                    // without checking it.
                    if (fecha.length() == 0) {
                        long actual = new Date().getTime();
                        // The pattern yields day/month/year-hours:minutes:seconds with two-digit
                        // fields, a four-digit year and a 24-hour clock.
                        SimpleDateFormat ENVIAR_FECHA = new SimpleDateFormat("dd/MM/yyyy-HH:mm:ss");
                        String timeZone = getGMT();
                        // getGMT gives the offset without daylight saving, so the time is
                        // formatted in standard time. A local zone of -0300 with no DST gives the
                        // zone GMT-03:00.
                        ENVIAR_FECHA.setTimeZone(TimeZone.getTimeZone("GMT" + timeZone ));
                        fechaStr = String.valueOf(ENVIAR_FECHA.format(actual));
                    } else {
                        fechaStr = fecha;
                    }
                    //Envío la trama de puesta en hora a la tarjeta
                    send("<HIST>clk=" + fechaStr + "</HIST>", CanalesXML.CANAL_TRAMA_MONITOR_WRITE);
                    // The monitor write channel carries this HIST frame, the same channel the
                    // erase uses.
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


	// ESTADOS Y MAQUINA DE ESTADOS DEL CAMBIO DE BANDA
	private ActionListener maquinaCambioDeBanda = new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			// Changes the GSM band of the first SIM and restarts the device: link check, BAND
			// bnd=<band number>, wait for EscribirBAND, then RESET rst=1 and wait for
			// EscribirRESET. Each wait allows timeoutCnx ticks and has no retry.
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
				rtaBandaEscritura = false;
				// The band comes from the first SIM of the configuration through numeroDeBanda(),
				// so getSims() must hold at least one entry.
				send("<BAND>bnd=" + SingletonConfiguracion.getInstancia().getSims().get(0).getBandaGSM().numeroDeBanda() + "</BAND>", CanalesXML.CANAL_TRAMA_WRITE);								
				estado = EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA;
				break;
				
			case VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA:
				
				// SI NO SE RECIBIO CONFIRMACION VERIFICO EL TIME OUT SINO ESCRIBO LOS PARAMETROS DE CONFIGURACION
				if (!rtaBandaEscritura){
					contadorTimeOut++;
					if (contadorTimeOut == timeoutCnx){
						estado = EstadosComunicacion.ERROR_CRITICO; 
					}					
				} else {
					// RESET is sent only after the band write was acknowledged.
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
				rtaResetEscritura = false;
				// The reset flag is cleared right before sending, since activarCambioDeBanda
				// clears only the band flag.
				send("<RESET>rst=1</RESET>", CanalesXML.CANAL_TRAMA_WRITE);				
				estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
				break;

			case ERROR_CRITICO:
				
				// ENVIO EL EVENTO DE NO HABER RESPUESTA DEL EQUIPO AL CAMBIO DE BANDA
				enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);								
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
	/**
	 * Channel number and value set by activarEnvioAnalog and read when the ANALOG frame is built.
	 */
	private int valorAnalog;
	
	private ActionListener maquinaEnvioAnalog = new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			// Writes one value to an analog channel: link check, ANALOG frame on the monitor write
			// channel, then a wait for rtaEnvioAnalog. Success sends
			// CAMBIO_DE_CONTADOR_FINALIZADO, the same event the counter machine sends.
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
				// Example: analog 1 and value 250 give <ANALOG><AN1>val=250</AN1></ANALOG>.
				send("<ANALOG><AN"+analog+">val="+valorAnalog+"</AN"+analog+"></ANALOG>", CanalesXML.CANAL_TRAMA_MONITOR_WRITE);								
				estado = EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA;
				break;
				
			case VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA:
				
				// SI NO SE RECIBIO CONFIRMACION VERIFICO EL TIME OUT SINO FINALIZO LA ESCRITURA
				if (!rtaEnvioAnalog){
					// rtaEnvioAnalog is set only by LeerANALOG, and only when comandosLectura
					// contains an ANALOG entry.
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
	/**
	 * Set by activarEnvioContador: contador names the P tag and valorContador goes after val=.
	 */
	private int valorContador;

    //region VARIABLES
    private int salida;
    /**
     * Output number and state for maquinaEnvioSalida; true is sent as val=1 and false as val=0.
     */
    private boolean valorSalida;

    private ActionListener maquinaEnvioContador = new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            // Writes one pulse-counter value: link check, PULSE frame on the monitor write
            // channel, then a wait for EscribirPULSE to set rtaEnvioContador. It allows timeoutCnx
            // ticks with no retry.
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
                    rtaEnvioContador = false;
                    StringBuilder envioTrama = new StringBuilder();
                    // Example: contador 2 and valorContador 150 give
                    // <PULSE><P2>val=150</P2></PULSE>.
                    envioTrama.append("<PULSE><P").append(contador).append(">");
                    envioTrama.append("val=").append(valorContador);
                    envioTrama.append("</P").append(contador).append("></PULSE>");
                    send(envioTrama.toString(), CanalesXML.CANAL_TRAMA_MONITOR_WRITE);
                    estado = EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA;
                    break;
                case VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA:
                    // There is no default branch; states other than the five listed leave a tick
                    // without effect.
                    if (!rtaEnvioContador) {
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
            // Same shape as the counter machine for one digital output, acknowledged by
            // EscribirOUTPUT and reported as CAMBIO_DE_SALIDA_FINALIZADO.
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
                    // Example: salida 3 with true gives <OUTPUT><O3>val=1</O3></OUTPUT>.
                    envioTrama.append("<OUTPUT><O").append(salida).append(">");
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

    /**
     * Set by EscribirHISTSTOP or LeerHISTDOWN; the history machine waits on it after asking the
     * device to stop.
     */
    boolean rtaStopHist = false;
    /**
     * Result of the last history batch, set by HistDown_setHistorico: 0 means no reply yet, 1
     * means records arrived and more may follow, and 2 means an empty batch that ends the
     * download.
     */
    int rtaHistRecibidos = 0 ;
    boolean cancelarLectura = false;

   // Miembros de la clase.

   // Maquina de estados, encargada de recibir los historicos

   private ActionListener maquinaLecturaHistoricos = new ActionListener()
   {
      public void actionPerformed( ActionEvent e )
      {
         // Downloads stored history records: link check, HISTSTOP qty=20, then HISTDOWN and HIST
         // requests repeated until a batch comes back empty. timerRecepcionHistoricos ticks every
         // 10 ms, so its fixed 500-tick limits also come to about 5 s.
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
            timerRecepcionHistoricos.stop();
            break;

         case LECTURA_FINALIZADA:
            enviarEventos( EventosComunicacion.LECTURA_HISTORICOS_FINALIZADA );
            timerRecepcionHistoricos.stop();
            break;

         case DETENIENDO_HISTORICOS:
            // Envio del mensaje de stop historicos.
            contadorTimeOut = 0;
            rtaStopHist = false;
            String mensaje = "<HISTSTOP>qty=20</HISTSTOP>";
            // Write channel. EscribirHISTSTOP acknowledges it, and a HISTDOWN reply would set
            // rtaStopHist as well.
            send( mensaje, CanalesXML.CANAL_TRAMA_WRITE );
            estado = EstadosComunicacion.VERIFICO_TIMEOUT_DETENIENDO_HISTORICOS;
            break;

         case VERIFICO_TIMEOUT_DETENIENDO_HISTORICOS:
            if ( !rtaStopHist )
            {
               contadorTimeOut += 1;
               // The fixed limit of 500 ticks does not follow timeoutCnx and has no retry.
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
            // Cleared before each batch request so only this batch's reply moves the machine on.
            rtaHistRecibidos = 0;
            String xmlDescarga = "<HISTDOWN></HISTDOWN>";
            // Each batch uses two requests. HISTDOWN on the read channel carries the records, and
            // HIST on the monitor read channel refreshes the stored count and clock through
            // Hist_setCantidadHistoricos and Hist_setHora.
            send( xmlDescarga, CanalesXML.CANAL_TRAMA_READ );
            xmlDescarga = "<HIST></HIST>";
            send( xmlDescarga, CanalesXML.CANAL_TRAMA_MONITOR_READ );
            estado = EstadosComunicacion.VERIFICO_TIMEOUT_DESCARGANDO_HISTORICOS;
            break;

         case VERIFICO_TIMEOUT_DESCARGANDO_HISTORICOS:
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

   /**
    * Output number and value for the ONAI frame, set by activarEnvioActivacionAnalogica.
    */
   private int salidaActivacionAnalogica;
   private int valorActivacionAnalogica;
   /**
    * Set by EscribirONAI when the ONAI write is acknowledged.
    */
   private boolean rtaEnvioActivarAnalogica;

   // Maquina de estados que se ocupa de activar las salidas analógicas del
   // equipo.
   private ActionListener maquinaActivacionAnalogica = new ActionListener()
   {
      public void actionPerformed( ActionEvent e )
      {
         // Activates an analog output through ONAI: link check, one frame on the write channel,
         // then a wait of timeoutCnx ticks for EscribirONAI, with no retry.
         switch ( estado )
         {
         case VERIFICANDO_CONEXION:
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
            // A reply counts only if rtaEnvioActivarAnalogica was still false when the activation
            // started; activarEnvioActivacionAnalogica clears it.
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

            // Example: output 2 with value 1 gives <ONAI><AI2>val=1</AI2></ONAI>.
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
   /**
    * estadoModem holds 1 or 0 from modificarEstadoModem. rtaModificarEstadoModem is set by
    * EscribirONMDM when the ONMDM write is acknowledged.
    */
   private boolean rtaModificarEstadoModem;

	private ActionListener maquinaModificarEstadoModem = new ActionListener() {
		/**
		 * Maquina de estados para modificar el estado del modem
		 */
		@Override
		public void actionPerformed(ActionEvent evento) {
			// Switches the modem through ONMDM on the monitor write channel and waits timeoutCnx
			// ticks for the acknowledgement, with no retry.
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
				// Example: estadoModem 1 gives <ONMDM>val=1</ONMDM>.
				send(cadena, CanalesXML.CANAL_TRAMA_MONITOR_WRITE);
				estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
				break;
			case ERROR_CRITICO:
				enviarEventos(EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO);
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
	/**
	 * Sends one calibration point of an analog input and waits until the device reports it
	 * applied. Its field canal shadows the channel field, which is why the link check uses
	 * Comunicacion.this.canal.
	 */
	private ActionListener maquinaEnviarValorCalibracion = new ActionListener() {
		// Canal calibrado; se conserva entre ticks del timer para leer su estado
		private int canal = 0;

		/**
		 * Maquina de estados para enviar el valor de calibracion
		 */
		@Override
		public void actionPerformed(ActionEvent evento) {
			// Sequence: link check, CALIB write with lvl and val, wait for EscribirCALIB, then
			// repeated CALIB status reads until the input's estado becomes 1. Success sends
			// ESTADO_MODEM_HECHO, the same event as the modem machine.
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
					// The counter restarts so the status phase gets its own timeoutCnx ticks.
					contadorTimeOut = 0;
					estado = EstadosComunicacion.LEER_STATUS;
				}
				break;
			case MONITOREO_CANALES_ESCRITURA:
				contadorTimeOut = 0;
				AnalogInputs entrada;
				// Comunicacion.this.entrada is a position in getChannelAnalogInputs(). Its source
				// is a 1-based input number, so subtracting 1 gives the position in
				// getEntradasAnalogicas(); a source of 3 gives canal 2 and the tag CH2.
				canal = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(Comunicacion.this.entrada).getSource();
				canal -= 1;
				// The input's estado is set to 0 before sending, so only a status reply handled
				// after this write can turn it to 1.
				entrada = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(canal);
				// Reinicio el estado de la entrada
				entrada.setEstado(0);
				// Envío el valor del punto de calibración
				String cadena = "<CALIB>";
				cadena += "<CH" + canal + ">";
				// Example: punto 1 and valorCalibracion 500 on canal 2 give <CALIB><CH2>lvl=1
				// val=500</CH2></CALIB>.
				cadena += "lvl=" + punto + " val=" + valorCalibracion;
				cadena += "</CH" + canal + ">";
				cadena += "</CALIB>";
				send(cadena, CanalesXML.CANAL_TRAMA_WRITE);
				estado = EstadosComunicacion.VERIFICO_TIMEOUT_PARAMETROS;
				break;
			case LEER_STATUS:
				// Leo el estado del canal
				String cadenaLectura = "<CALIB>";
				cadenaLectura += "<CH" + canal + ">";
				cadenaLectura += "</CH" + canal + ">";
				cadenaLectura += "</CALIB>";
				// Read channel. The Calib_set handlers store the reply into the input list, and
				// Calib_setEstado writes 1 for any status text except ERROR.
				send(cadenaLectura, CanalesXML.CANAL_TRAMA_READ);
				// This tick counts too, so the wait lasts timeoutCnx ticks like the others.
				contadorTimeOut++;
				estado = EstadosComunicacion.VERIFICANDO_STATUS;
				break;
			// Alternates with LEER_STATUS, so a status read goes out on every second tick until
			// the input reports 1 or timeoutCnx ticks have passed.
			case VERIFICANDO_STATUS:
				// VERIFICANDO_STATUS checks the input at the same position canal that was named in
				// the CH tag. A status of ERROR stores 0 and keeps the loop polling until the
				// limit.
				if (SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(canal)
						.getEstado() == 1) {
					estado = EstadosComunicacion.ESCRITURA_FINALIZADA;
				} else if (++contadorTimeOut >= timeoutCnx) {
					estado = EstadosComunicacion.ERROR_CRITICO;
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
	/**
	 * Calibration point number set by enviarValorCalibracion and written as lvl=.
	 */
	private int punto;
	/**
	 * Set by EscribirCALIB when the device acknowledges the calibration write.
	 */
	private boolean rtaEnviarValorCalibracion;
	private int valorCalibracion;
	/**
	 * Position of the channel in getChannelAnalogInputs() chosen by enviarValorCalibracion, read
	 * by the calibration machine.
	 */
	private int entrada;
	/**
	 * Raw model text of the current MODEL reply: LeerMODEL clears it, Modelo_setModelo fills it,
	 * and Modelo_setImei compares it with each DataModel's getModeloCrudo().
	 */
	String modeloLocal = "";

	/**
	 * Loads the retry count and tick limit for the link type from ConfigINI: 0 uses the Usb
	 * values, 1 the Mw values, 2 the Eth values, and any other number the Usb values. The machines
	 * read both fields while running, so this belongs before a machine is started.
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


	/**
	 * En el constructor se inicializa el parser, se arma el diccionario de comandos
	 * y se crean los timers que realizan la máquina de estados para la lectura y escritura de
	 * los comandos.
	 *
	 * @param canal No se instancia el canal/medio de comunicación a utilizar sino que
	 * se utiliza el recibido como parámetro
	 */
	public Comunicacion (MaquinaComunicacion canal) {
		this.canal=canal;
		// The parser gets this instance, and every handler name in the dictionary below must match
		// a method declared in this class.
		this.parser = new Parser(this);
		Comando cmd;
		Comando scmd;

		// Each entry gives a tag, its nesting level (0 for a top tag, 1 for an indexed group such
		// as COM or Q, 2 for a field), the handler for the read direction and the one for the
		// write direction; null means no handler in that direction.
		cmd = new Comando("MODEL", 0, "LeerMODEL",null);
		// MODEL fields are read-only. Modelo_setImei compares modeloLocal and the stored firmware,
		// so it relies on mod and vsw having been stored; it clears the modem fields that msn, mvs
		// and mtp then refill.
		cmd.addSubComando(new Comando("mod", 2,"Modelo_setModelo",null));
		cmd.addSubComando(new Comando("snm", 2,"Modelo_setSerial",null));
		cmd.addSubComando(new Comando("vsw", 2,"Modelo_setVerSoft",null));
		cmd.addSubComando(new Comando("vhw", 2,"Modelo_setVerHard",null));
		cmd.addSubComando(new Comando("ime", 2,"Modelo_setImei",null));
		cmd.addSubComando(new Comando("msn", 2,"Modelo_setModemSN",null));
		cmd.addSubComando(new Comando("mvs", 2,"Modelo_setModemVS",null));
		cmd.addSubComando(new Comando("mtp", 2,"Modelo_setModemType",null));
		cmd.addSubComando(new Comando("vbf", 2,"Modelo_setVerBaseSoft",null));
		this.parser.addComando(cmd);

		// SERIAL holds one COM group per port. EscribirCOM rejects COM indices that the model does
		// not have, and the fields map to the port at that position of getSerialPort().
		cmd = new Comando("SERIAL", 0,"LeerSERIAL","EscribirSERIAL");
		scmd = new Comando("COM", 1, null,"EscribirCOM");
		scmd.addSubComando(new Comando("bau", 2,"SerialPort_setBaudrate","SerialPort_getBaudrate"));
		scmd.addSubComando(new Comando("pty", 2,"SerialPort_setParidad","SerialPort_getParidad"));
		scmd.addSubComando(new Comando("stp", 2,"SerialPort_setBitStop","SerialPort_getBitStop"));
		scmd.addSubComando(new Comando("bit", 2,"SerialPort_setBitsDeDatos","SerialPort_getBitsDeDatos"));
		scmd.addSubComando(new Comando("fct", 2,"SerialPort_setControlDeFlujo","SerialPort_getControlDeFlujo"));
		scmd.addSubComando(new Comando("eec", 2,"SerialPort_setHabEndChar","SerialPort_getHabEndChar"));
		scmd.addSubComando(new Comando("ets", 2,"SerialPort_setEndChar","SerialPort_getEndChar"));
		scmd.addSubComando(new Comando("eto", 2,"SerialPort_setHabTimeout","SerialPort_getHabTimeout"));
		scmd.addSubComando(new Comando("tos", 2,"SerialPort_setTimeout","SerialPort_getTimeout"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		// SIM holds one S group per SIM, bounded on write by the model's getCarrier() count.
		cmd = new Comando("SIM", 0, "LeerSIM","EscribirSIM");
		scmd = new Comando("S", 1, null, "EscribirS");
		scmd.addSubComando(new Comando("spr", 2, "Sim_setPrincipal","Sim_getPrincipal"));
		scmd.addSubComando(new Comando("egs", 2, "Sim_setEnableGPRS","Sim_getEnableGPRS"));
		scmd.addSubComando(new Comando("esm", 2, "Sim_setEnable","Sim_getEnable"));
		scmd.addSubComando(new Comando("psm", 2, "Sim_setPin","Sim_getPin"));
		scmd.addSubComando(new Comando("apn", 2, "Sim_setApn","Sim_getApn"));
		scmd.addSubComando(new Comando("usr", 2, "Sim_setUser","Sim_getUser"));
		scmd.addSubComando(new Comando("psw", 2, "Sim_setPassword","Sim_getPassword"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		// IDENT writes its id and password into getMWconnection(), the same object the TCP section
		// fills.
		cmd = new Comando("IDENT", 0,"LeerIDENT","EscribirIDENT");
		cmd.addSubComando(new Comando("idi", 2,"Ident_setGrdId","Ident_getGrdId"));
		cmd.addSubComando(new Comando("psw", 2,"Ident_setPassword","Ident_getPassword"));
		this.parser.addComando(cmd);

		// TCP is kept in cmdTCP, and its sni field in cmdSNI, so omitirSNIdeTCP can take sni out
		// for models without SNI and put it back later.
		this.cmdTCP = new Comando("TCP", 0, "LeerMW", "EscribirMW");
		this.cmdTCP.addSubComando(new Comando("ecx", 2,"MWconnection_setEnable","MWconnection_getEnable"));
		this.cmdTCP.addSubComando(new Comando("url", 2,"MWconnection_setUrl","MWconnection_getUrl"));
		this.cmdTCP.addSubComando(new Comando("prt", 2,"MWconnection_setPort","MWconnection_getPort"));
		this.cmdTCP.addSubComando(new Comando("inc",2,"MWconnection_setInactividad","MWconnection_getInactividad"));
		this.cmdTCP.addSubComando(new Comando("rty", 2,"MWconnection_setRetry","MWconnection_getRetry"));
		this.cmdTCP.addSubComando(cmdSNI = new Comando("sni", 2,"MWconnection_setSNI","MWconnection_getSNI"));
		this.parser.addComando(this.cmdTCP);

		// INPUT and INOUT both write into getEntradasDigitales(), and both bound their groups on
		// write by the model's getDIs().
		cmd = new Comando("INPUT", 0,"LeerINPUT","EscribirINPUT");
		scmd = new Comando("DI", 1,null,"EscribirDI");
		scmd.addSubComando(new Comando("ant", 2,"DigitalInputs_setAntirrebote","DigitalInputs_getAntirrebote"));
		scmd.addSubComando(new Comando("div", 2,"DigitalInputs_setDivisor","DigitalInputs_getDivisor"));
		
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);
		
		cmd = new Comando("INOUT", 0,"LeerINOUT","EscribirINOUT");
		scmd = new Comando("IO", 1,null,"EscribirIO");
		scmd.addSubComando(new Comando("dir", 2,"DigitalIOs_setDireccion","DigitalIOs_getDireccion"));
		
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		// ANALOG and ANALOG2 both use AI groups for the analog inputs, bounded by getANs(), but
		// have separate handlers.
		cmd = new Comando("ANALOG", 0,"LeerANALOG","EscribirANALOG");
		scmd = new Comando("AI", 1,null,"EscribirAI");
		scmd.addSubComando(new Comando("itp", 2,"AnalogInputs_setTipoEntrada","AnalogInputs_getTipoEntrada"));
		scmd.addSubComando(new Comando("uni", 2,"AnalogInputs_setUnidad","AnalogInputs_getUnidad"));
		
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		// The channel sections CHINPUT, CHOUTPUT, CHANALOG and CHPULSE have read handlers on their
		// groups, LeerI, LeerO, LeerAN and LeerP, which grow the lists before the fields are
		// stored.
		cmd = new Comando("CHINPUT", 0, "LeerCHINPUT", "EscribirCHINPUT");
		scmd = new Comando("I", 1, "LeerI","EscribirI");
		scmd.addSubComando(new Comando("ori", 2,"ChannelDI_setOrigen","ChannelDI_getOrigen"));
		scmd.addSubComando(new Comando("ido", 2,"ChannelDI_setIndiceOrigen","ChannelDI_getIndiceOrigen"));
		scmd.addSubComando(new Comando("rbc", 2,"ChannelDI_setHabReportsByChange","ChannelDI_getHabReportsByChange"));
		scmd.addSubComando(new Comando("ert", 2,"ChannelDI_setHabReportsByTime","ChannelDI_getHabReportsByTime"));
		scmd.addSubComando(new Comando("rbt", 2,"ChannelDI_setReportsByTime","ChannelDI_getReportsByTime"));
		scmd.addSubComando(new Comando("hbc", 2,"ChannelDI_setHistoricalByChange","ChannelDI_getHistoricalByChange"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		cmd = new Comando("CHOUTPUT", 0, "LeerCHOUTPUT", "EscribirCHOUTPUT");
		scmd = new Comando("O", 1, "LeerO","EscribirO");
		scmd.addSubComando(new Comando("ori", 2,"ChannelDO_setOrigen","ChannelDO_getOrigen"));
		scmd.addSubComando(new Comando("ido", 2,"ChannelDO_setIndiceOrigen","ChannelDO_getIndiceOrigen"));
		scmd.addSubComando(new Comando("rbc", 2,"ChannelDO_setHabReportsByChange","ChannelDO_getHabReportsByChange"));
		scmd.addSubComando(new Comando("ert", 2,"ChannelDO_setHabReportsByTime","ChannelDO_getHabReportsByTime"));
		scmd.addSubComando(new Comando("rbt", 2,"ChannelDO_setReportsByTime","ChannelDO_getReportsByTime"));
		scmd.addSubComando(new Comando("hbc", 2,"ChannelDO_setHistoricalByChange","ChannelDO_getHistoricalByChange"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		// In AN, ori and ido come before min, max and hst; those three setters read the source
		// type and index to choose the decimal scaling.
		cmd = new Comando("CHANALOG", 0, "LeerCHANALOG", "EscribirCHANALOG");
		scmd = new Comando("AN", 1, "LeerAN","EscribirAN");
		scmd.addSubComando(new Comando("ori", 2,"ChannelAI_setOrigen","ChannelAI_getOrigen"));
		scmd.addSubComando(new Comando("ido", 2,"ChannelAI_setIndiceOrigen","ChannelAI_getIndiceOrigen"));
		scmd.addSubComando(new Comando("erc", 2,"ChannelAI_setHabRepPorcentaje","ChannelAI_getHabRepPorcentaje"));
		scmd.addSubComando(new Comando("rbc", 2,"ChannelAI_setRepPorcentaje","ChannelAI_getRepPorcentaje"));
		scmd.addSubComando(new Comando("ert", 2,"ChannelAI_setHabRepTime","ChannelAI_getHabRepTime"));
		scmd.addSubComando(new Comando("rbt", 2,"ChannelAI_setRepTime","ChannelAI_getRepTime"));
		scmd.addSubComando(new Comando("eba", 2,"ChannelAI_setHistAlarmHab","ChannelAI_getHistAlarmHab"));
		scmd.addSubComando(new Comando("min", 2,"ChannelAI_setHistAlarmMin","ChannelAI_getHistAlarmMin"));
		scmd.addSubComando(new Comando("max", 2,"ChannelAI_setHistAlarmMax","ChannelAI_getHistAlarmMax"));
		scmd.addSubComando(new Comando("hst", 2,"ChannelAI_setHistAlarmHist","ChannelAI_getHistAlarmHist"));
		scmd.addSubComando(new Comando("ndo", 2,"ChannelAI_setHistAlarmMinDO","ChannelAI_getHistAlarmMinDO"));
		scmd.addSubComando(new Comando("xdo", 2,"ChannelAI_setHistAlarmMaxDO","ChannelAI_getHistAlarmMaxDO"));
		scmd.addSubComando(new Comando("sht", 2,"ChannelAI_setHistTimeTime","ChannelAI_getHistTimeTime"));
		scmd.addSubComando(new Comando("sac", 2,"ChannelAI_setHistHabActual","ChannelAI_getHistHabActual"));
		scmd.addSubComando(new Comando("sma", 2,"ChannelAI_setHistHabMax","ChannelAI_getHistHabMax"));
		scmd.addSubComando(new Comando("smi", 2,"ChannelAI_setHistHabMin","ChannelAI_getHistHabMin"));
		scmd.addSubComando(new Comando("spr", 2,"ChannelAI_setHistHabAve","ChannelAI_getHistHabAve"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		// CHPULSE fills getChannelPulseInputs() and its parallel value list, with the same paging
		// as the other channel sections.
		cmd = new Comando("CHPULSE", 0, "LeerCHPULSE", "EscribirCHPULSE");
		scmd = new Comando("P", 1, "LeerP","EscribirP");
		scmd.addSubComando(new Comando("ori", 2,"ChannelPI_setOrigen","ChannelPI_getOrigen"));
		scmd.addSubComando(new Comando("ido", 2,"ChannelPI_setIndiceOrigen","ChannelPI_getIndiceOrigen"));
		scmd.addSubComando(new Comando("erc", 2,"ChannelPI_setHabReportsByCount","ChannelPI_getHabReportsByCount"));
		scmd.addSubComando(new Comando("rbc", 2,"ChannelPI_setReportsByCount","ChannelPI_getReportsByCount"));
		scmd.addSubComando(new Comando("ert", 2,"ChannelPI_setHabReportsByTime","ChannelPI_getHabReportsByTime"));
		scmd.addSubComando(new Comando("rbt", 2,"ChannelPI_setReportsByTime","ChannelPI_getReportsByTime"));
		scmd.addSubComando(new Comando("hbt", 2,"ChannelPI_setHistoricalByTime","ChannelPI_getHistoricalByTime"));
		scmd.addSubComando(new Comando("rbh", 2,"ChannelPI_setHabHistoricalReset","ChannelPI_getHabHistoricalReset"));
		scmd.addSubComando(new Comando("ebt", 2,"ChannelPI_setHabHistoricalByTime","ChannelPI_getHabHistoricalByTime"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		// BAND has a read handler for the read list and a write handler that acknowledges
		// maquinaCambioDeBanda.
		cmd = new Comando("BAND", 0, "LeerBAND", "EscribirBAND");
		cmd.addSubComando(new Comando("bnd", 2,"Banda_setEnable","Banda_getEnable"));
		this.parser.addComando(cmd);

		// RESET, CLEARCH, SAVE and CLEARSMS are write-only, and their field getters return the
		// fixed text 1.
		cmd = new Comando("RESET", 0, null, "EscribirRESET");
		cmd.addSubComando(new Comando("rst", 2,null,"Reset_getEnable"));
		this.parser.addComando(cmd);

		// MBTCP holds the Modbus TCP address and port stored in getGeneralMB().
		cmd = new Comando("MBTCP", 0, "LeerMBTCP", "EscribirMBTCP");
		cmd.addSubComando(new Comando("url", 2,"Mbtcp_setUrl","Mbtcp_getUrl"));
		cmd.addSubComando(new Comando("prt", 2,"Mbtcp_setPort","Mbtcp_getPort"));
		this.parser.addComando(cmd);
		
		// MODBUS is kept in cmdMODBUS with mql and mbl in cmdMQL and cmdMBL, so omitirMBLdeMODBUS
		// can take the pair out for models without getSoporteModbusInteligente().
		this.cmdMODBUS = new Comando("MODBUS", 0, "LeerMODBUS", "EscribirMODBUS");
		this.cmdMODBUS.addSubComando(new Comando("smd", 2,"Modbus_setEnable","Modbus_getEnable"));
		this.cmdMODBUS.addSubComando(new Comando("mod", 2,"Modbus_setModo","Modbus_getModo"));
		this.cmdMODBUS.addSubComando(new Comando("tou", 2,"Modbus_setTimeout","Modbus_getTimeout"));
		this.cmdMODBUS.addSubComando(new Comando("ret", 2,"Modbus_setRetry","Modbus_getRetry"));
		this.cmdMODBUS.addSubComando(new Comando("tec", 2,"Modbus_setTimeQuery","Modbus_getTimeQuery"));
		// rem has no reader, and its getter always sends 1.
		this.cmdMODBUS.addSubComando(new Comando("rem", 2,null,"Modbus_getRemoveQueries"));
		this.cmdMODBUS.addSubComando(cmdMQL = new Comando("mql", 2,"Modbus_setMaximaLongQry","Modbus_getMaximaLongQry"));
		this.cmdMODBUS.addSubComando(cmdMBL = new Comando("mbl", 2,"Modbus_setMaximaLongQryBits","Modbus_getMaximaLongQryBits"));
		this.parser.addComando(this.cmdMODBUS);

		// QUERY and QUERYF both fill getQueries(); QUERYF adds the mul and inv fields.
		cmd = new Comando("QUERY", 0, "LeerQUERY", "EscribirQUERY");
		scmd = new Comando("Q", 1, "LeerQ","EscribirQ");
		scmd.addSubComando(new Comando("idt", 2, "Query_setSlaveID","Query_getSlaveID"));
		scmd.addSubComando(new Comando("add", 2, "Query_setAddr","Query_getAddr"));
		scmd.addSubComando(new Comando("off", 2, "Query_setOffset","Query_getOffset"));
		scmd.addSubComando(new Comando("typ", 2, "Query_setVariable","Query_getVariable"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		cmd = new Comando("QUERYF", 0, "LeerQUERYF", "EscribirQUERYF");
		scmd = new Comando("Q", 1, "LeerQF","EscribirQF");
		scmd.addSubComando(new Comando("idt", 2, "Query_setSlaveID","Query_getSlaveID"));
		scmd.addSubComando(new Comando("add", 2, "Query_setAddr","Query_getAddr"));
		scmd.addSubComando(new Comando("off", 2, "Query_setOffset","Query_getOffset"));
		scmd.addSubComando(new Comando("typ", 2, "Query_setVariable","Query_getVariable"));
		scmd.addSubComando(new Comando("mul", 2, "Query_setMult","Query_getMult"));
		scmd.addSubComando(new Comando("inv", 2, "Query_setSwapped","Query_getSwapped"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		// The four CLEARCH fields have only getters, all returning 1.
		cmd = new Comando("CLEARCH", 0, null, "EscribirCLEARCH");
		cmd.addSubComando(new Comando("cli", 2, null,"Clearch_getEnable"));
		cmd.addSubComando(new Comando("clo", 2, null,"Clearch_getModo"));
		cmd.addSubComando(new Comando("cla", 2, null,"Clearch_getTimeout"));
		cmd.addSubComando(new Comando("clp", 2, null,"Clearch_getRetry"));
		this.parser.addComando(cmd);

		cmd = new Comando("SAVE", 0, null, "EscribirSAVE");
		cmd.addSubComando(new Comando("cfg", 2, null,"Save_getGuardar"));
		this.parser.addComando(cmd);

		// ANALOG2 holds the warm-up flag and time of each analog input.
		cmd = new Comando("ANALOG2", 0,"LeerANALOGIN2","EscribirANALOGIN2");
		scmd = new Comando("AI", 1,null,"EscribirAI2");
		scmd.addSubComando(new Comando("int", 2,"AnalogInputs2_setCalentamiento","AnalogInputs2_getCalentamiento"));
		scmd.addSubComando(new Comando("ton", 2,"AnalogInputs2_setTiempoCal","AnalogInputs2_getTiempoCal"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		// DEVOFF stores its single flag with setTurnOn.
		cmd = new Comando("DEVOFF", 0, "LeerDEVOFF", "EscribirDEVOFF");
		cmd.addSubComando(new Comando("val", 2, "DevOff_setDevOff","DevOff_getDevOff"));
		this.parser.addComando(cmd);

		// CONNECT, STATUSMDM and CONNECT2 are read-only status sections polled by the monitoring
		// machine.
		cmd = new Comando("CONNECT", 0,"LeerCONNECT", null);
		cmd.addSubComando(new Comando("sas", 2,"Connect_setSimSeleccionado", null));
		cmd.addSubComando(new Comando("ssa", 2,"Connect_setSim1State", null));
		cmd.addSubComando(new Comando("ssb", 2,"Connect_setSim2State", null));
		cmd.addSubComando(new Comando("str", 2,"Connect_setRedState", null));
		cmd.addSubComando(new Comando("grs", 2,"Connect_setGprsState", null));
		cmd.addSubComando(new Comando("tcp", 2,"Connect_setTcpState", null));
		cmd.addSubComando(new Comando("snl", 2,"Connect_setSignal", null));
		this.parser.addComando(cmd);

		// ANB, PLB, OPB and IPB each carry the values of every channel of one kind in a single r
		// field separated by semicolons.
		cmd = new Comando("ANB", 0, "LeerANB", null);
		cmd.addSubComando(new Comando("r", 2, "Anb_setValoresAnalog",null));
		this.parser.addComando(cmd);

		cmd = new Comando("PLB", 0, "LeerPLB", null);
		cmd.addSubComando(new Comando("r", 2, "Plb_setValoresPulsos",null));
		this.parser.addComando(cmd);

		cmd = new Comando("OPB", 0, "LeerOPB", null);
		cmd.addSubComando(new Comando("r", 2, "Opb_setValoresSalidas",null));
		this.parser.addComando(cmd);

		cmd = new Comando("IPB", 0, "LeerIPB", null);
		cmd.addSubComando(new Comando("r", 2, "Ipb_setValoresInput",null));
		this.parser.addComando(cmd);

		// HIST mixes a write field, del, with the read fields hst and clk used by monitoring and
		// by the history download.
		cmd = new Comando("HIST", 0, "LeerHIST", "EscribirHIST");
		cmd.addSubComando(new Comando("del", 2, null,"Hist_getDeleteHistoricos"));
		cmd.addSubComando(new Comando("hst", 2, "Hist_setCantidadHistoricos",null));
		cmd.addSubComando(new Comando("clk", 2, "Hist_setHora",null));
		this.parser.addComando(cmd);

		// OUTPUT and PULSE have val fields with no handlers; their frames are built by hand in the
		// single-value machines.
		cmd = new Comando("OUTPUT", 0, null, "EscribirOUTPUT");
		cmd.addSubComando(new Comando("val", 2, null,null));
		this.parser.addComando(cmd);

		cmd = new Comando("PULSE", 0, null, "EscribirPULSE");
		cmd.addSubComando(new Comando("val", 2, null,null));
		this.parser.addComando(cmd);

		// The qty field names a read handler that returns the fixed text 20, the quantity written
		// in the HISTSTOP frame.
		cmd = new Comando("HISTSTOP", 0, null, "EscribirHISTSTOP");
		cmd.addSubComando(new Comando("qty", 2, "HistStop_setCantidad",null));
		this.parser.addComando(cmd);

		// HISTDOWN carries a batch of history records in hst, separated by semicolons.
		cmd = new Comando("HISTDOWN", 0, "LeerHISTDOWN", null);
		cmd.addSubComando(new Comando("hst", 2, "HistDown_setHistorico",null));
		this.parser.addComando(cmd);

		// SMS groups use LeerM to grow getMensajesSMS() and EscribirM to bound writes by its size.
		cmd = new Comando("SMS", 0, "LeerSMS", "EscribirSMS");
		scmd = new Comando("S", 1, "LeerM", "EscribirM");
		scmd.addSubComando(new Comando("org", 2,"Sms_setEntrada","Sms_getEntrada"));
		scmd.addSubComando(new Comando("tyc", 2,"Sms_setTipoEntrada","Sms_getTipoEntrada"));
		scmd.addSubComando(new Comando("tyh", 2,"Sms_setTipoHistorico","Sms_getTipoHistorico"));
		scmd.addSubComando(new Comando("esc", 2,"Sms_setEscalado","Sms_getEscalado"));
		scmd.addSubComando(new Comando("pta", 2,"Sms_setPuntoA","Sms_getPuntoA"));
		scmd.addSubComando(new Comando("ptb", 2,"Sms_setPuntoB","Sms_getPuntoB"));
		scmd.addSubComando(new Comando("dec", 2,"Sms_setDecimales","Sms_getDecimales"));
		scmd.addSubComando(new Comando("msj", 2,"Sms_setMensaje","Sms_getMensaje"));
		scmd.addSubComando(new Comando("des", 2,"Sms_setDestino","Sms_getDestino"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		// AGENDA lists the SMS recipients, whose positions the des field of SMS refers to as bits.
		cmd = new Comando("AGENDA", 0, "LeerAGENDA", "EscribirAGENDA");
		scmd = new Comando("A", 1, "LeerA", "EscribirA");
		scmd.addSubComando(new Comando("nom", 2,"Agenda_setNombre","Agenda_getNombre"));
		scmd.addSubComando(new Comando("num", 2,"Agenda_setNumero","Agenda_getNumero"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		cmd = new Comando("CLEARSMS", 0, null, "EscribirCLEARSMS");
		cmd.addSubComando(new Comando("cls", 2, null,"ClearSms_getSms"));
		cmd.addSubComando(new Comando("cla", 2, null,"ClearAgenda_getAgenda"));
		this.parser.addComando(cmd);

		// WTIME has a single field stored in getMWconnection() with setWTime.
		cmd = new Comando("WTIME", 0, "LeerWTIME", "EscribirWTIME");
		cmd.addSubComando(new Comando("val", 2, "Wtime_setEnable",	"Wtime_getEnable"));
		this.parser.addComando(cmd);
		
		// ONAI, ONMDM, CALIB, BAND, RESET, PULSE, OUTPUT and HISTSTOP have write handlers that set
		// the acknowledgement flags the single-shot machines wait on.
		cmd = new Comando("ONAI", 0, null, "EscribirONAI");
		scmd = new Comando("AI", 1, null, "EscribirSensorAI");
		scmd.addSubComando(new Comando("val", 2, null,"EscribirSensorAI_getEstado"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);
		
		cmd = new Comando("ONMDM", 0, "LeerONMDM", "EscribirONMDM");
		cmd.addSubComando(new Comando("val", 2, "Onmdm_setEnable",	null));
		this.parser.addComando(cmd);

		// The CH group of CALIB is read-only here, and its fields go through the Calib_set
		// handlers into getEntradasAnalogicas().
		cmd = new Comando("CALIB", 0, "LeerCALIB", "EscribirCALIB");
		scmd = new Comando("CH", 1, "LeerCalibCH", null);
		scmd.addSubComando(new Comando("lvl", 2, "Calib_setNivel",null));
		scmd.addSubComando(new Comando("val", 2, "Calib_setValor",null));
		scmd.addSubComando(new Comando("cts", 2, "Calib_setCuentas",null));
		scmd.addSubComando(new Comando("sta", 2, "Calib_setEstado",null));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		cmd = new Comando("STATUSMDM", 0, "LeerSTATUSMDM", null);
		cmd.addSubComando(new Comando("val", 2, "Statusmdm_setEnable",	null));
		this.parser.addComando(cmd);

		// TXTIME has eight TM slots, 0 to 7, enforced by LeerTxtimeTM and EscribirTxtimeTM.
		cmd = new Comando("TXTIME", 0, "LeerTXTIME", "EscribirTXTIME");
		scmd = new Comando("TM", 1, "LeerTxtimeTM", "EscribirTxtimeTM");
		scmd.addSubComando(new Comando("tim", 2, "Txtime_setTime","Txtime_getTime"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		// SLAVE holds the settings stored in getGeneralMBSlave().
		cmd = new Comando("SLAVE", 0,"LeerSLAVE","EscribirSLAVE");
		cmd.addSubComando(new Comando("idt", 2,"Slave_setId","Slave_getId"));
		cmd.addSubComando(new Comando("mod", 2,"Slave_setMode","Slave_getMode"));
		cmd.addSubComando(new Comando("exc", 2,"Slave_setExcep","Slave_getExcep"));
		cmd.addSubComando(new Comando("ord", 2,"Slave_setOrder","Slave_getOrder"));
		cmd.addSubComando(new Comando("bri", 2,"Slave_setBridge","Slave_getBridge"));
		this.parser.addComando(cmd);
		
		// PSMW holds the single port stored with setDataMW.
		cmd = new Comando("PSMW", 0,"LeerPSMW","EscribirPSMW");
		cmd.addSubComando(new Comando("ptr", 2,"DatosMW_setPuerto","DatosMW_getPuerto"));
		this.parser.addComando(cmd);
		
		// WIFIST and SCANWIFI drive the network scan: sst tells when the scan is done and each RED
		// entry becomes one ListadoRedesWifi.
		cmd = new Comando("WIFIST", 0,"LeerEstadoWifi",null);
		cmd.addSubComando(new Comando("edc", 2,"WifiSt_setEdc",null));
		cmd.addSubComando(new Comando("sst", 2,"WifiSt_setSst",null));
		this.parser.addComando(cmd);
		
		cmd = new Comando("SCANWIFI", 0,"LeerScan",null);
		scmd = new Comando("RED", 1, "LeerScanRed", null);
		scmd.addSubComando(new Comando("sid", 2, "Scan_setSsid",null));
		scmd.addSubComando(new Comando("seg", 2, "Scan_setSeguridad",null));
		scmd.addSubComando(new Comando("mac", 2, "Scan_setMac",null));
		scmd.addSubComando(new Comando("sig", 2, "Scan_setSignal",null));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);
		
		// WIFI is read by both maquinaLeerConfig and maquinaLeerConfigWifi, and LeerWifi signals
		// both.
		cmd = new Comando("WIFI", 0,"LeerWifi","EscribirWifi");
		cmd.addSubComando(new Comando("onf", 2,"Wifi_setonoff","Wifi_getonoff"));
		cmd.addSubComando(new Comando("sid", 2,"Wifi_setSsid","Wifi_getSsid"));
		cmd.addSubComando(new Comando("mod", 2,"Wifi_setModo","Wifi_getModo"));
		cmd.addSubComando(new Comando("reg", 2,"Wifi_setRegion","Wifi_getRegion"));
		cmd.addSubComando(new Comando("bnd", 2,"Wifi_setBanda","Wifi_getBanda"));
		cmd.addSubComando(new Comando("can", 2,"Wifi_setCanal","Wifi_getCanal"));
		cmd.addSubComando(new Comando("pwr", 2,"Wifi_setPotencia","Wifi_getPotencia"));
		cmd.addSubComando(new Comando("syc", 2,"Wifi_setSeguridadYCifrado","Wifi_getSeguridadYCifrado"));
		cmd.addSubComando(new Comando("pss", 2,"Wifi_setPass","Wifi_getPass"));
		cmd.addSubComando(new Comando("key", 2,"Wifi_setKey","Wifi_getKey"));
		this.parser.addComando(cmd);
		
		// NETOP holds the connection option stored with setCnxWifi.
		cmd = new Comando("NETOP", 0,"LeerNetop","EscribirNetop");
		cmd.addSubComando(new Comando("tif", 2,"Netop_setOpcion","Netop_getOpcion"));
		this.parser.addComando(cmd);
		
		cmd = new Comando("CONNECT2", 0,"LeerCONNECT2", null);
		cmd.addSubComando(new Comando("set", 2,"Connect2_setEstadoEthernet", null));
		cmd.addSubComando(new Comando("swf", 2,"Connect2_setEstadoWifi", null));
		cmd.addSubComando(new Comando("mcx", 2,"Connect2_setMedioConexion", null));
		this.parser.addComando(cmd);
		
		// SNMP fields are stored in getSnmpConfig().
		cmd = new Comando("SNMP", 0, "LeerSNMP", "EscribirSNMP");
		cmd.addSubComando(new Comando("esc", 2, "Snmp_setHabilitacion","Snmp_getHabilitacion"));
		cmd.addSubComando(new Comando("ent", 2, "Snmp_setHabilitacionTraps","Snmp_getHabilitacionTraps"));
		cmd.addSubComando(new Comando("cor", 2, "Snmp_setComuLectura","Snmp_getComuLectura"));
		cmd.addSubComando(new Comando("cow", 2, "Snmp_setComuEscritura","Snmp_getComuEscritura"));
		cmd.addSubComando(new Comando("cot", 2, "Snmp_setComuTraps","Snmp_getComuTraps"));
		cmd.addSubComando(new Comando("ipo", 2, "Snmp_setIpMan1","Snmp_getIpMan1"));
		cmd.addSubComando(new Comando("ipt", 2, "Snmp_setIpMan2","Snmp_getIpMan2"));
		this.parser.addComando(cmd);
		
		// MQTT fields are stored in getMqttCnx(); abs is accepted but ignored on read and sent as
		// 1970 on write.
		cmd = new Comando("MQTT", 0, "LeerMQTT", "EscribirMQTT");
		cmd.addSubComando(new Comando("usr", 2, "Mqtt_setUser","Mqtt_getUser"));
		cmd.addSubComando(new Comando("pss", 2, "Mqtt_setPass","Mqtt_getPass"));
		cmd.addSubComando(new Comando("cid", 2, "Mqtt_setClientID","Mqtt_getClientID"));
		cmd.addSubComando(new Comando("tka", 2, "Mqtt_setTiempoKA","Mqtt_getTiempoKA"));
		cmd.addSubComando(new Comando("abs", 2, "Mqtt_setAnioBase","Mqtt_getAnioBase"));
		cmd.addSubComando(new Comando("ssl", 2, "Mqtt_setSSL","Mqtt_getSSL"));
		this.parser.addComando(cmd);
		
		// The CRC entries and KEYPASS are read-only sizes and checksums stored in getCertiCRC().
		cmd = new Comando("CRCCERCA", 0,"LeerCRCca",null);
		cmd.addSubComando(new Comando("crc", 2,"CrcCA_setCRC",null));
		cmd.addSubComando(new Comando("tmn", 2,"CrcCA_setTamanio",null));
		this.parser.addComando(cmd);
		
		cmd = new Comando("CRCCERCLI", 0,"LeerCRCcli",null);
		cmd.addSubComando(new Comando("crc", 2,"CrcCli_setCRC",null));
		cmd.addSubComando(new Comando("tmn", 2,"CrcCli_setTamanio",null));
		this.parser.addComando(cmd);
		
		cmd = new Comando("CRCKEYCLI", 0,"LeerCRCkey",null);
		cmd.addSubComando(new Comando("crc", 2,"CrcKey_setCRC",null));
		cmd.addSubComando(new Comando("tmn", 2,"CrcKey_setTamanio",null));
		this.parser.addComando(cmd);
		
		cmd = new Comando("KEYPASS", 0,"LeerkeyPass",null);
		cmd.addSubComando(new Comando("tmn", 2,"KeyPass_setTamanio",null));
		this.parser.addComando(cmd);
		
		// MQTTPI to MQTTPS each hold one publish topic, and MQTTFPI to MQTTFPS one format each.
		// MQTTPH and MQTTPS are handled by methods named LeerMQTTH and LeerMQTTS.
		cmd = new Comando("MQTTPI", 0, "LeerMQTTPI", "EscribirMQTTPI");
		cmd.addSubComando(new Comando("tps", 2, "Mqtt_setTopicReportDIC","Mqtt_getTopicReportDIC"));
		this.parser.addComando(cmd);

		cmd = new Comando("MQTTPO", 0, "LeerMQTTPO", "EscribirMQTTPO");
		cmd.addSubComando(new Comando("tps", 2, "Mqtt_setTopicReportDOC","Mqtt_getTopicReportDOC"));
		this.parser.addComando(cmd);

		cmd = new Comando("MQTTPA", 0, "LeerMQTTPA", "EscribirMQTTPA");
		cmd.addSubComando(new Comando("tps", 2, "Mqtt_setTopicReportAIC","Mqtt_getTopicReportAIC"));
		this.parser.addComando(cmd);

		cmd = new Comando("MQTTPP", 0, "LeerMQTTPP", "EscribirMQTTPP");
		cmd.addSubComando(new Comando("tps", 2, "Mqtt_setTopicReportPIC","Mqtt_getTopicReportPIC"));
		this.parser.addComando(cmd);

		cmd = new Comando("MQTTPH", 0, "LeerMQTTH", "EscribirMQTTH");
		cmd.addSubComando(new Comando("tps", 2, "Mqtt_setTopicHist","Mqtt_getTopicHist"));
		this.parser.addComando(cmd);

		cmd = new Comando("MQTTPS", 0, "LeerMQTTS", "EscribirMQTTS");
		cmd.addSubComando(new Comando("tps", 2, "Mqtt_setTopicSerie","Mqtt_getTopicSerie"));
		this.parser.addComando(cmd);

		cmd = new Comando("MQTTFPI", 0, "LeerMQTTFPI", "EscribirMQTTFPI");
		cmd.addSubComando(new Comando("ftp", 2, "Mqtt_setFormatReportDIC","Mqtt_getFormatReportDIC"));
		this.parser.addComando(cmd);

		cmd = new Comando("MQTTFPO", 0, "LeerMQTTFPO", "EscribirMQTTFPO");
		cmd.addSubComando(new Comando("ftp", 2, "Mqtt_setFormatReportDOC","Mqtt_getFormatReportDOC"));
		this.parser.addComando(cmd);

		cmd = new Comando("MQTTFPA", 0, "LeerMQTTFPA", "EscribirMQTTFPA");
		cmd.addSubComando(new Comando("ftp", 2, "Mqtt_setFormatReportAIC","Mqtt_getFormatReportAIC"));
		this.parser.addComando(cmd);

		cmd = new Comando("MQTTFPP", 0, "LeerMQTTFPP", "EscribirMQTTFPP");
		cmd.addSubComando(new Comando("ftp", 2, "Mqtt_setFormatReportPIC","Mqtt_getFormatReportPIC"));
		this.parser.addComando(cmd);

		cmd = new Comando("MQTTFPHI", 0, "LeerMQTTFPHI", "EscribirMQTTFPHI");
		cmd.addSubComando(new Comando("ftp", 2, "Mqtt_setFormatHistDIC","Mqtt_getFormatHistDIC"));
		this.parser.addComando(cmd);

		cmd = new Comando("MQTTFPS", 0, "LeerMQTTFPS", "EscribirMQTTFPS");
		cmd.addSubComando(new Comando("ftp", 2, "Mqtt_setFormatSerie","Mqtt_getFormatSerie"));
		this.parser.addComando(cmd);

		// MQTTSCP holds up to ten T topics and MQTTSCS one, enforced by EscribirTSC and
		// EscribirTSS.
		cmd = new Comando("MQTTSCP", 0, "LeerMQTTSCP", "EscribirMQTTSCP");
		scmd = new Comando("T", 1, "LeerTSC", "EscribirTSC");
		scmd.addSubComando(new Comando("tss", 2, "Mqtt_setSubscribe", "Mqtt_getSubscribe"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		cmd = new Comando("MQTTSCS", 0, "LeerMQTTSCS", "EscribirMQTTSCS");
		scmd = new Comando("T", 1, "LeerTSS", "EscribirTSS");
		scmd.addSubComando(new Comando("tss", 2, "Mqtt_setSubscribeSerie", "Mqtt_getSubscribeSerie"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		cmd = new Comando("MQTTSBC", 0, "LeerMQTTSBC", "EscribirMQTTSBC");
		cmd.addSubComando(new Comando("tps", 2, "Mqtt_setTopicConfig","Mqtt_getTopicConfig"));
		this.parser.addComando(cmd);

		// MQTTFMT holds the start, end and delimiter strings of the publish format.
		cmd = new Comando("MQTTFMT", 0, "LeerMQTTFMT", "EscribirMQTTFMT");
		cmd.addSubComando(new Comando("fsp", 2, "Mqtt_setFormatStart","Mqtt_getFormatStart"));
		cmd.addSubComando(new Comando("fep", 2, "Mqtt_setFormatEnd","Mqtt_getFormatEnd"));
		cmd.addSubComando(new Comando("fdl", 2, "Mqtt_setFormatDelimiter","Mqtt_getFormatDelimiter"));
		this.parser.addComando(cmd);
		
		
		// Creación de todos los timers de las máquinas de estado
		this.timerEscritura   	 = new Timer(100, this.maquinaEscribirConfig);
		this.timerLectura   	 = new Timer(100, this.maquinaLeerConfig);
		this.timerMonitoreo   	 = new Timer(100, this.maquinaMonitoreo);
		this.timerBorradoRegistros = new Timer(100, this.maquinaBorradoRegistros);
		this.timerPuestaEnHora = new Timer(100, this.maquinaPuestaEnHora);
		this.timerCambioDeBanda = new Timer(100, this.maquinaCambioDeBanda);
		this.timerEnvioContador = new Timer(100, this.maquinaEnvioContador);
		this.timerEnvioAnalog = new Timer(100, this.maquinaEnvioAnalog);
		this.timerEnvioSalida = new Timer(100, this.maquinaEnvioSalida);
		// The history timer ticks every 10 ms, so its fixed 500-tick limits also come to about 5
		// s.
		this.timerRecepcionHistoricos = new Timer(10, this.maquinaLecturaHistoricos);
		this.timerEnvioActivacionAnalogica = new Timer(100, this.maquinaActivacionAnalogica);
		this.timerModificarEstadoModem = new Timer(100, this.maquinaModificarEstadoModem);
		this.timerEnviarValorCalibracion = new Timer(100, this.maquinaEnviarValorCalibracion);
		this.timerWifi = new Timer(100,this.maquinaLeerRedesWifi);
		this.timerLecturaWifi 	 = new Timer(100, this.maquinaLeerConfigWifi);

		// Registra el parser como listener del canal e inicia el canal de comunicación
		this.canal.addListener(this.parser);
		// Started last, after the timers exist, because reply handlers such as EscribirHIST call
		// isRunning() on them.
		canal.start();
	}


    /**
     * The parameter canal is the logical channel and shadows the field, so this.canal is the
     * MaquinaComunicacion. The call only hands the frame over and returns before any reply.
     */
    public void send(String trama, CanalesXML canal) {
        this.canal.send(trama, canal);
    }

    /**
     * One-off write of onf=1; nothing waits for its acknowledgement.
     */
    public void encenderWifi() {
        send("<WIFI>onf=1</WIFI>", CanalesXML.CANAL_TRAMA_WRITE);
    }

    /**
     * Same as encenderWifi with onf=0.
     */
    public void apagarWifi() {
        send("<WIFI>onf=0</WIFI>", CanalesXML.CANAL_TRAMA_WRITE);
    }

    /**
     * Writes all Wi-Fi settings in one WIFI frame, with no wait for an acknowledgement. The SSID
     * and password go through Wifi_getSsid and Wifi_getPass, so their spaces are sent as %20.
     */
    public void escribirRedWifi() {
        String keyLocal = "";
        // key is added only when non-empty, so an empty key leaves the field out instead of
        // sending key= with no value.
        if (SingletonConfiguracion.getInstancia().getRedWifi().getKey().length() != 0) {
            keyLocal = " key=" + SingletonConfiguracion.getInstancia().getRedWifi().getKey();
        }

        send("<WIFI>"
                + "onf=" + (SingletonConfiguracion.getInstancia().getRedWifi().isOnoff() ? "1" : "0")
                + " sid=" + Wifi_getSsid(0, "")
                + " mod=" + SingletonConfiguracion.getInstancia().getRedWifi().getModo()
                + " reg=" + SingletonConfiguracion.getInstancia().getRedWifi().getRegion()
                + " bnd=" + SingletonConfiguracion.getInstancia().getRedWifi().getBanda().getNum()
                + " can=" + SingletonConfiguracion.getInstancia().getRedWifi().getCanal().getNum()
                + " pwr=" + SingletonConfiguracion.getInstancia().getRedWifi().getPotencia().getNum()
                + " syc=" + SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad().getNum()
                + " pss=" + Wifi_getPass(0, "")
                + keyLocal
                + "</WIFI>", CanalesXML.CANAL_TRAMA_WRITE);
    }

    /**
     * A scan already in progress is left alone. A new one empties getListadoRedesWifi() first so
     * earlier results do not mix in.
     */
    public void leerRedesWifi() {
        if (timerWifi.isRunning()) {
            return;
        }
        estadoWifi = EstadosComunicacion.HACER_BUSQUEDA_WIFI;
        SingletonConfiguracion.getInstancia().getListadoRedesWifi().clear();
        timerWifi.start();
        // reintentosWifi is first read in CHECK_BUSQUEDA_OK, many ticks after start(), so zeroing
        // it after the start is still in time.
        reintentosWifi = 0;
    }

    /**
     * Stops the scan in whatever state it is; no event is sent and the partial list stays in the
     * configuration.
     */
    public void detenerBusquedaRedesWifi() {
        timerWifi.stop();
    }

    /**
     * One-off WIFIST read. The reply goes through WifiSt_setEdc and WifiSt_setSst, so an sst of 0
     * also sets rtaScanWifi.
     */
    public void leerEstadoWifi() {
        send("<WIFIST></WIFIST>", CanalesXML.CANAL_TRAMA_MONITOR_READ);
    }
    
    /**
     * Starts maquinaLeerConfigWifi; its retry budget is filled in VERIFICANDO_CONEXION.
     */
    public void leerConfiguracionWifi() {
        estadoWifi = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerLecturaWifi.start();
    }

    /**
     * The progress counter is zeroed before the timer starts, so getContadorEnvioLectura starts
     * from 0 for this read.
     */
    public void leerConfiguracion() {
        contadorEnvioLectura = 0;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerLectura.start();
    }

    /**
     * Called from Modelo_setImei once a model is accepted, so the list is taken after the
     * configured model has been set.
     */
    private void modeloLecturaRecibido() {
        comandosLectura = SingletonConfiguracion.getInstancia().getComandosLectura();
    }

    public int getContadorEnvioLectura() {
        return contadorEnvioLectura;
    }

    /**
     * Total steps for progress: one per read command plus one for MODEL, e.g. 11 for ten commands.
     * comandosLectura must already be loaded.
     */
    public int getCantidadContadorEnvioLectura() {
        return comandosLectura.length + 1;
    }

    /**
     * escrituraRemoto is assigned after start(), but it is read only when the MODEL reply is
     * handled, several ticks later.
     */
    public void escribirConfiguracion(boolean remoto) {
        contadorEnvioEscritura = 0;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerEscritura.start();
        escrituraRemoto = remoto;
    }

    /**
     * Picks getComandosEscrituraRemota() for a remote write and getComandosEscrituraLocal()
     * otherwise.
     */
    private void modeloEscrituraRecibido() {
        if (escrituraRemoto) {
            comandosEscritura = SingletonConfiguracion.getInstancia().getComandosEscrituraRemota();
        } else {
            comandosEscritura = SingletonConfiguracion.getInstancia().getComandosEscrituraLocal();
        }
    }

    public int getContadorEnvioEscritura() {
        return contadorEnvioEscritura;
    }

    /**
     * One step per write command plus one for MODEL; contadorEnvioEscritura also counts retries
     * and continuation frames.
     */
    public int getCantidadContadorEnvioEscritura() {
        return comandosEscritura.length + 1;
    }

    /**
     * Monitoring always starts at the link check, so the model is verified again each time it is
     * turned on.
     */
    public void activarMonitoreo() {
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerMonitoreo.start();
    }

    /**
     * No event is sent. estado goes back to VERIFICANDO_CONEXION, so the next activarMonitoreo
     * starts from the link check.
     */
    public void desactivarMonitoreo() {
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerMonitoreo.stop();
    }

    /**
     * Loads the polling list; called only from the monitoring branch of Modelo_setImei.
     */
    private void modeloMonitoreoRecibido() {
        comandosMonitoreo = SingletonConfiguracion.getInstancia().getComandosMonitoreo();
    }

    /**
     * The acknowledgement flag is cleared before start, so a HIST reply from earlier cannot finish
     * the new erase at once.
     */
    public void activarBorradoMemoria() {
        rtaBorradoMemoria = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerBorradoRegistros.start();
    }

    /**
     * An empty fecha makes the machine use the computer's time at the moment the frame is built.
     */
    public void activarPuestaEnHora() {
        fecha = "";
        rtaPuestaEnHora = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerPuestaEnHora.start();
    }

    /**
     * The text is sent after clk= exactly as given. The other overload produces the form
     * dd/MM/yyyy-HH:mm:ss.
     */
    public void activarPuestaEnHora(String fecha) {
        this.fecha = fecha;
        rtaPuestaEnHora = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerPuestaEnHora.start();
    }

    // Offset of the local time zone without daylight saving time, as "+hh:mm" or "-hh:mm"
    private String getGMT() {
        Date ahora = new Date();
        Calendar calendario = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("Z");
        String zona = format.format(ahora);
        int offset = 0;
        int mult = 1;
        // The Z pattern yields text such as -0300; the first character gives the sign and the four
        // digits follow.
        if (zona.startsWith("-")) {
            mult = -1;
        }
        zona = zona.substring(1);
        // Worked example: zone -0400 with a DST offset of 60 minutes gives 240 × -1 - 60 = -300,
        // and the next line turns it into 300 minutes, printed as -05:00. Zone +0530 without DST
        // gives 330, printed as +05:30.
        offset = (Integer.parseInt(zona.substring(0, 2)) * 60 + Integer.parseInt(zona.substring(2, 4))) * mult
                - calendario.get(Calendar.DST_OFFSET) / 60000;
        // Undoes the sign so hours and minutes print as plain digits; the sign character is taken
        // from mult.
        offset *= mult;
        int horas = offset / 60;
        int minutos = offset % 60;
        String rta = "+";
        if (mult < 0) {
            rta = "-";
        }
        // Hours below 10 get a leading zero, so 3 prints as 03, and minutes get the same treatment
        // below.
        if (horas < 10) {
            rta = rta + "0";
        }
        rta = rta + horas + ":";
        if (minutos < 10) {
            rta = rta + "0";
        }
        rta = rta + minutos;
        return rta;
    }

    /**
     * Only the band flag is cleared here; the machine clears the reset flag right before RESET is
     * sent.
     */
    public void activarCambioDeBanda() {
        rtaBandaEscritura = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerCambioDeBanda.start();
    }

    /**
     * Stores the channel and value that the machine reads on its second tick, clears the
     * acknowledgement and starts from the link check.
     */
    public void activarEnvioAnalog(int analog, int valorAnalog) {
        this.analog = analog;
        this.valorAnalog = valorAnalog;
        rtaEnvioAnalog = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerEnvioAnalog.start();
    }

    /**
     * Same setup for the pulse counter machine; the counter number and value are read when the
     * PULSE frame is built.
     */
    public void activarEnvioContador(int contador, int valorContador) {
        this.contador = contador;
        this.valorContador = valorContador;
        rtaEnvioContador = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerEnvioContador.start();
    }

    /**
     * Same setup for the digital output machine.
     */
    public void activarEnvioSalida(int salida, boolean valorSalida) {
        this.salida = salida;
        this.valorSalida = valorSalida;
        rtaEnvioSalida = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerEnvioSalida.start();
    }

    /**
     * Two direct requests: HIST on the monitor read channel for the stored count and clock, and
     * IDENT on the read channel. Nothing waits for the replies.
     */
    public void consultarCantidadHistoricos() {
        send("<HIST></HIST>", CanalesXML.CANAL_TRAMA_MONITOR_READ);
        send("<IDENT></IDENT>", CanalesXML.CANAL_TRAMA_READ);
    }

    /**
     * Empties the stored history before the download, so records from an earlier download are not
     * kept.
     */
    public void activarLecturaHistoricos() {
        cancelarLectura = false;
        SingletonConfiguracion.getInstancia().getValuesHistorical().clear();
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerRecepcionHistoricos.start();
    }

    /**
     * Acts only while the download timer runs. It sends LECTURA_HISTORICOS_FINALIZADA, the same
     * event as a complete download, and keeps the records already received.
     */
    public void cancelarLecturaHistoricos() {
        if (timerRecepcionHistoricos.isRunning()) {
            enviarEventos(EventosComunicacion.LECTURA_HISTORICOS_FINALIZADA);
            timerRecepcionHistoricos.stop();
        }
    }

    /**
     * The output and value are stored after start(); the machine first reads them on its second
     * tick, in MONITOREO_CANALES_ESCRITURA.
     */
    public void activarEnvioActivacionAnalogica(int salidaActivacionAnalogica, int valorActivacionAnalogica) {
        rtaEnvioActivarAnalogica = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerEnvioActivacionAnalogica.start();
        this.salidaActivacionAnalogica = salidaActivacionAnalogica;
        this.valorActivacionAnalogica = valorActivacionAnalogica;
    }

    /**
     * The boolean is sent as 1 or 0. As with the other setups, the value is first read on the
     * second tick, after the link check.
     */
    public void modificarEstadoModem(boolean estadoModem) {
        rtaModificarEstadoModem = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerModificarEstadoModem.start();
        this.estadoModem = estadoModem ? 1 : 0;
    }

    /**
     * entrada is a position in getChannelAnalogInputs(), not an input number; the machine maps it
     * through that channel's source.
     */
    public void enviarValorCalibracion(int entrada, int valorCalibracion, int punto) {
        rtaEnviarValorCalibracion = false;
        estado = EstadosComunicacion.VERIFICANDO_CONEXION;
        timerEnviarValorCalibracion.start();
        this.valorCalibracion = valorCalibracion;
        this.punto = punto;
        this.entrada = entrada;
    }

    /**
     * Listeners receive every EventosComunicacion from every machine and tell the operations apart
     * by the event.
     */
    public void addListenerEvents(ListenerComunicacionEvents listenerComunicacionEvents) {
        this.listenerComunicacionEvents.add(listenerComunicacionEvents);
    }

    public void removeListenerEvents(ListenerComunicacionEvents listenerComunicacionEvents) {
        this.listenerComunicacionEvents.remove(listenerComunicacionEvents);
    }

    /**
     * Listeners run inside this call, so a slow listener delays the tick of the machine that sent
     * the event.
     */
    private void enviarEventos(EventosComunicacion evento) {
        for (ListenerComunicacionEvents listener : listenerComunicacionEvents) {
            listener.eventoComuncacion(evento);
        }
    }

    /**
     * Needs the model from SingletonConfiguracion, so it is useful only after a model is chosen.
     * Removing sni by name drops it from every TCP frame; the else branch restores cmdSNI only if
     * this method removed it.
     */
    public void omitirSNIdeTCP() {
        if (!SingletonConfiguracion.getInstancia().getModelo().getSoporteSNI()) {
            cmdTCP.removeSubComando("sni");
            sniOmitido = true;
        } else if (sniOmitido) {
            cmdTCP.addSubComando(cmdSNI);
            sniOmitido = false;
        }

    }

    /**
     * Same pattern for mql and mbl, which are removed and restored together from cmdMQL and
     * cmdMBL.
     */
    public void omitirMBLdeMODBUS() {
        if (!SingletonConfiguracion.getInstancia().getModelo().getSoporteModbusInteligente()) {
            cmdMODBUS.removeSubComando("mql");
            cmdMODBUS.removeSubComando("mbl");
            mblOmitido = true;
        } else if (mblOmitido) {
            cmdMODBUS.addSubComando(cmdMQL);
            cmdMODBUS.addSubComando(cmdMBL);
            mblOmitido = false;
        }
    }

    /**
     * The HIST acknowledgement is shared by the erase and the clock set, and the running timer
     * tells which flag to set. If neither timer runs, the reply changes nothing.
     */
    public boolean EscribirHIST(Integer indice, String estado) {
        if (timerPuestaEnHora.isRunning()) {
            rtaPuestaEnHora = true;
        }
        if (timerBorradoRegistros.isRunning()) {
            rtaBorradoMemoria = true;
        }

        return true;
    }

    /**
     * Clears modeloLocal when a MODEL reply starts, so a reply without mod cannot reuse the
     * previous device's model text.
     */
    public boolean LeerMODEL(Integer indice, String estado) {
        modeloLocal="";
        return true;
    }

    
    public boolean Modelo_setModelo(Integer indice, String modelo) {
        
        // The text is only buffered; the model is chosen in Modelo_setImei, once the firmware is
        // also known.
        modeloLocal = modelo;
        return true;
    }

    public boolean Modelo_setSerial(Integer indice, String numSerie) {
        // The remaining MODEL setters store the reply fields directly in getEquipo(), without
        // checks.
        SingletonConfiguracion.getInstancia().getEquipo().setNumeroDeSerie(numSerie);
        return true;
    }

    public boolean Modelo_setVerSoft(Integer indice, String verSoft) {
        SingletonConfiguracion.getInstancia().getEquipo().setFirmware(verSoft);
        return true;
    }

    public boolean Modelo_setVerBaseSoft(Integer indice, String verSoft) {
        SingletonConfiguracion.getInstancia().getEquipo().setBaseFirmware(verSoft);
        return true;
    }

    public boolean Modelo_setVerHard(Integer indice, String verHard) {
        SingletonConfiguracion.getInstancia().getEquipo().setHardware(verHard);
        return true;
    }

    /**
     * Does the model check for every machine that sends MODEL. It clears the modem fields first,
     * which msn, mvs and mtp may refill, and clears all three rtaModelo flags so only the branch
     * for the current state can set one.
     */
    public boolean Modelo_setImei(Integer indice, String imei) {
        SingletonConfiguracion.getInstancia().getEquipo().setModemSN("");
        SingletonConfiguracion.getInstancia().getEquipo().setModemVS("");
        SingletonConfiguracion.getInstancia().getEquipo().setModemType("");

        SingletonConfiguracion.getInstancia().getEquipo().setImei(imei);
        rtaModeloLectura = false;
        rtaModeloEscritura = false;
        rtaModeloMonitoreo = false;

        // Wi-Fi branch: only the raw model is matched and the firmware is not checked. A match
        // returns here, skipping the estado branches below.
        if (estadoWifi == EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_LECTURA) {
            for (DataModel mod : SingletonModels.getInstancia().getDataModel()) {
                if (mod.getModeloCrudo().contentEquals(modeloLocal)) {
                    if (mod.getWifi()) {
                        rtaModeloLecturaWifi = true;
                    }
                    enviarEventos(EventosComunicacion.MODELO_RECIBIDO_WIFI);
                    return true;
                }
            }
            // No matching raw model: NO_EXISTE is sent and the estado checks still follow.
            enviarEventos(EventosComunicacion.MODELO_RECIBIDO_NO_EXISTE);
        }

        // Read branch: the first DataModel whose raw name matches and whose version range contains
        // the firmware wins. Entries with the same raw name but another range are passed over, so
        // one raw model can map to several entries.
        if (estado == EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_LECTURA) {
            for (DataModel mod : SingletonModels.getInstancia().getDataModel()) {
                if (mod.getModeloCrudo().contentEquals(modeloLocal)) {
                    if (ComparaVersion.comparar(SingletonConfiguracion.getInstancia().getEquipo().getFirmware(),
                            mod.getVersionLow(), mod.getVersionHigh())) {
                        // The accepted entry becomes the configured model before
                        // modeloLecturaRecibido loads the read list from SingletonConfiguracion.
                        SingletonConfiguracion.getInstancia().setModelo(mod);
                        modeloLecturaRecibido();
                        enviarEventos(EventosComunicacion.MODELO_RECIBIDO);
                        rtaModeloLectura = true;
                        return true;
                    }

                }
            }
            enviarEventos(EventosComunicacion.MODELO_RECIBIDO_NO_EXISTE);
        }
        // Write branch: the first raw-name match decides. Its model name must equal the configured
        // one and the firmware must lie in the configured model's range; otherwise estado becomes
        // ERROR_MODELO and the write machine stops.
        if (estado == EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_ESCRITURA) {
            for (DataModel mod : SingletonModels.getInstancia().getDataModel()) {
                if (mod.getModeloCrudo().contentEquals(modeloLocal)) {

                    if (SingletonConfiguracion.getInstancia().getModelo().getModelo().contentEquals(mod.getModelo())) {

                        if (ComparaVersion.comparar(SingletonConfiguracion.getInstancia().getEquipo().getFirmware(),
                                SingletonConfiguracion.getInstancia().getModelo().getVersionLow(),
                                SingletonConfiguracion.getInstancia().getModelo().getVersionHigh())) {

                            // Both lists are reloaded: the write list for this transfer and the
                            // read list for the same model.
                            modeloEscrituraRecibido();
                            modeloLecturaRecibido();
                            
                            enviarEventos(EventosComunicacion.MODELO_RECIBIDO);
                            rtaModeloEscritura = true;
                            return true;
                        }
                        enviarEventos(EventosComunicacion.MODELO_RECIBIDO_MAL_VERSION);
                        estado = EstadosComunicacion.ERROR_MODELO;
                        return true;
                    }
                    enviarEventos(EventosComunicacion.MODELO_RECIBIDO_DIFERENTE);
                    estado = EstadosComunicacion.ERROR_MODELO;
                    return true;
                }

            }
            enviarEventos(EventosComunicacion.MODELO_RECIBIDO_NO_EXISTE);
        }
        // Monitoring branch: the model names must match and the firmware is not checked. Unlike
        // the other branches it returns false when no raw model matches.
        if (estado == EstadosComunicacion.VERIFICO_TIMEOUT_MODELO_EN_MONITOREO) {
            for (DataModel mod : SingletonModels.getInstancia().getDataModel()) {
                if (mod.getModeloCrudo().contentEquals(modeloLocal)) {
                    if (SingletonConfiguracion.getInstancia().getModelo().getModelo().contentEquals(mod.getModelo())) {
                        modeloMonitoreoRecibido();
                        enviarEventos(EventosComunicacion.MODELO_RECIBIDO);
                        rtaModeloMonitoreo = true;
                        return true;
                    }
                    enviarEventos(EventosComunicacion.MODELO_RECIBIDO_DIFERENTE);
                    estado = EstadosComunicacion.ERROR_MODELO;
                    return true;
                }
            }
            enviarEventos(EventosComunicacion.MODELO_RECIBIDO_NO_EXISTE);
            return false;
        }
        // Reached when estado is in none of the model-wait states, e.g. a MODEL reply while no
        // machine is waiting for it.
        return false;
    }

    public boolean Modelo_setModemSN(Integer indice, String modemSN) {
        SingletonConfiguracion.getInstancia().getEquipo().setModemSN(modemSN);
        return true;
    }

    public boolean Modelo_setModemVS(Integer indice, String modemVS) {
        SingletonConfiguracion.getInstancia().getEquipo().setModemVS(modemVS);
        return true;
    }

    public boolean Modelo_setModemType(Integer indice, String modemType) {
        SingletonConfiguracion.getInstancia().getEquipo().setModemType(modemType);
        return true;
    }

    /**
     * Marks every position of comandosLectura named SERIAL, which ends the read machine's wait for
     * it. Every Leer handler below repeats this pattern with its own name; this one has no try
     * block, so comandosLectura must be loaded.
     */
    public boolean LeerSERIAL(Integer indice, String estado) {
        for (int i = 0; i < comandosLectura.length; i++) {
            if (comandosLectura[i].contentEquals("SERIAL")) {
                flagLectura[i] = true;
            }

        }
        return true;
    }

    public boolean SerialPort_setBaudrate(Integer indice, String baudrate) {
        try {
            // indice is the COM position from the reply. A non-numeric value or a missing port
            // returns false and leaves the port unchanged.
            SingletonConfiguracion.getInstancia().getSerialPort().get(indice).setBaudrate(Baudrate.getBaudrate(Integer.parseInt(baudrate)));
        } catch (Exception ex) {            
            return false;
        }
        return true;

    }

    public boolean SerialPort_setParidad(Integer indice, String paridad) {

        try {
            // Parity goes through Paridad.getParidad with the parsed number; parse or index
            // failures return false.
            SingletonConfiguracion.getInstancia().getSerialPort().get(indice).setParidad(Paridad.getParidad(Integer.parseInt(paridad)));
        } catch (Exception ex) {            
            return false;
        }
        return true;
    }

    public boolean SerialPort_setBitStop(Integer indice, String bitStop) {

        try {
            // Stop bits go through BitStop.getBitStop; parse or index failures return false.
            SingletonConfiguracion.getInstancia().getSerialPort().get(indice).setBitStop(BitStop.getBitStop(Integer.parseInt(bitStop)));

        } catch (Exception ex) {            
            return false;
        }
        return true;

    }


    /**
     * Permite escribir el Cantidad de bits de datos del SerialPort.
     *
     * @param indice Indice del recurso
     * @param bitsDeDatos Cantidad de bits de datos del SerialPort.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean SerialPort_setBitsDeDatos(Integer indice, String bitsDeDatos) {
        try {
            SingletonConfiguracion.getInstancia().getSerialPort().get(indice).setBitsDeDatos(BitsDeDatos.getBitsDeDatos(Integer.parseInt(bitsDeDatos)));
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Control de Flujo.
     *
     * @param indice Indice del recurso
     * @param controlDeFlujo Control de Flujo.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean SerialPort_setControlDeFlujo(Integer indice, String controlDeFlujo) {
        try {
            SingletonConfiguracion.getInstancia().getSerialPort().get(indice).setControlDeFlujo(ControlDeFlujo.getControlDeFlujo(Integer.parseInt(controlDeFlujo)));
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir la Habilitación del caracter de Fin.
     *
     * @param indice Indice del recurso
     * @param habEndChar Habilitación del caracter de Fin.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean SerialPort_setHabEndChar(Integer indice, String habEndChar) {
        try {
            int val = Integer.parseInt(habEndChar);
            // Any number other than 1 disables the end character, so 2 also disables it; only
            // non-numeric text returns false.
            SingletonConfiguracion.getInstancia().getSerialPort().get(indice).setHabCaracterDeFin(val == 1);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Caracter de Fin.
     *
     * @param indice Indice del recurso
     * @param endChar Caracter de Fin.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean SerialPort_setEndChar(Integer indice, String endChar) {
        try {
            int val = Integer.parseInt(endChar);
            // Stored as the number the device sends, with no range check.
            SingletonConfiguracion.getInstancia().getSerialPort().get(indice).setCaracterDeFin(val);
            return true;
        } catch (Exception ex) {
            return false;
        }

    }

    /**
     * Permite escribir la Habilitación de Timeout.
     *
     * @param indice Indice del recurso
     * @param habTimeout Habilitación de Timeout.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean SerialPort_setHabTimeout(Integer indice, String habTimeout) {
        try {
            int val = Integer.parseInt(habTimeout);
            // Same rule as the end-character flag: 1 enables, any other number disables.
            SingletonConfiguracion.getInstancia().getSerialPort().get(indice).setHabTimeout(val == 1);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Timeout.
     *
     * @param indice Indice del recurso
     * @param timeout Timeout.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean SerialPort_setTimeout(Integer indice, String timeout) {
        try {
            int val = Integer.parseInt(timeout);
            SingletonConfiguracion.getInstancia().getSerialPort().get(indice).setTimeout(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Activar el flag para escribir el SerialPort.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} siempre, no puede haber excepción.
     */
    public boolean EscribirSERIAL(Integer indice, String estado) {
        // The write machine waits on this flag in VERIFICO_TIMEOUT_PARAMETROS, and it is set when
        // the SERIAL write is acknowledged.
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("SERIAL")) {
                flagEscritura[i] = true;
            }
        }
        return true;
    }

    /**
     * Controla que el puerto COM indicado exista en el modelo.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} Si la cantidad de puertos serial en el modelo es
     * correcta, {@code false} si se intenta usar un puerto serial mayor a la
     * capacidad del modelo
     */
    public boolean EscribirCOM(Integer indice, String estado) {
        // The index is compared with the model's serial count, not with getSerialPort().size(). A
        // model with getSerial() of 2 accepts COM0 and COM1.
        if (indice < SingletonConfiguracion.getInstancia().getModelo().getSerial()) {
            return true;
        }
        return false;
    }

    /**
     * Leer el Baudrate del puerto COM.
     *
     * @param indice Indice del recurso
     * @param baudrate Baudrate
     * @return {@code String} con el valor numérico del Baudrate
     */
    public String SerialPort_getBaudrate(Integer indice, String baudrate) {
        return "" + SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getBaudrate();
    }

    /**
     * Leer la paridad del puerto COM.
     *
     * @param indice Indice del recurso
     * @param paridad paridad del puerto COM.
     * @return {@code String} con el valor numérico de la paridad del puerto COM
     */
    public String SerialPort_getParidad(Integer indice, String paridad) {
        // Parity is sent as its numeric value, the form SerialPort_setParidad parses back.
        return "" + SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getParidad().getValue();
    }

    /**
     * Leer el Bit de Stop del puerto COM.
     *
     * @param indice Indice del recurso
     * @param bitStop Bit de stop del puerto COM.
     * @return {@code String} con el valor numérico del Bit de Stop del puerto
     * COM
     */
    public String SerialPort_getBitStop(Integer indice, String bitStop) {
        return "" + SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getBitStop();
    }

    /**
     * Leer la Cantidad de bits de datos del SerialPort.
     *
     * @param indice Indice del recurso
     * @param bitsDeDatos Cantidad de bits de datos del SerialPort.
     * @return {@code String} con el valor numérico de la Cantidad de bits de
     * datos del SerialPort
     */
    public String SerialPort_getBitsDeDatos(Integer indice, String bitsDeDatos) {
        return "" + SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getBitsDeDatos();
    }

    /**
     * Leer el Control de Flujo.
     *
     * @param indice Indice del recurso
     * @param controlDeFlujo Control de Flujo.
     * @return {@code String} con el valor numérico del Control de Flujo
     */
    public String SerialPort_getControlDeFlujo(Integer indice, String controlDeFlujo) {
        return "" + SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getControlDeFlujo().getValue();
    }

    /**
     * Leer la Habilitación del caracter de Fin.
     *
     * @param indice Indice del recurso
     * @param habEndChar Habilitación del caracter de Fin.
     * @return {@code String} con el valor numérico de la Habilitación del
     * caracter de Fin
     */
    public String SerialPort_getHabEndChar(Integer indice, String habEndChar) {
        // 1 or 0, the reverse of SerialPort_setHabEndChar.
        return SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getHabCaracterDeFin() ? "1" : "0";
    }

    /**
     * Leer el Caracter de Fin.
     *
     * @param indice Indice del recurso
     * @param endChar Caracter de Fin.
     * @return {@code String} con el valor numérico del Caracter de Fin
     */
    public String SerialPort_getEndChar(Integer indice, String endChar) {
        return "" + SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getCaracterDeFin();
    }

    /**
     * Leer la Habilitación de Timeout.
     *
     * @param indice Indice del recurso
     * @param habTimeout Habilitación de Timeout.
     * @return {@code String} con el valor numérico de la Habilitación de Timeout
     */
    public String SerialPort_getHabTimeout(Integer indice, String habTimeout) {
        return SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getHabTimeout() ? "1" : "0";
    }

    /**
     * Leer el Timeout.
     *
     * @param indice Indice del recurso
     * @param timeout Timeout.
     * @return {@code String} con el valor numérico del Timeout
     */
    public String SerialPort_getTimeout(Integer indice, String timeout) {
        return "" + SingletonConfiguracion.getInstancia().getSerialPort().get(indice).getTimeout();
    }

    /**
     * Activar el flag para leer el modelo e indicarle que tiene que modificar
     * el parametro MBTCP.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} si volvió sin error
     */
    public boolean LeerMBTCP(Integer indice, String estado) {
        // Flags MBTCP positions in the read list, with no try block.
        for (int i = 0; i < comandosLectura.length; i++) {
            if (comandosLectura[i].contentEquals("MBTCP")) {
                flagLectura[i] = true;
            }
        }
        return true;
    }

    /**
     * Permite escribir la URL del Modbus TCP.
     *
     * @param indice Indice del recurso
     * @param url URL del Modbus TCP
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Mbtcp_setUrl(Integer indice, String url) {
        try {
            // The URL is stored as received, with no validation.
            SingletonConfiguracion.getInstancia().getGeneralMB().setUrl(url);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Permite escribir el Puerto del Modbus TCP.
     *
     * @param indice Indice del recurso
     * @param port Puerto del Modbus TCP.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Mbtcp_setPort(Integer indice, String port) {
        try {
            // A non-numeric port returns false; there is no range check.
            SingletonConfiguracion.getInstancia().getGeneralMB().setPort(Integer.parseInt(port));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Activar el flag para escribir el MBTCP.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} siempre, no puede haber excepción.
     */
    public boolean EscribirMBTCP(Integer indice, String estado) {
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("MBTCP")) {
                flagEscritura[i] = true;
            }
        }

        return true;
    }

    /**
     * Leer la URL del Modbus TCP.
     *
     * @param indice Indice del recurso
     * @param url Url del Modbus TCP.
     * @return {@code String} con el valor URL del Modbus TCP
     */
    public String Mbtcp_getUrl(Integer indice, String url) {
        return "" + SingletonConfiguracion.getInstancia().getGeneralMB().getUrl();
    }

    /**
     * Leer el Puerto del Modbus TCP.
     *
     * @param indice Indice del recurso
     * @param port Puerto del Modbus TCP.
     * @return {@code String} con el valor del Puerto del Modbus TCP
     */
    public String Mbtcp_getPort(Integer indice, String port) {
        return "" + SingletonConfiguracion.getInstancia().getGeneralMB().getPort();
    }

    /**
     * Activar el flag para leer el modelo e indicarle que tiene que modificar
     * el parametro MODBUS.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} si volvió sin error
     */
    public boolean LeerMODBUS(Integer indice, String estado) {
        for (int i = 0; i < comandosLectura.length; i++) {
            if (comandosLectura[i].contentEquals("MODBUS")) {
                flagLectura[i] = true;
            }
        }

        return true;
    }

    /**
     * Permite escribir los seriales habilitados para el ModBus y su tipo.
     *
     * @param indice Indice del recurso
     * @param enable Habilitación del ModBus
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Modbus_setEnable(Integer indice, String enable) {
        try {
            int v = Integer.parseInt(enable);
            // The low four bits give the mode of serial 0 and the next four the mode of serial 1.
            // Example: 33 is 0x21, so serial 0 gets mode 1 and serial 1 mode 2.
            SingletonConfiguracion.getInstancia().getGeneralMB().setMode(0, SelectSerial.getSelectSerial(v & 0x0F));
            if (SingletonConfiguracion.getInstancia().getSerialPort().size() > 1) {
                SingletonConfiguracion.getInstancia().getGeneralMB().setMode(1, SelectSerial.getSelectSerial((v / 16) & 0x0F));
            } else {
                // With a single serial port the second group of bits is ignored and mode 1 is set
                // to NO_FUNCIONAL.
                SingletonConfiguracion.getInstancia().getGeneralMB().setMode(1, SelectSerial.NO_FUNCIONAL);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Permite escribir el Modo del ModBus.
     *
     * @param indice Indice del recurso
     * @param modo Modo del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Modbus_setModo(Integer indice, String modo) {
        try {
            MBType tp = MBType.getMBType(Integer.parseInt(modo));
            // getMBType gives null for unknown numbers; the thrown exception turns that into
            // false.
            if (tp == null) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getGeneralMB().setMBType(tp);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Timeout del ModBus.
     *
     * @param indice Indice del recurso
     * @param timeout Timeout del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Modbus_setTimeout(Integer indice, String timeout) {
        try {
            int val = Integer.parseInt(timeout);
            // Accepted range is 10 to 10000; outside it the model keeps its previous timeout and
            // false is returned.
            if (val < 10 || val > 10000) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getGeneralMB().setTimeout(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Retry del ModBus.
     *
     * @param indice Indice del recurso
     * @param retry Retry del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Modbus_setRetry(Integer indice, String retry) {
        try {
            int val = Integer.parseInt(retry);
            // Accepted range is 1 to 99 retries.
            if (val < 1 || val > 99) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getGeneralMB().setRetry(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir la Demora de Polling Maximo del ModBus.
     *
     * @param indice Indice del recurso
     * @param poll Demora de Polling del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Modbus_setTimeQuery(Integer indice, String poll) {
        try {
            int val = Integer.parseInt(poll);
            // Accepted range is 0 to 1000.
            if (val < 0 || val > 1000) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getGeneralMB().setTimeBetweenPoll(val);
            return true;
        } catch (Exception ex) {
            return false;

        }
    }

    /**
     * Permite escribir la Maxima Longitud del Qry.
     *
     * @param indice Indice del recurso
     * @param mql Maxima Longitud del Qry
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Modbus_setMaximaLongQry(Integer indice, String mql) {
        try {
            int val = Integer.parseInt(mql);
            // Accepted range is 0 to 80.
            if (val < 0 || val > 80) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getGeneralMB().setMaxLongQry(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
    
    /**
     * Permite escribir la Maxima Longitud del Qry de bits.
     *
     * @param indice Indice del recurso
     * @param mbl Maxima Longitud del Qry de bits
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Modbus_setMaximaLongQryBits(Integer indice, String mbl) {
        try {
            int val = Integer.parseInt(mbl);
            // Accepted range is 0 to 300.
            if (val < 0 || val > 300) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getGeneralMB().setMaxLongQryBits(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Activar el flag para escribir el MODBUS.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} siempre, no puede haber excepción.
     */
    public boolean EscribirMODBUS(Integer indice, String estado) {
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("MODBUS")) {
                flagEscritura[i] = true;
            }
        }
        return true;
    }

    /**
     * Leer los seriales habilitados para el ModBus y su tipo.
     *
     * @param indice Indice del recurso
     * @param enable Habilitación del ModBus
     * @return {@code String} con el valores de la Habilitación del ModBus
     */
    public String Modbus_getEnable(Integer indice, String enable) {
        int val = SingletonConfiguracion.getInstancia().getGeneralMB().getMode(0).getVal();
        if (SingletonConfiguracion.getInstancia().getSerialPort().size() > 1) {
            // Reverse of Modbus_setEnable: modes 1 and 2 give 1 + 2 × 16 = 33. With one port only
            // serial 0 contributes.
            val += SingletonConfiguracion.getInstancia().getGeneralMB().getMode(1).getVal() * 16;
        }
        return val + "";
    }

    /**
     * Leer el Modo del ModBus.
     *
     * @param indice Indice del recurso
     * @param enable Valor recibido, no se utiliza.
     * @return {@code String} con el valor del Modo del ModBus
     */
    public String Modbus_getModo(Integer indice, String enable) {
        return SingletonConfiguracion.getInstancia().getGeneralMB().getMBType().getValue() + "";
    }

    /**
     * Leer el Timeout del ModBus.
     *
     * @param indice Indice del recurso
     * @param enable Valor recibido, no se utiliza.
     * @return {@code String} con el valor del Timeout del ModBus
     */
    public String Modbus_getTimeout(Integer indice, String enable) {
        return SingletonConfiguracion.getInstancia().getGeneralMB().getTimeout() + "";
    }

    /**
     * Leer el Retry del ModBus.
     *
     * @param indice Indice del recurso
     * @param enable Valor recibido, no se utiliza.
     * @return {@code String} con el valor del Retry del ModBus
     */
    public String Modbus_getRetry(Integer indice, String enable) {
        return SingletonConfiguracion.getInstancia().getGeneralMB().getRetry() + "";
    }

    /**
     * Leer la Demora de Polling Maximo del ModBus.
     *
     * @param indice Indice del recurso
     * @param enable Valor recibido, no se utiliza.
     * @return {@code String} con el valor del Demora de Polling del ModBus
     */
    public String Modbus_getTimeQuery(Integer indice, String enable) {
        return SingletonConfiguracion.getInstancia().getGeneralMB().getTimeBetweenPoll() + "";
    }

    /**
     * Leer el Remover Consultas del ModBus.
     *
     * @param indice Indice del recurso
     * @param enable Valor recibido, no se utiliza.
     * @return {@code String} con el valor fijo "1"
     */
    public String Modbus_getRemoveQueries(Integer indice, String enable) {
        // Always 1, so every MODBUS write frame carries rem=1.
        return "1";
    }

    /**
     * Leer la Maxima Longitud del Qry.
     *
     * @param indice Indice del recurso
     * @param mql Maxima Longitud del Qry
     * @return {@code String} con el valor del la Maxima Longitud del Qry
     */
    public String Modbus_getMaximaLongQry(Integer indice, String mql) {
        return SingletonConfiguracion.getInstancia().getGeneralMB().getMaxLongQry() + "";
    }
    
    /**
     * Leer la Maxima Longitud del Qry de bits.
     *
     * @param indice Indice del recurso
     * @param mbl Maxima Longitud del Qry de bits
     * @return {@code String} con el valor del la Maxima Longitud del Qry de bits
     */
    public String Modbus_getMaximaLongQryBits(Integer indice, String mbl) {
        return SingletonConfiguracion.getInstancia().getGeneralMB().getMaxLongQryBits() + "";
    }

    /**
     * Activar el flag para leer el modelo e indicarle que tiene que modificar
     * el parametro QUERY.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} si volvió sin error
     */
    public boolean LeerQUERY(Integer indice, String estado) {
        // Paging rules shared by the list sections. START opens a listing and clears the list
        // unless it is a continuation. READY means the whole list came in one reply. NEXT means
        // items remain from indice + 1. END marks the last part.
        if (estado.contentEquals("START")) {
            // flagContinuacion is still true when a continuation reply opens with START again, so
            // items loaded from earlier parts are kept.
            if (!flagContinuacion) {
                SingletonConfiguracion.getInstancia().getQueries().clear();
            }
            flagContinuacion = true;
        }
        if (estado.contentEquals("READY")) {
            //Si no es de continuidad lo vuelvo a poner en 0 simpre
            if (!flagContinuacion) {
                SingletonConfiguracion.getInstancia().getQueries().clear();
            }

            flagContinuacion = false;

            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("QUERY")) {
                    flagLectura[i] = true;
                }
            }
        }
        if (estado.contentEquals("NEXT")) {
            // lecturaSiguiente becomes the first item number of the continuation frame; NEXT after
            // item 34 asks from 35.
            lecturaSiguiente = indice + 1;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("QUERY")) {
                    flagLectura[i] = true;
                }
            }
        }
        if (estado.contentEquals("END")) {
            flagContinuacion = false;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("QUERY")) {
                    flagLectura[i] = true;
                }
            }
            return true;
        }
        return true;
    }
    
    /**
     * Activar el flag para leer el modelo e indicarle que tiene que modificar
     * el parametro QUERYF.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} si volvió sin error
     */
    public boolean LeerQUERYF(Integer indice, String estado){
        // Same paging as LeerQUERY on the same getQueries() list, flagging QUERYF positions.
        if (estado.contentEquals("START")) {
            if (!flagContinuacion) {
                SingletonConfiguracion.getInstancia().getQueries().clear();
            }
            flagContinuacion = true;
        }
        if (estado.contentEquals("READY")) {
            //Si no es de continuidad lo vuelvo a poner en 0 simpre
            if (!flagContinuacion) {
                SingletonConfiguracion.getInstancia().getQueries().clear();
            }
            
            flagContinuacion = false;
            
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("QUERYF")) {
                    flagLectura[i] = true;
                }
            }
        }
        if (estado.contentEquals("NEXT")) {
            lecturaSiguiente = indice + 1;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("QUERYF")) {
                    flagLectura[i] = true;
                }
            }
        }
        if (estado.contentEquals("END")) {
            flagContinuacion = false;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("QUERYF")) {
                    flagLectura[i] = true;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Agrega queries a la lista hasta que exista la del indice indicado.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} si volvió sin error
     */
    public boolean LeerQ(Integer indice, String estado) {
        // Pads the list up to position indice so an item always finds its slot. Every entry added
        // in one call gets the name Q followed by indice.
        for (int i = SingletonConfiguracion.getInstancia().getQueries().size(); i < (indice + 1); i++) {
            SingletonConfiguracion.getInstancia().getQueries().add(new Queries("Q" + indice));
        }
        return true;
    }
    
    /**
     * Agrega queries a la lista hasta que exista la del indice indicado.
     *
     * @param indice Indice del recurso
     * @param estado Estado en el que se encuentra la actualización. [START,READY
     * END]
     * @return {@code true} si volvió sin error
     */
    public boolean LeerQF(Integer indice, String estado) {
        // Same padding for QUERYF groups, on the same list.
        for (int i = SingletonConfiguracion.getInstancia().getQueries().size(); i < (indice + 1); i++) {
            SingletonConfiguracion.getInstancia().getQueries().add(new Queries("Q" + indice));
        }
        return true;
    }

    /**
     * Permite escribir el Slave ID del Query del ModBus.
     *
     * @param indice Indice del recurso
     * @param slaveID Slave ID del Query del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Query_setSlaveID(Integer indice, String slaveID) {
        try {
            int val = Integer.parseInt(slaveID);
            // Accepted slave id range is 1 to 254.
            if (val < 1 || val > 254) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setSlaveId(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir la Direccion del Query del ModBus.
     *
     * @param indice Indice del recurso
     * @param address Direccion del Query del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Query_setAddr(Integer indice, String address) {
        try {
            int val = Integer.parseInt(address);
            // Accepted address range is 1 to 65536.
            if (val < 1 || val > 65536) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setAddress(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Offset del Query del ModBus.
     *
     * @param indice Indice del recurso
     * @param cant Offset del Query del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Query_setOffset(Integer indice, String cant) {
        try {
            int val = Integer.parseInt(cant);
            // Accepted offset range is 0 to 15.
            if (val < 0 || val > 15) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setOffset(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Tipo de Variable del Query del ModBus.
     *
     * @param indice Indice del recurso
     * @param cant Tipo de Variable del Query del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Query_setVariable(Integer indice, String cant) {
        try {
            //Se transforma el numero en un hexa y se verifica que tenga 2 cifras, sino se agrega un 0.
            String val = Integer.toHexString(Integer.parseInt(cant)) + "";
            if (val.length() == 1) {
                val = "0" + val;
            }
            //Se rescatan los valores de cada parametro.
            int tipo = Integer.parseInt(val.substring(0, 1), 16);
            int variable = Integer.parseInt(val.substring(1, 2), 16);
            //Se busca el ENUM para los parametros.
            ComandosMB cmb = ComandosMB.getComandosMB(tipo);
            VarTypes vtp = VarTypes.getVarTypes(variable);
            if (cmb == null || vtp == null) {
                throw new Exception("");
            }
            //Se asignan los ENUM obtenidos al query
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setVarType(vtp);
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setCommandMB(cmb);

            //Se determina el nombre de la referencia según la config y se lo PISA
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setReference(determinarNombre(indice + 1, SingletonConfiguracion.getInstancia().getQueries().get(indice)));
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Multiplicador del Query del ModBus.
     *
     * @param indice Indice del recurso
     * @param cant Multiplicador del Query del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Query_setMult(Integer indice, String cant) {
        try {
            int val = Integer.parseInt(cant);
            // Accepted multiplier range is -9 to 9.
            if (val < -9 || val > 9) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setMuliplicador(val);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Permite escribir el Swapped Word del Query del ModBus.
     *
     * @param indice Indice del recurso
     * @param cant Swapped Word del Query del ModBus.
     * @return {@code true} si la operación se completó exitosamente
     */
    public boolean Query_setSwapped(Integer indice, String cant){
        try {
            int val = Integer.parseInt(cant);
            // Only 0 and 1 are accepted.
            if(val != 1 && val != 0){
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getQueries().get(indice).setInvertido(val==1);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Devuelve el nombre de la referencia según la configuración hecha
     *
     * @param indice Indice del Query al que hay que darle un nombre.
     * @param queries Instacia del Query al que hay que darle un nombre.
     * @return Nombre a asignar al objeto Query.
     */
    private String determinarNombre(int indice, Queries queries) {
        String texto = "";
        // Without the improved configuration, bit types are named as digital outputs only for
        // command COIL_STATUS and as digital inputs otherwise. 16-bit integer types get
        // analog-input names and 32-bit integer types pulse names. Float and 64-bit types match no
        // case here, so they get only the number.
        if (SingletonConfiguracion.getInstancia().getConfigMejorada() == false) {
            switch (queries.getVarType()) {
                case BIT:
                case BIT_WORD:
                    switch (queries.getCommandMB()) {
                        case COIL_STATUS:
                            texto = TipoSourceSalidaDigital.SOURCE_MODBUS + "";
                            break;
                        default:
                            texto = TipoSourceEntradaDigital.SOURCE_MODBUS + "";
                            break;
                    }
                    break;
                case INTEGER:
                case INTEGER_SIGNED:
                    texto = TipoSourceEntradaAnalogica.SOURCE_MODBUS + "";
                    break;
                case INTEGER_32_BITS_SIGNED:
                case INTEGER_32_BITS_INV_SIGNED:
                    texto = TipoSourceEntradaPulsos.SOURCE_MODBUS + "";
                    break;
            }
        } else {
            // With the improved configuration, all bit types share one digital name, and every
            // integer and float type shares one analog name.
            switch (queries.getVarType()) {
                case BIT:
                case BIT_WORD:
                    texto = TipoSourceSalidaDigital.SOURCE_DIGITAL + "";
                    break;
                case INTEGER:
                case INTEGER_SIGNED:
                case INTEGER_32_BITS_SIGNED:
                case INTEGER_32_BITS_INV_SIGNED:
                case FLOAT_32_BITS_X1:
                case FLOAT_64_BITS_X1:
                case INTEGER_64_BITS_X1:
                    texto = TipoSourceEntradaPulsos.SOURCE_ANALOGICA + "";
                    break;

            }
        }
        // indice is already 1-based here, because Query_setVariable passes position + 1, so the
        // first query gets the number 1.
        return texto + indice;
    }

	
	public boolean EscribirQUERY(Integer indice, String estado){
		
		// Flags QUERY positions of the write list when the QUERY write is acknowledged.
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("QUERY"))
				flagEscritura[i]=true;
		}
		return true;
	}
	
	public boolean EscribirQUERYF(Integer indice, String estado){
		
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("QUERYF"))
				flagEscritura[i]=true;
		}
		return true;
	}
	
	public boolean EscribirQ(Integer indice, String estado){
		
		// Accepts only positions present in getQueries(), e.g. 0 to 4 for five queries; QUERY and
		// QUERYF write the same list.
		if(indice<SingletonConfiguracion.getInstancia().getQueries().size())
			return true;
		else return false;
	}
	
	public boolean EscribirQF(Integer indice, String estado){
		
		if(indice<SingletonConfiguracion.getInstancia().getQueries().size())
			return true;
		else return false;
	}
	
	public String Query_getSlaveID(Integer indice, String slaveID){
		// The query getters send back the same numbers that the setters accepted.
		String rta = ""+SingletonConfiguracion.getInstancia().getQueries().get(indice).getSlaveId();		
		return rta;
	}
	
	public String Query_getAddr(Integer indice, String address){
		String rta = ""+SingletonConfiguracion.getInstancia().getQueries().get(indice).getAddress();		
		return rta;
	}
	
	public String Query_getOffset(Integer indice, String cant){
		String rta = ""+SingletonConfiguracion.getInstancia().getQueries().get(indice).getOffset();		
		return rta;
	}
	
	public String Query_getVariable(Integer indice, String cant){
		// Here tipo holds the variable type and variable holds the command, the reverse of the
		// setter's local names. The hex join still puts the command digit first.
		int tipo=SingletonConfiguracion.getInstancia().getQueries().get(indice).getVarType().getValue();
		int variable=SingletonConfiguracion.getInstancia().getQueries().get(indice).getCommandMB().getValue();
		
		// Command and variable type are joined as hex digits and read back as one number
		String rta = ""+Integer.parseInt(Integer.toHexString(variable)+Integer.toHexString(tipo),16);
		// Example: command 2 and type 3 give hex 23, sent as 35, which Query_setVariable splits
		// back into the same two values.
		return rta;
	}
	
	public String Query_getMult(Integer indice, String cant){
		String rta = ""+SingletonConfiguracion.getInstancia().getQueries().get(indice).getMuliplicador();		
		return rta;
	}
	
	public String Query_getSwapped(Integer indice, String cant){
		String rta = ""+(SingletonConfiguracion.getInstancia().getQueries().get(indice).getInvertido()?"1":"0");		
		return rta;
	}
	
	public boolean EscribirCLEARCH(Integer indice, String estado){		
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("CLEARCH"))
				flagEscritura[i]=true;
		}
		return true;
	}
	
	public String Clearch_getEnable(Integer indice, String timeout){
		// The four CLEARCH getters return fixed 1 values; the frame is a command rather than
		// stored data.
		return "1";
	}
	public String Clearch_getModo(Integer indice, String timeout){
		return "1";
	}
	public String Clearch_getTimeout(Integer indice, String timeout){
		return "1";
	}
	public String Clearch_getRetry(Integer indice, String timeout){
		return "1";
	}
	
	public boolean EscribirSAVE(Integer indice, String estado){		
		// Flags SAVE positions of the write list when the save command is acknowledged.
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("SAVE"))
				flagEscritura[i]=true;
		}
		return true;
	}
	public String Save_getGuardar(Integer indice, String timeout){
		// The fixed 1 sent as cfg.
		return "1";
	}
	
	public boolean LeerSIM(Integer indice, String estado){
		// Flags SIM positions of the read list.
		for (int i=0;i<comandosLectura.length;i++){
			if(comandosLectura[i].contentEquals("SIM"))
				flagLectura[i]=true;
		}
		return true;
	}
	
	public boolean Sim_setPrincipal(Integer indice, String principal){
		
		try{
			int valor=Integer.parseInt(principal);
			
			// Accepted range for the main SIM is 0 to 2.
			if((valor<0)||(valor>2))
				throw new Exception("");
			
			SingletonConfiguracion.getInstancia().getSims().get(indice).setSimPrincipal(valor);
			return true;
			
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean Sim_setEnableGPRS(Integer indice, String enable){
		// Only exactly 1 or 0 is accepted; anything else returns false. There is no try block, so
		// indice must be a valid SIM position.
		if(enable.contentEquals("1")){
			SingletonConfiguracion.getInstancia().getSims().get(indice).setEnableGPRS(true);
		}else if(enable.contentEquals("0")){
			SingletonConfiguracion.getInstancia().getSims().get(indice).setEnableGPRS(false);
		}else{
			return false;
		}
		return true;
	}
	
	public boolean Sim_setEnable(Integer indice, String enable){
		if(enable.contentEquals("1")){
			SingletonConfiguracion.getInstancia().getSims().get(indice).setEnable(true);
		}else if(enable.contentEquals("0")){
			SingletonConfiguracion.getInstancia().getSims().get(indice).setEnable(false);
		}else{
			return false;
		}
		return true;
	}
	
	public boolean Sim_setBandaGSM(Integer indice, String bandaGSM){
		
		try{
			int valor=Integer.parseInt(bandaGSM);
			
			// Scans every BandasGSM constant for one whose numeroDeBanda equals the parsed number,
			// and returns false if none matches.
			for(BandasGSM banda:BandasGSM.values()){
				if(banda.numeroDeBanda()==valor){
					SingletonConfiguracion.getInstancia().getSims().get(indice).setBandaGSM(banda);
					return true;
				}
			}
			return false;
			
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean Sim_setPin(Integer indice, String pin){
		try{
			// The PIN is stored as text; only a missing SIM position makes this return false.
			SingletonConfiguracion.getInstancia().getSims().get(indice).setPin(pin);
			return true;
			
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean Sim_setApn(Integer indice, String apn){
		try{
			SingletonConfiguracion.getInstancia().getSims().get(indice).setApn(apn);
			return true;
			
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean Sim_setUser(Integer indice, String user){
		try{
			SingletonConfiguracion.getInstancia().getSims().get(indice).setUser(user);
			return true;
			
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean Sim_setPassword(Integer indice, String pass){
		try{
			SingletonConfiguracion.getInstancia().getSims().get(indice).setPassword(pass);
			return true;
			
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean EscribirSIM(Integer indice, String estado){
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("SIM"))
				flagEscritura[i]=true;
		}
		return true;		
	}	
	
	public boolean EscribirS(Integer indice, String estado){		
		// Accepts SIM positions below the model's getCarrier() count.
		if(indice<SingletonConfiguracion.getInstancia().getModelo().getCarrier())
			return true;
		else return false;		
	}
	
	public String Sim_getPrincipal(Integer indice, String principal){
		String rta = ""+SingletonConfiguracion.getInstancia().getSims().get(indice).getSimPrincipal();
		return rta;		
	}
	
	public String Sim_getEnableGPRS(Integer indice, String enable){
		// Sent as 1 or 0.
		String rta = ""+(SingletonConfiguracion.getInstancia().getSims().get(indice).getEnableGPRS()?"1":"0");
		return rta;		
	}
	
	public String Sim_getEnable(Integer indice, String enable){
		String rta = ""+(SingletonConfiguracion.getInstancia().getSims().get(indice).getEnable()?"1":"0");
		return rta;		
	}
	
	public String Sim_getBandaGSM(Integer indice, String bandaGSM){
		// The band is sent by its number, the form Sim_setBandaGSM searches for.
		String rta = ""+SingletonConfiguracion.getInstancia().getSims().get(indice).getBandaGSM().numeroDeBanda();
		return rta;		
	}
	
	public String Sim_getPin(Integer indice, String pin){
		String rta = ""+SingletonConfiguracion.getInstancia().getSims().get(indice).getPin();
		return rta;		
	}
	
	public String Sim_getApn(Integer indice, String apn){
		String rta = ""+SingletonConfiguracion.getInstancia().getSims().get(indice).getApn();
		return rta;		
	}
	
	public String Sim_getUser(Integer indice, String user){
		String rta = ""+SingletonConfiguracion.getInstancia().getSims().get(indice).getUser();
		return rta;		
	}
	
	public String Sim_getPassword(Integer indice, String pass){
		String rta = ""+SingletonConfiguracion.getInstancia().getSims().get(indice).getPassword();
		return rta;		
	}
	
	public boolean LeerIDENT(Integer indice, String estado){
		// Flags IDENT positions of the read list.
		for (int i=0;i<comandosLectura.length;i++){
			if(comandosLectura[i].contentEquals("IDENT"))
				flagLectura[i]=true;
		}
		return true;
	}
	
	public boolean Ident_setGrdId(Integer indice, String grdid){
		try{
			// The id must be numeric, and it is stored in getMWconnection().
			SingletonConfiguracion.getInstancia().getMWconnection().setGrdId(Integer.parseInt(grdid));
			return true;
		}catch(Exception e){
			return false;
		}
		
	}
	
	public boolean Ident_setPassword(Integer indice, String pass){
		try{
			// The password is stored as text.
			SingletonConfiguracion.getInstancia().getMWconnection().setPassword(pass);
			return true;
		}catch(Exception e){
			return false;
		}		
		
	}

	public boolean EscribirIDENT(Integer indice, String estado){
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("IDENT"))
				flagEscritura[i]=true;
		}
		return true;		
	}
	
	public String Ident_getGrdId(Integer indice, String grdid){		
		String rta = ""+SingletonConfiguracion.getInstancia().getMWconnection().getGrdId();
		return rta;
	}
	
	public String Ident_getPassword(Integer indice, String pass){
		String rta = ""+SingletonConfiguracion.getInstancia().getMWconnection().getPassword();
		return rta;
	}
	
	public boolean LeerMW(Integer indice, String estado){
		// The TCP section is answered by this handler, so it flags positions named TCP.
		for (int i=0;i<comandosLectura.length;i++){
			if(comandosLectura[i].contentEquals("TCP"))
				flagLectura[i]=true;
		}
		return true;
	}
	
	public boolean MWconnection_setEnable(Integer indice, String enable){
		// With an MQTT model, ecx maps only 1 and 0 onto the MQTT connection; without MQTT it
		// carries both the enable and the SSL bit.
		if(SingletonConfiguracion.getInstancia().getModelo().getMqtt()){
			
			if(enable.contentEquals("1")){
				SingletonConfiguracion.getInstancia().getMqttCnx().setEnable(true);
			}else if(enable.contentEquals("0")){
				SingletonConfiguracion.getInstancia().getMqttCnx().setEnable(false);
			}else{
				return false;
			}		
				
		}else{		
			// 0: off, 1: on, 2: off with SSL, 3: on with SSL
			if(enable.contentEquals("3")){
				SingletonConfiguracion.getInstancia().getMWconnection().setEnable(true);
				SingletonConfiguracion.getInstancia().getMWconnection().setSsl(true);

			}else if(enable.contentEquals("2")){
					SingletonConfiguracion.getInstancia().getMWconnection().setEnable(false);
					SingletonConfiguracion.getInstancia().getMWconnection().setSsl(true);

			}else if(enable.contentEquals("1")){
					SingletonConfiguracion.getInstancia().getMWconnection().setEnable(true);
					SingletonConfiguracion.getInstancia().getMWconnection().setSsl(false);
					
			}else if(enable.contentEquals("0")){
					SingletonConfiguracion.getInstancia().getMWconnection().setEnable(false);
					SingletonConfiguracion.getInstancia().getMWconnection().setSsl(false);
			}else{
				return false;
			}
		}
		return true;
	}
	
	public boolean MWconnection_setUrl(Integer indice, String url){
		try{
			// The URL goes to the MQTT host for MQTT models and to getMWconnection() otherwise.
			if(SingletonConfiguracion.getInstancia().getModelo().getMqtt()){
				SingletonConfiguracion.getInstancia().getMqttCnx().setHost(url);
			}else{
			SingletonConfiguracion.getInstancia().getMWconnection().setUrl(url);
			}
			return true;			
		}catch(Exception e){
			return false;
		}		
		
	}
	
	public boolean MWconnection_setPort(Integer indice, String port){
		try{
			// The port is routed the same way as the URL.
			if(SingletonConfiguracion.getInstancia().getModelo().getMqtt()){
				SingletonConfiguracion.getInstancia().getMqttCnx().setPort(Integer.parseInt(port));
			}else{
			SingletonConfiguracion.getInstancia().getMWconnection().setPort(Integer.parseInt(port));
			}
			return true;			
			
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean MWconnection_setInactividad(Integer indice, String inac){
		try{
			// Inactivity is stored in getMWconnection() even for MQTT models.
			SingletonConfiguracion.getInstancia().getMWconnection().setInactividad(Integer.parseInt(inac));
			return true;
			
		}catch(Exception e){
			return false;
		}		
		
	}
	
	public boolean MWconnection_setRetry(Integer indice, String retry){
		try{
			SingletonConfiguracion.getInstancia().getMWconnection().setRetry(Integer.parseInt(retry));
			return true;			
			
		}catch(Exception e){
			return false;
		}		
		
	}
	
	public boolean MWconnection_setSNI(Integer indice, String sni){
		try{
			// Any number other than 1 stores false, and non-numeric text returns false.
			SingletonConfiguracion.getInstancia().getMWconnection().setSni((Integer.parseInt(sni)==1));
			return true;			
			
		}catch(Exception e){
			return false;
		}		
		
	}
	
	public boolean EscribirMW(Integer indice, String estado){		
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("TCP"))
				flagEscritura[i]=true;
		}
		return true;
	}
	
	public String MWconnection_getEnable(Integer indice, String enable){
		String rta = "";		
		
		// Reverse of the setter: enabled with SSL gives 3, disabled with SSL 2, enabled 1 and
		// disabled 0.
		if(SingletonConfiguracion.getInstancia().getModelo().getMqtt()){
			rta= ""+(SingletonConfiguracion.getInstancia().getMqttCnx().isEnable()?"1":"0");
		}else{	
			if(SingletonConfiguracion.getInstancia().getMWconnection().getEnable()){
				rta=""+(SingletonConfiguracion.getInstancia().getMWconnection().getSsl()?"3":"1");
			}else{
				rta=""+(SingletonConfiguracion.getInstancia().getMWconnection().getSsl()?"2":"0");
			}
		}
		
		return rta;
		
	}
	
	public String MWconnection_getUrl(Integer indice, String url){
		String rta = "";
		// Reads from the same object the setter wrote to, chosen by getMqtt().
		if(SingletonConfiguracion.getInstancia().getModelo().getMqtt()){
			rta=SingletonConfiguracion.getInstancia().getMqttCnx().getHost();
		}else{
			rta=SingletonConfiguracion.getInstancia().getMWconnection().getUrl();
		}
		return rta;		
	}
	
	public String MWconnection_getPort(Integer indice, String port){
		String rta = "";
		if(SingletonConfiguracion.getInstancia().getModelo().getMqtt()){
			rta=""+SingletonConfiguracion.getInstancia().getMqttCnx().getPort();
		}else{
			rta= ""+SingletonConfiguracion.getInstancia().getMWconnection().getPort();
		}
		return rta;		
		
	}
	
	public String MWconnection_getInactividad(Integer indice, String inac){
		String rta = ""+SingletonConfiguracion.getInstancia().getMWconnection().getInactividad();		
		return rta;		
		
	}
	
	public String MWconnection_getRetry(Integer indice, String retry){		
		String rta = ""+SingletonConfiguracion.getInstancia().getMWconnection().getRetry();		
		return rta;		
		
	}
	
	public String MWconnection_getSNI(Integer indice, String sni){		
		String rta = ""+(SingletonConfiguracion.getInstancia().getMWconnection().getSni()?"1":"0");
		return rta;		
		
	}
	
	public boolean LeerINPUT(Integer indice, String estado){
		// Flags INPUT positions of the read list.
		for (int i=0;i<comandosLectura.length;i++){
			if(comandosLectura[i].contentEquals("INPUT"))
				flagLectura[i]=true;
		}
		return true;
	}
	
	public boolean DigitalInputs_setAntirrebote(Integer indice, String antirrebote){
		try{
			int valor=Integer.parseInt(antirrebote);
			// Debounce value at this position of getEntradasDigitales(); parse or index failures
			// return false.
			SingletonConfiguracion.getInstancia().getEntradasDigitales().get(indice).setAntirrebote(valor);
			return true;
			
		}catch(Exception e){
			return false;
		}		
		
	}
	
	public boolean DigitalInputs_setDivisor(Integer indice, String divisor){
		try{
			int valor=Integer.parseInt(divisor);
			// Counter divisor for the same input.
			SingletonConfiguracion.getInstancia().getEntradasDigitales().get(indice).setDivisorContador(valor);
			return true;
			
		}catch(Exception e){
			return false;
		}		
		
	}
	
	public boolean EscribirINPUT(Integer indice, String estado){		
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("INPUT"))
				flagEscritura[i]=true;
		}
		return true;
	}
	
	public boolean EscribirDI(Integer indice, String estado){		
		// Accepts positions below the model's getDIs().
		if(indice<SingletonConfiguracion.getInstancia().getModelo().getDIs())
			return true;
		else return false;
		
	}
	
	public String DigitalInputs_getAntirrebote(Integer indice, String antirrebote){
		String rta = ""+SingletonConfiguracion.getInstancia().getEntradasDigitales().get(indice).getAntirrebote();		
		return rta;		
		
	}
	
	public String DigitalInputs_getDivisor(Integer indice, String divisor){		
		String rta = ""+SingletonConfiguracion.getInstancia().getEntradasDigitales().get(indice).getDivisorContador();		
		return rta;		
		
	}
	
	public boolean LeerINOUT(Integer indice, String estado){
		for (int i=0;i<comandosLectura.length;i++){
			if(comandosLectura[i].contentEquals("INOUT"))
				flagLectura[i]=true;
		}
		return true;
	}
	
	public boolean DigitalIOs_setDireccion(Integer indice, String direccion){
		try{
			int valor=Integer.parseInt(direccion);
			// The direction is stored on the same digital input objects that INPUT fills.
			SingletonConfiguracion.getInstancia().getEntradasDigitales().get(indice).setTipoDIO(TipoDIreversible.getTipoDIreversible(valor));
			return true;
			
		}catch(Exception e){
			return false;
		}		
		
	}
	
	public boolean EscribirINOUT(Integer indice, String estado){
		for (int i=0;i<comandosEscritura.length;i++){
			if(comandosEscritura[i].contentEquals("INOUT"))
				flagEscritura[i]=true;
		}
		return true;
	}
	
	public boolean EscribirIO(Integer indice, String estado){
		// Bounded by the digital input count, like EscribirDI.
		if(indice<SingletonConfiguracion.getInstancia().getModelo().getDIs())
			return true;
		else return false;		
	}
	
	public String DigitalIOs_getDireccion(Integer indice, String antirrebote){
		String rta = ""+SingletonConfiguracion.getInstancia().getEntradasDigitales().get(indice).getTipoDIO().getValor();		
		return rta;
	}
	
	public boolean LeerANALOG(Integer indice, String estado){
		for (int i=0;i<comandosLectura.length;i++){
			// Besides the read flag this sets rtaEnvioAnalog, the flag maquinaEnvioAnalog waits
			// on; both happen only for an ANALOG position.
			if(comandosLectura[i].contentEquals("ANALOG")){
				flagLectura[i]=true;
			rtaEnvioAnalog=true;
			}
		}
		return true;
	}
	
	
	public boolean AnalogInputs_setTipoEntrada(Integer indice, String tipoEntrada){
		try{
			// Input type through TipoEntradaAnalogica.getTipoEntradaAnalogicas; parse or index
			// failures return false.
			SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(indice).setTipoEntrada(TipoEntradaAnalogica.getTipoEntradaAnalogicas(Integer.parseInt(tipoEntrada)));
			return true;
			
		}catch(Exception e){
			return false;
		}
				
	}
	
	public boolean AnalogInputs_setUnidad(Integer indice, String unidad){
		try{
			SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(indice).setUnidad(UnidadAnalogica.getUnidadAnalogica(Integer.parseInt(unidad)));
			return true;
			
		}catch(Exception e){
			return false;
		}
			
		
	}


	// Analog Input Channel Values
	public boolean EscribirANALOG(Integer id, String valor) {
		for (int i = 0; i < comandosEscritura.length; i++) {
			// Flags ANALOG positions of the write list.
			if (comandosEscritura[i].contentEquals("ANALOG"))
				flagEscritura[i] = true;
		}
		return true;
	}

	// Entradas Analogicas
	public boolean EscribirAI(Integer id, String valor) {
		// Accepts positions below the model's getANs().
		if (id < SingletonConfiguracion.getInstancia().getModelo().getANs())
			return true;
		else
			return false;
	}

	// Tipo Entrada
	public String AnalogInputs_getTipoEntrada(Integer id, String valor) {
		return "" + SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(id).getTipoEntrada().getValue();
	}

	// Unidad
	public String AnalogInputs_getUnidad(Integer id, String valor) {
		return "" + SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(id).getUnidad().getValue();
	}

	// Channel Digital Inputs

	public boolean LeerCHINPUT(Integer id, String opcion) {

		// Clears the channel list and the value list together, since LeerI grows them together and
		// the monitoring handlers index them in parallel.
		if (opcion.contentEquals("START")) {
			// Solicitud inicial
			if (!flagContinuacion) {
				SingletonConfiguracion.getInstancia().getChannelDigitalInputs().clear();
				SingletonConfiguracion.getInstancia().getValuesDigitalInputs().clear();
			}

			// Seteo el flag de continuacion para indicar que debe repetirse el
			// comando una vez que lo atienda el generador de comandos.
			flagContinuacion = true;
		}

		if (opcion.contentEquals("READY")) {
			// Se procede a borrar las estructuras en caso de que sea
			// una nueva solicitud de lectura.
			if (!flagContinuacion) {
				SingletonConfiguracion.getInstancia().getChannelDigitalInputs().clear();
				SingletonConfiguracion.getInstancia().getValuesDigitalInputs().clear();
			}

			// Apago el flag de continuacion.
			flagContinuacion = false;

			// Habilito el comando de solicitud de lectura para que
			// pueda ser enviado.
			for (int i = 0; i < comandosLectura.length; i++)
				if (comandosLectura[i].contentEquals("CHINPUT"))
					flagLectura[i] = true;
		}

		if (opcion.contentEquals("NEXT")) {
			lecturaSiguiente = id + 1;

			// Habilito el comando para solicitar nuevamente la lectura.
			for (int i = 0; i < comandosLectura.length; i++)
				if (comandosLectura[i].contentEquals("CHINPUT"))
					flagLectura[i] = true;
		}

		if (opcion.contentEquals("END")) {
			// Apago el Flag de continuacion
			flagContinuacion = false;

			// Habilito el comando para solicitar nuevamente la lectura.
			for (int i = 0; i < comandosLectura.length; i++)
				if (comandosLectura[i].contentEquals("CHINPUT"))
					flagLectura[i] = true;

			return true;

		}
		return true;
	}

	public boolean LeerI(Integer id, String opcion) // Channel Digital Inputs
	{
		// Example: with two channels and id 4, it adds I3, I4 and I5 with numbers 3 to 5, plus
		// three false values.
		int cantidadDE = SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size();

		// Agrego los componentes que faltan
		for (int i = cantidadDE; i < (id + 1); i++) {
			SingletonConfiguracion.getInstancia().getChannelDigitalInputs().add(new ChannelDigitalInputs("I" + (i + 1), (i + 1)));
			SingletonConfiguracion.getInstancia().getValuesDigitalInputs().add(new ValuesDigitalInputs(false));
		}
		return true;
	}

	// Source
	public boolean ChannelDI_setOrigen(Integer id, String valor) {
		int Valor;
		try {
			Valor = Integer.parseInt(valor);
			SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id).setTipoSource(TipoSourceEntradaDigital.getTipoSourceEntradaDigital(Valor));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Indice de Origen
	public boolean ChannelDI_setIndiceOrigen(Integer id, String valor) {
		int Valor;

		try {
			// The device's index is 0-based and the model's source 1-based, so 0 is stored as 1;
			// ChannelDI_getIndiceOrigen subtracts it back.
			Valor = Integer.parseInt(valor) + 1;
			SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id).setSource(Valor);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Hab. Reportes por Cambio
	public boolean ChannelDI_setHabReportsByChange(Integer id, String valor) {
		int Valor;
		try {
			Valor = Integer.parseInt(valor);

			// 1 means enabled; any other number is false.
			SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id).setReportsByChange((Valor == 1));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Hab. Reportes por Tiempo
	public boolean ChannelDI_setHabReportsByTime(Integer id, String valor) {
		int Valor;
		try {
			Valor = Integer.parseInt(valor);
			SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id).setEnableReportsByTime((Valor == 1));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Reportes por Tiempo
	public boolean ChannelDI_setReportsByTime(Integer id, String valor) {
		int Valor;
		try {
			Valor = Integer.parseInt(valor);
			SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id).setReportsByTime(Valor);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Historico por Cambio
	public boolean ChannelDI_setHistoricalByChange(Integer id, String valor) {
		int Valor;
		try {
			Valor = Integer.parseInt(valor);
			// Stored as the raw number; the getter returns getHistoricalByChangeTotal() directly
			// as text.
			SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id).setHistoricalByChangeTotal(Valor);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public boolean EscribirCHINPUT(Integer id, String valor) {
		for (int i = 0; i < comandosEscritura.length; i++) {
			if (comandosEscritura[i].contentEquals("CHINPUT"))
				flagEscritura[i] = true;
		}
		return true;
	}

	public boolean EscribirI(Integer id, String valor) {
		// Rebuilds the value list during a write: index 0 empties it, and each accepted index
		// appends one entry when the list is exactly that long. This relies on indices arriving in
		// order from 0.
		if (id == 0) {
			SingletonConfiguracion.getInstancia().getValuesDigitalInputs().clear();
		}
		// An index beyond the channel list returns false.
		if (id < SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size()) {
			if (id == SingletonConfiguracion.getInstancia().getValuesDigitalInputs().size())
				SingletonConfiguracion.getInstancia().getValuesDigitalInputs().add(new ValuesDigitalInputs(false));
			return true;
		} else
			return false;
	}

	// Origen
	public String ChannelDI_getOrigen(Integer id, String valor) {
		return "" + SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id).getTipoSource().getValue();
	}

	// Indice de Origen
	public String ChannelDI_getIndiceOrigen(Integer id, String valor) {
		// Converts the stored 1-based source back to the device's 0-based index.
		return "" + (SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id).getSource() - 1);
	}

	// Hab. Reportes por Cambio
	public String ChannelDI_getHabReportsByChange(Integer id, String valor) {
		return SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id).getReportsByChange() ? "1" : "0";
	}

	// Hab. Reportes por Tiempo
	public String ChannelDI_getHabReportsByTime(Integer id, String valor) {
		return SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id).getEnableReportsByTime() ? "1" : "0";
	}

	// Reportes por Tiempo
	public String ChannelDI_getReportsByTime(Integer id, String valor) {
		return "" + SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id).getReportsByTime();
	}

	// Historico por Cambio
	public String ChannelDI_getHistoricalByChange(Integer id, String valor) {
		return SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id).getHistoricalByChangeTotal();
	}

	// Channel Digital Outputs
	public boolean LeerCHOUTPUT(Integer id, String opcion) {
		// Same paging as LeerCHINPUT on the digital output lists.
		if (opcion.contentEquals("START")) {
			// Solicitud inicial
			if (!flagContinuacion) {
				SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().clear();
				SingletonConfiguracion.getInstancia().getValuesDigitalOutputs().clear();
			}

			// Seteo el flag de continuacion para indicar que debe repetirse el
			// comando una vez que lo atienda el generador de comandos.
			flagContinuacion = true;
		}

		if (opcion.contentEquals("READY")) {
			// Se procede a borrar las estructuras en caso de que sea
			// una nueva solicitud de lectura.
			if (!flagContinuacion) {
				SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().clear();
				SingletonConfiguracion.getInstancia().getValuesDigitalOutputs().clear();
			}

			// Apago el flag de continuacion.
			flagContinuacion = false;

			// Habilito el comando de solicitud de lectura para que
			// pueda ser enviado.
			for (int i = 0; i < comandosLectura.length; i++)
				if (comandosLectura[i].contentEquals("CHOUTPUT"))
					flagLectura[i] = true;
		}

		if (opcion.contentEquals("NEXT")) {
			lecturaSiguiente = id + 1;

			// Habilito el comando para solicitar nuevamente la lectura.
			for (int i = 0; i < comandosLectura.length; i++)
				if (comandosLectura[i].contentEquals("CHOUTPUT"))
					flagLectura[i] = true;
		}
		if (opcion.contentEquals("END")) {
			// Apago el Flag de continuacion
			flagContinuacion = false;

			// Habilito el comando para solicitar nuevamente la lectura.
			for (int i = 0; i < comandosLectura.length; i++)
				if (comandosLectura[i].contentEquals("CHOUTPUT"))
					flagLectura[i] = true;

			return true;

		}
		return true;
	}

	public boolean LeerO(Integer id, String opcion) {
		// Names start at O1 for position 0, with the value entries added in step.
		int cantidadDS = SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().size();

		// Agrego los componentes que faltan
		for (int i = cantidadDS; i < (id + 1); i++) {
			SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().add(new ChannelDigitalOutputs("O" + (i + 1), (i + 1)));
			SingletonConfiguracion.getInstancia().getValuesDigitalOutputs().add(new ValuesDigitalOutputs(false));
		}
		return true;
	}

	// Tipo Source
	public boolean ChannelDO_setOrigen(Integer id, String valor) {
		int Valor;
		try {
			Valor = Integer.parseInt(valor);
			SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id)
					.setTipoSource(TipoSourceSalidaDigital.getTipoSourceSalidaDigital(Valor));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Indice de Origen
	public boolean ChannelDO_setIndiceOrigen(Integer id, String valor) {
		int Valor;

		try {
			// Stored as index + 1, the same offset as the input channels.
			Valor = Integer.parseInt(valor) + 1;
			SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id).setSource(Valor);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Hab. Reportes por Cambio
	public boolean ChannelDO_setHabReportsByChange(Integer id, String valor) {
		int Valor;
		try {
			Valor = Integer.parseInt(valor);

			SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id).setReportsByChange((Valor == 1));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Hab. Reportes por Tiempo
	public boolean ChannelDO_setHabReportsByTime(Integer id, String valor) {
		int Valor;
		try {
			Valor = Integer.parseInt(valor);
			SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id).setEnableReportsByTime((Valor == 1));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Reportes por Tiempo
	public boolean ChannelDO_setReportsByTime(Integer id, String valor) {
		int Valor;
		try {
			Valor = Integer.parseInt(valor);
			SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id).setReportsByTime(Valor);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Historico por Cambio
	public boolean ChannelDO_setHistoricalByChange(Integer id, String valor) {
		int Valor;

		try {
			Valor = Integer.parseInt(valor);
			SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id).setHistoricalByChangeTotal(Valor);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public boolean EscribirCHOUTPUT(Integer id, String valor) {
		for (int i = 0; i < comandosEscritura.length; i++) {
			if (comandosEscritura[i].contentEquals("CHOUTPUT"))
				flagEscritura[i] = true;
		}
		return true;
	}

	public boolean EscribirO(Integer id, String valor) {
		// Same rebuild of the value list as EscribirI, for the output values.
		if (id == 0) {
			SingletonConfiguracion.getInstancia().getValuesDigitalOutputs().clear();
		}
		if (id < SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().size()) {
			if (id == SingletonConfiguracion.getInstancia().getValuesDigitalOutputs().size())
				SingletonConfiguracion.getInstancia().getValuesDigitalOutputs().add(new ValuesDigitalOutputs(false));

			return true;
		} else
			return false;
	}

	// Origen
	public String ChannelDO_getOrigen(Integer id, String valor) {
		return "" + SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id).getTipoSource().getValue();
	}

	// Indice de Origen
	public String ChannelDO_getIndiceOrigen(Integer id, String valor) {
		// Back to the 0-based index.
		return "" + (SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id).getSource() - 1);
	}

	// Hab. Reportes por Cambio
	public String ChannelDO_getHabReportsByChange(Integer id, String valor) {
		return SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id).getReportsByChange() ? "1" : "0";
	}

	// Hab. Reportes por Tiempo
	public String ChannelDO_getHabReportsByTime(Integer id, String valor) {
		return SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id).getEnableReportsByTime() ? "1" : "0";
	}

	// Reportes por Tiempo
	public String ChannelDO_getReportsByTime(Integer id, String valor) {
		return "" + SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id).getReportsByTime();
	}

	// Historico por Cambio
	public String ChannelDO_getHistoricalByChange(Integer id, String valor) {
		return SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id).getHistoricalByChangeTotal();
	}

	// Channel Analog Inputs
	public boolean LeerCHANALOG(Integer id, String opcion) {

		// Same paging on the analog channel lists.
		if (opcion.contentEquals("START")) {
			// Solicitud inicial
			if (!flagContinuacion) {
				SingletonConfiguracion.getInstancia().getChannelAnalogInputs().clear();
				SingletonConfiguracion.getInstancia().getValuesAnalogInputs().clear();
			}

			// Seteo el flag de continuacion para indicar que debe repetirse el
			// comando una vez que lo atienda el generador de comandos.
			flagContinuacion = true;
		}

		if (opcion.contentEquals("READY")) {
			// Se procede a borrar las estructuras en caso de que sea
			// una nueva solicitud de lectura.
			if (!flagContinuacion) {
				SingletonConfiguracion.getInstancia().getChannelAnalogInputs().clear();
				SingletonConfiguracion.getInstancia().getValuesAnalogInputs().clear();
			}

			// Apago el flag de continuacion.
			flagContinuacion = false;

			// Habilito el comando de solicitud de lectura para que
			// pueda ser enviado.
			for (int i = 0; i < comandosLectura.length; i++)
				if (comandosLectura[i].contentEquals("CHANALOG"))
					flagLectura[i] = true;
		}

		if (opcion.contentEquals("NEXT")) {
			lecturaSiguiente = id + 1;

			// Habilito el comando para solicitar nuevamente la lectura.
			for (int i = 0; i < comandosLectura.length; i++)
				if (comandosLectura[i].contentEquals("CHANALOG"))
					flagLectura[i] = true;
		}
		if (opcion.contentEquals("END")) {
			// Apago el Flag de continuacion
			flagContinuacion = false;

			// Habilito el comando para solicitar nuevamente la lectura.
			for (int i = 0; i < comandosLectura.length; i++)
				if (comandosLectura[i].contentEquals("CHANALOG"))
					flagLectura[i] = true;

			return true;

		}
		return true;
	}

	public boolean LeerAN(Integer id, String opcion) {
		// Names start at AN1 for position 0, with a value of 0 for each new channel.
		int cantidadDE = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size();

		// Agrego los componentes que faltan
		for (int i = cantidadDE; i < (id + 1); i++) {
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().add(new ChannelAnalogInputs("AN" + (i + 1), (i + 1)));
			SingletonConfiguracion.getInstancia().getValuesAnalogInputs().add(new ValuesAnalogInputs(0));
		}

		return true;
	}

	// Tipo Source
	public boolean ChannelAI_setOrigen(Integer id, String valor) {
		int Valor;
		try {
			Valor = Integer.parseInt(valor);
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(id).setTipoSource(TipoSourceEntradaAnalogica
					.getTipoSourceEntradaAnalogica(Valor));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Indice de Origen
	public boolean ChannelAI_setIndiceOrigen(Integer id, String valor) {
		int Valor;

		try {
			// Stored as index + 1.
			Valor = Integer.parseInt(valor) + 1;
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(id).setSource(Valor);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Hab Rep. Porcentaje
	public boolean ChannelAI_setHabRepPorcentaje(Integer id, String valor) {
		int Valor;
		try {
			Valor = Integer.parseInt(valor);
			// Stored as a number, unlike the boolean report-by-time flag below.
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(id).setRepChangeHab(Valor);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Rep. Porcentaje
	public boolean ChannelAI_setRepPorcentaje(Integer id, String valor) {
		int Valor;
		try {
			Valor = Integer.parseInt(valor);
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(id).setReportsPorcentaje(Valor);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Hab. Reportes por Tiempo
	public boolean ChannelAI_setHabRepTime(Integer id, String valor) {
		int Valor;
		try {
			Valor = Integer.parseInt(valor);
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(id).setRepTimeHab((Valor == 1));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Reportes por Tiempo
	public boolean ChannelAI_setRepTime(Integer id, String valor) {
		int Valor;
		try {
			Valor = Integer.parseInt(valor);
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(id).setRepTiempo(Valor);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Hist. Reportes de Alarmas
	public boolean ChannelAI_setHistAlarmHab(Integer id, String valor) {
		int Valor;
		try {
			Valor = Integer.parseInt(valor);
			// Stored as a number; the getter returns getHistAlarmHabTotal() as text.
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(id).setHistAlarmTotal(Valor);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

    
	//Entradas Analogicas
	public boolean ChannelAI_setHistAlarmMin(Integer indice, String min){
		
        try
		{
            // Turns the device's scaled integer into a decimal value: 1234 with a type of 2
            // decimals is stored as 12.34.
            int val = Integer.parseInt(min);
            // getSource() is 1-based, hence entrada - 1 as the position in
            // getEntradasAnalogicas().
            int entrada = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getSource();
            int decimales = 0;
            try
			{
            	// SOURCE_MODBUS, SOURCE_ANALOGICA, SOURCE_VARIABLE and SOURCE_MAPA_AUXI use 0
            	// decimals; any other source uses the decimals of its input's type.
            	if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MODBUS
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_ANALOGICA
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_VARIABLE 
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI)
        				decimales = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1).getTipoEntrada().getDecimales();
            	else
            		decimales = 0;
			}
			catch(Exception e)
			{
				
			}
            // A failed lookup, such as a source past the input list, leaves decimales at 0 and
            // stores the value unscaled.
            double rta = val / Math.pow(10, decimales);
            SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistAlarmMin(rta);
            return true;
		}
        catch(Exception ex)
		{
            return false;
        }
    }
	
    public boolean ChannelAI_setHistAlarmMax(Integer indice, String max){
    	
        try
		{
            // Same scaling as ChannelAI_setHistAlarmMin, for the upper alarm limit.
            int val = Integer.parseInt(max);
            int entrada = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getSource();
            int decimales = 0;
            try
			{
            	if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MODBUS
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_ANALOGICA
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_VARIABLE 
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI)
        				decimales = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1).getTipoEntrada().getDecimales();
            	else
            		decimales = 0;
			}
			catch(Exception e)
			{

			}
            double rta = val / Math.pow(10, decimales);
            SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistAlarmMax(rta);

            return true;
		}
        catch(Exception ex)
		{
            return false;
        }
    }
	
	public boolean ChannelAI_setHistAlarmHist(Integer indice, String hist){
		try
		{
            // Same scaling for the hysteresis value.
            int val = Integer.parseInt(hist);
            int entrada = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getSource();
            int decimales = 0;
            try
			{
            	if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MODBUS
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_ANALOGICA
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_VARIABLE 
            			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI)
        				decimales = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1).getTipoEntrada().getDecimales();
            	else
            		decimales = 0;
			}
			catch(Exception e)
			{
				
			}
            double rta = val / Math.pow(10, decimales);
            SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistAlarmHist(rta);
            return true;
		}
		catch(Exception ex){
			return false;
		}
	}
	
	public boolean ChannelAI_setHistAlarmMinDO(Integer indice, String minDO){
		
		try
		{
			int val = Integer.parseInt(minDO);
			// Stored as received, without scaling.
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistAlarmMinDO(val);
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}    

	public boolean ChannelAI_setHistAlarmMaxDO(Integer indice, String maxDO){
		
		try
		{
			
			int val = Integer.parseInt(maxDO);
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistAlarmMaxDO(val);
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}    

	public boolean ChannelAI_setHistTimeTime(Integer indice, String time){
		try
		{
			int val = Integer.parseInt(time);
			// Stored as received.
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistTimeTime(val);
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}

	public boolean ChannelAI_setHistHabActual(Integer indice, String habHistActual){
		
		try
		{
			int val = Integer.parseInt(habHistActual);
			// 1 means enabled; any other number is false.
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistTimeHab(val == 1 ? true : false);
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}    

	public boolean ChannelAI_setHistHabAve(Integer indice, String habHistAve){
		
		try
		{
			int val = Integer.parseInt(habHistAve);
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistAverageHab(val == 1 ? true : false);
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}    

	public boolean ChannelAI_setHistHabMin(Integer indice, String habHistMin){
		try
		{
			int val = Integer.parseInt(habHistMin);
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistMinHab(val == 1 ? true : false);
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}    

	public boolean ChannelAI_setHistHabMax(Integer indice, String habHistMax){
		
		try
		{
			int val = Integer.parseInt(habHistMax);
			SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).setHistMaxHab(val == 1 ? true : false);
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}    

	public boolean EscribirCHANALOG(Integer indice, String estado) {

		for(int i= 0; i< comandosEscritura.length; i++)	
		{
			// Flags CHANALOG positions of the write list.
			if(comandosEscritura[i].contentEquals("CHANALOG"))
				flagEscritura[i] = true;			
		}
		
		return true;
	}
	
	public boolean EscribirAN(Integer indice, String estado) {

	 	// Same rebuild as EscribirI; add at the position equals an append when indices arrive in
	 	// order.
	 	if(indice == 0)
    	{
    		SingletonConfiguracion.getInstancia().getValuesAnalogInputs().clear();
    	} //Borro el listado de Entradas Analogicas si voy a traer uno o mas registros.

    	if(indice < SingletonConfiguracion.getInstancia().getChannelAnalogInputs().size())
    	{
    		if(indice == SingletonConfiguracion.getInstancia().getValuesAnalogInputs().size())
    		{
        		SingletonConfiguracion.getInstancia().getValuesAnalogInputs().add(indice, new ValuesAnalogInputs(0));
    		}
			return true;
		}
		else
		{
			return false;
		}
	}
	  
	//Entradas Analogicas   
 	
 	public String ChannelAI_getOrigen(Integer indice, String source){
		String rta = "";		
		// Sends the numeric value of the source type.
		rta +=SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource().getValue();
		return rta;		
	}
	
 	public String ChannelAI_getIndiceOrigen(Integer indice, String source){
		String rta = "";
		// Back to the 0-based index the device uses.
		rta += SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getSource() - 1;
		return rta;
	}
	
	public String ChannelAI_getHabRepPorcentaje(Integer indice, String habPorc){
		String rta = "";
		rta += SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getRepChangeHab();
		return rta;
	}

	public String ChannelAI_getRepPorcentaje(Integer indice, String porc){
		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getReportsPorcentaje();
		return rta;
	}

	public String ChannelAI_getHabRepTime(Integer indice, String habTime){

		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getRepTimeHab() ?"1":"0";
		return rta;  
	}
 
	public String ChannelAI_getRepTime(Integer indice, String time){

		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getRepTiempo();
		return rta;
	}

	public String ChannelAI_getHistAlarmHab(Integer indice, String habAlarm){

		String rta = "";
		// getHistAlarmHabTotal() already returns text, so it replaces the empty string.
		rta =  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistAlarmHabTotal();
		return rta;
	}

	public String ChannelAI_getHistAlarmMin(Integer indice, String min){
		
		String rta = "";
		// Works out decimales exactly as the setter does, from the same source type and input.
		int entrada = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getSource();
		int decimales = 0;
        try
		{
        	if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MODBUS
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_ANALOGICA
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_VARIABLE 
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI)
    				decimales = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1).getTipoEntrada().getDecimales();
        	else
        		decimales = 0;
		}
		catch(Exception e)
		{
			
		}
        // This reverses the setter's scaling. 12.34 with 2 decimals gives 1234. The result is
        // rounded to the nearest integer, so floating-point error does not lose a unit.
        int rta2 =(int) Math.round(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistAlarmMin() * Math.pow(10, decimales));
		// Example: 12.34 with 2 decimals gives 1234.
		rta +=  rta2;
		return rta;
	}
	
	public String ChannelAI_getHistAlarmMax(Integer indice, String min){
		
		String rta = "";
		int entrada = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getSource();
		int decimales = 0;
        try
		{
        	if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MODBUS
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_ANALOGICA
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_VARIABLE 
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI)
    				decimales = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1).getTipoEntrada().getDecimales();
        	else
        		decimales = 0;
		}
		catch(Exception e)
		{
			
		}
        // Same reverse scaling as ChannelAI_getHistAlarmMin. The result is rounded to an int.
        int rta2 =(int) Math.round(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistAlarmMax() * Math.pow(10, decimales));
		rta +=  rta2;
		return rta;
	}

	public String ChannelAI_getHistAlarmHist(Integer indice, String min){
		
		String rta = "";
		int entrada = SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getSource();
		int decimales = 0;
        try
		{
        	if(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MODBUS
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_ANALOGICA
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_VARIABLE 
        			&& SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_MAPA_AUXI)
    				decimales = SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(entrada-1).getTipoEntrada().getDecimales();
        	else
        		decimales = 0;
		}
		catch(Exception e)
		{
			
		}
        // Same reverse scaling as ChannelAI_getHistAlarmMin. The result is rounded to an int.
        int rta2 =(int) Math.round(SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistAlarmHist() * Math.pow(10, decimales));
		rta +=  rta2;
		return rta;
	}
	 
	public String ChannelAI_getHistAlarmMinDO(Integer indice, String minDO){
		
		String rta = "";
		// Sent as stored, without scaling.
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistAlarmMinDO();
		return rta;
	}
	
	public String ChannelAI_getHistAlarmMaxDO(Integer indice, String maxDO){
		
		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistAlarmMaxDO();
		return rta;
	}
	
	public String ChannelAI_getHistTimeTime(Integer indice, String time){
		
		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistTimeTime();
		return rta;
	}

	public String ChannelAI_getHistHabActual(Integer indice, String habHistActual){
		
		String rta = "";
		// Sent as 1 or 0.
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistTimeHab() ?"1":"0";
		return rta;
	}

	public String ChannelAI_getHistHabAve(Integer indice, String habHistAve){
		
		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistAverageHab() ?"1":"0";
		return rta;
	}

	public String ChannelAI_getHistHabMin(Integer indice, String habHistMin){
		
		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistMinHab() ?"1":"0";
		return rta;
	}

	public String ChannelAI_getHistHabMax(Integer indice, String habHistMax){
		
		String rta = "";
		rta +=  SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(indice).getHistMaxHab() ?"1":"0";
		return rta;
	}

	//Entradas de Pulso
	
	public boolean LeerCHPULSE(Integer indice, String estado) {
		
		// Same paging on the pulse lists; only the order of the tests differs from the other
		// channel sections.
		if(estado.contentEquals("START"))
		{
			if(!flagContinuacion)
	        {
	        	SingletonConfiguracion.getInstancia().getChannelPulseInputs().clear();
	        	SingletonConfiguracion.getInstancia().getValuesPulseInputs().clear();
	        	//indice actual en 0, si se estaba trayendo info no queda la info duplicada
	        }
        	
        	flagContinuacion = true;
		}
		
		if(estado.contentEquals("READY"))
		{
			
	        if(!flagContinuacion)
	        {
	        	SingletonConfiguracion.getInstancia().getChannelPulseInputs().clear();
	        	SingletonConfiguracion.getInstancia().getValuesPulseInputs().clear();
	        	//indice actual en 0
	        }
	        
	        flagContinuacion = false; //Que no tenga nada mas
	        
			for(int i= 0; i< comandosLectura.length; i++)	
			{
				if(comandosLectura[i].contentEquals("CHPULSE"))
					flagLectura[i] = true;			
			}
		}
		else if(estado.contentEquals("NEXT"))
		{
            lecturaSiguiente = indice + 1;
            
            for(int i= 0; i< comandosLectura.length; i++)	
			{
				if(comandosLectura[i].contentEquals("CHPULSE"))
					flagLectura[i] = true;			
			}
		}
		else if(estado.contentEquals("END"))
		{
			
	        flagContinuacion = false; //Que no tenga nada mas
	        
			for(int i= 0; i< comandosLectura.length; i++)	
			{
				if(comandosLectura[i].contentEquals("CHPULSE"))
					flagLectura[i] = true;			
			}
			
			return true;
		}
		return true;
	}
	
	public boolean LeerP(Integer indice, String estado) {
        // Names start at PI1 for position 0, with a value of 0 for each new channel.
        for(int i = SingletonConfiguracion.getInstancia().getChannelPulseInputs().size(); i < indice+1; i++)
        {
        	SingletonConfiguracion.getInstancia().getChannelPulseInputs().add(new ChannelPulseInputs("PI" + (i+1), i+1 ));
            SingletonConfiguracion.getInstancia().getValuesPulseInputs().add(new ValuesPulseInputs(0));
        }
        return true; 
	}

	/*
	 * These methods convert between the text fields of device commands and the model held in
	 * SingletonConfiguracion. Leer/Escribir methods flag the positions of named commands, and the
	 * _set/_get pairs parse or format single fields.
	 */

	// CONFIGURACION PULSOS
	public boolean ChannelPI_setOrigen(Integer indice, String source) {
		try {
			// Source type through TipoSourceEntradaPulsos; parse or index failures return false.
			int val = Integer.parseInt(source);
			SingletonConfiguracion.getInstancia()
					.getChannelPulseInputs()
					.get(indice).setTipoSource(TipoSourceEntradaPulsos.getTipoSourceEntradaPulsos(val));
			return true;
		} catch (Exception ex) {
			return false;
		}

	}

	public boolean ChannelPI_setIndiceOrigen(Integer indice, String source) {
		try {
			// Stored as index + 1, like the other channel sources.
			int val = Integer.parseInt(source) + 1;
			SingletonConfiguracion.getInstancia().getChannelPulseInputs()
					.get(indice).setSource(val);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public boolean ChannelPI_setHabReportsByCount(Integer indice,
			String habCount) {
		try {
			// 1 means enabled; any other number is false.
			int val = Integer.parseInt(habCount);
			SingletonConfiguracion.getInstancia().getChannelPulseInputs()
					.get(indice).setHabRepByCount(val == 1);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public boolean ChannelPI_setReportsByCount(Integer indice, String count) {
		try {
			int val = Integer.parseInt(count);
			SingletonConfiguracion.getInstancia().getChannelPulseInputs()
					.get(indice).setRepByCount(val);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public boolean ChannelPI_setHabReportsByTime(Integer indice, String habTime) {
		try {
			int val = Integer.parseInt(habTime);
			SingletonConfiguracion.getInstancia().getChannelPulseInputs()
					.get(indice).setHabRepByTime(val == 1);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public boolean ChannelPI_setReportsByTime(Integer indice, String time) {
		try {
			int val = Integer.parseInt(time);
			SingletonConfiguracion.getInstancia().getChannelPulseInputs()
					.get(indice).setRepByTime(val);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public boolean ChannelPI_setHabHistoricalByTime(Integer indice,
			String habTime) {
		try {
			int val = Integer.parseInt(habTime);
			SingletonConfiguracion.getInstancia().getChannelPulseInputs()
					.get(indice).setHabHistTimeTime(val == 1);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public boolean ChannelPI_setHistoricalByTime(Integer indice, String time) {
		try {
			int val = Integer.parseInt(time);
			SingletonConfiguracion.getInstancia().getChannelPulseInputs()
					.get(indice).setHistTimeTime(val);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public boolean ChannelPI_setHabHistoricalReset(Integer indice, String reset) {
		try {
			int val = Integer.parseInt(reset);
			SingletonConfiguracion.getInstancia().getChannelPulseInputs()
					.get(indice).setHistTimeReset(val == 1);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public boolean EscribirCHPULSE(Integer indice, String estado) {
		// Flags CHPULSE positions of the write list.
		for (int i = 0; i < comandosEscritura.length; i++) {
			if (comandosEscritura[i].contentEquals("CHPULSE")) {
				flagEscritura[i] = true;
			}
		}
		return true;

	}

	public boolean EscribirP(Integer indice, String estado) {
		// Same rebuild of the value list as EscribirI, for the pulse values.
		if (indice == 0)
			SingletonConfiguracion.getInstancia().getValuesPulseInputs()
					.clear();
		if (indice < SingletonConfiguracion.getInstancia()
				.getChannelPulseInputs().size()) {
			if (indice == SingletonConfiguracion.getInstancia()
					.getValuesPulseInputs().size())
				SingletonConfiguracion.getInstancia().getValuesPulseInputs()
						.add(new ValuesPulseInputs(0));
			return true;

		}
		return false;
	}

	public String ChannelPI_getOrigen(Integer indice, String source) {
		return String.valueOf(SingletonConfiguracion.getInstancia()
				.getChannelPulseInputs().get(indice).getTipoSource().getValue());
	}

	public String ChannelPI_getIndiceOrigen(Integer indice, String source) {
		// Back to the 0-based index.
		return String.valueOf(SingletonConfiguracion.getInstancia()
				.getChannelPulseInputs().get(indice).getSource() - 1);
	}

	public String ChannelPI_getHabReportsByCount(Integer indice,
			String habCount) {
		return SingletonConfiguracion.getInstancia().getChannelPulseInputs()
				.get(indice).getHabRepByCount() ? "1" : "0";
	}

	public String ChannelPI_getReportsByCount(Integer indice, String count) {
		return String.valueOf(SingletonConfiguracion.getInstancia()
				.getChannelPulseInputs().get(indice).getRepByCount());
	}

	public String ChannelPI_getHabReportsByTime(Integer indice, String habTime) {
		return SingletonConfiguracion.getInstancia().getChannelPulseInputs()
				.get(indice).getHabRepByTime() ? "1" : "0";
	}

	public String ChannelPI_getReportsByTime(Integer indice, String time) {
		return String.valueOf(SingletonConfiguracion.getInstancia()
				.getChannelPulseInputs().get(indice).getRepByTime());
	}

	public String ChannelPI_getHabHistoricalByTime(Integer indice,
			String habTime) {
		return SingletonConfiguracion.getInstancia().getChannelPulseInputs()
				.get(indice).getHabHistTimeTime() ? "1" : "0";
	}

	public String ChannelPI_getHistoricalByTime(Integer indice, String time) {
		return String.valueOf(SingletonConfiguracion.getInstancia()
				.getChannelPulseInputs().get(indice).getHistTimeTime());
	}

	public String ChannelPI_getHabHistoricalReset(Integer indice, String reset) {
		return SingletonConfiguracion.getInstancia().getChannelPulseInputs()
				.get(indice).getHistTimeReset() ? "1" : "0";
	}

	public boolean LeerDEVOFF(Integer indice, String estado) {
		// Flags DEVOFF positions of the read list.
		for (int i = 0; i < comandosLectura.length; i++) {
			if (comandosLectura[i].contentEquals("DEVOFF")) {
				flagLectura[i] = true;
			}
		}
		return true;
	}

	public boolean DevOff_setDevOff(Integer indice, String valor) {
		// Stores true only for exactly 1. Any other text, even non-numeric, becomes false and the
		// method still returns true.
		SingletonConfiguracion.getInstancia().setTurnOn(
				valor.contentEquals("1"));
		return true;
	}

	public boolean EscribirDEVOFF(Integer indice, String estado) {
		for (int i = 0; i < comandosEscritura.length; i++) {
			if (comandosEscritura[i].contentEquals("DEVOFF")) {

				flagEscritura[i] = true;
			}
		}
		return true;
	}

	public String DevOff_getDevOff(Integer indice, String valor) {
		return SingletonConfiguracion.getInstancia().getTurnOn() ? "1" : "0";
	}

	public boolean LeerANALOGIN2(Integer indice, String estado) {
		// The ANALOG2 section's handler, flagging positions named ANALOG2.
		for (int i = 0; i < comandosLectura.length; i++) {
			if (comandosLectura[i].contentEquals("ANALOG2")) {
				flagLectura[i] = true;
			}
		}
		return true;
	}

	public boolean AnalogInputs2_setCalentamiento(Integer indice,
			String calentamiento) {
		// 1 enables the warm-up; other numbers disable it, and non-numeric text returns false.
		try {
			SingletonConfiguracion.getInstancia().getEntradasAnalogicas()
					.get(indice)
					.setCalentamiento(Integer.parseInt(calentamiento) == 1);
			return true;
		} catch (Exception ex) {
			return false;
		}

	}

	public boolean AnalogInputs2_setTiempoCal(Integer indice,
			String calentamiento) {
		try {
			SingletonConfiguracion
					.getInstancia()
					.getEntradasAnalogicas()
					.get(indice)
					.setTiempoCalentamiento(Integer.parseInt(calentamiento));
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public boolean EscribirANALOGIN2(Integer indice, String estado) {
		for (int i = 0; i < comandosEscritura.length; i++) {
			if (comandosEscritura[i].contentEquals("ANALOG2")) {
				flagEscritura[i] = true;
			}
		}
		return true;
	}

	public boolean EscribirAI2(Integer indice, String estado) {
		// Accepts positions below the model's getANs(), like EscribirAI.
		if (indice < SingletonConfiguracion.getInstancia().getModelo().getANs())
			return true;
		return false;

	}

	public String AnalogInputs2_getCalentamiento(Integer indice,
			String calentamiento) {
		return SingletonConfiguracion.getInstancia().getEntradasAnalogicas()
				.get(indice).getCalentamiento() ? "1" : "0";
	}

	public String AnalogInputs2_getTiempoCal(Integer indice, String calentamiento) {
		return String.valueOf(SingletonConfiguracion.getInstancia()
				.getEntradasAnalogicas().get(indice).getTiempoCalentamiento());
	}

	public boolean LeerBAND(Integer indice, String val) {
		// Flags BAND positions of the read list.
		for (int i = 0; i < comandosLectura.length; i++) {
			if (comandosLectura[i].contentEquals("BAND")) {
				flagLectura[i] = true;
			}
		}
		return true;
	}

	public boolean LeerCALIB(Integer indice, String estado) {
		// Calibration replies set no read flag; the calibration machine checks the input's estado
		// instead.
		return true;
	}

	public boolean LeerCalibCH(Integer indice, String estado) {

		return true;
	}

	public boolean Calib_setNivel(Integer indice, String nivel) {
		try {
			SingletonConfiguracion.getInstancia().getEntradasAnalogicas()
					.get(indice).setNivel(Integer.parseInt(nivel));
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public boolean Calib_setValor(Integer indice, String valor) {
		try {
			SingletonConfiguracion.getInstancia().getEntradasAnalogicas()
					.get(indice).setValor(Integer.parseInt(valor));
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public boolean Calib_setCuentas(Integer indice, String cuentas) {
		try {
			SingletonConfiguracion.getInstancia().getEntradasAnalogicas()
					.get(indice).setCuentas(Integer.parseInt(cuentas));
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public boolean Calib_setEstado(Integer indice, String estado) {
		try {
			// Any status text other than ERROR counts as applied and stores 1.
			SingletonConfiguracion.getInstancia().getEntradasAnalogicas()
					.get(indice).setEstado(estado.contentEquals("ERROR") ? 0 : 1);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	public boolean EscribirCALIB(Integer indice, String estado) {
		// Acknowledges the calibration write for maquinaEnviarValorCalibracion.
		rtaEnviarValorCalibracion = true;
		return true;
	}


	public boolean EscribirBAND(Integer indice, String val) {
		// Acknowledges the band write for maquinaCambioDeBanda.
		rtaBandaEscritura = true;
		return true;
	}

	public boolean Banda_setEnable(Integer indice, String banda) {
		// Non-numeric text throws NumberFormatException out of this method, since it has no try
		// block.
		SingletonConfiguracion.getInstancia().getSims().get(0)
				.setBandaGSM(BandasGSM.getBandasGSM(Integer.parseInt(banda)));
		return true;
	}

	public String Banda_getEnable(Integer indice, String banda) {
		return String.valueOf(SingletonConfiguracion.getInstancia().getSims()
				.get(0).getBandaGSM().numeroDeBanda());
	}
	
	public boolean EscribirRESET(Integer indice, String banda) {
		// Acknowledges the reset for maquinaCambioDeBanda.
		rtaResetEscritura = true;
		return true;
	}
	
	public String Reset_getEnable(Integer indice, String banda) {
		return "1";
	}

	public boolean LeerWTIME(Integer indice, String banda) {
		// Flags WTIME positions of the read list.
		for (int i = 0; i < comandosLectura.length; i++) {
			if (comandosLectura[i].contentEquals("WTIME")) {
				flagLectura[i] = true;
			}
		}
		return true;
	}

	public boolean EscribirWTIME(Integer indice, String banda) {
		for (int i = 0; i < comandosEscritura.length; i++) {
			if (comandosEscritura[i].contentEquals("WTIME")) {
				flagEscritura[i] = true;
			}
		}
		return true;
	}

	public String Wtime_getEnable(Integer indice, String mensaje) {
		return String.valueOf(SingletonConfiguracion.getInstancia()
				.getMWconnection().getWTime());
	}

	public boolean Wtime_setEnable(Integer indice, String mensaje) {
		try {
			SingletonConfiguracion.getInstancia().getMWconnection()
					.setWTime(Integer.parseInt(mensaje));
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	



	public boolean EscribirONAI(Integer indice, String estado) {
		// Acknowledges the ONAI write for maquinaActivacionAnalogica.
		rtaEnvioActivarAnalogica = true;
		return true;
	}

	public boolean EscribirSensorAI(Integer indice, String estado) {
		// Accepts AI positions below the model's getANs().
		if (indice < SingletonConfiguracion.getInstancia().getModelo().getANs())
			return true;
		return false;
	}

	public String EscribirSensorAI_getEstado(Integer indice, String estado) {

		// The val field of an AI group is sent empty.
		return "";
	}

	public boolean LeerONMDM(Integer indice, String estado) {
		// Flags the monitoring list, since ONMDM is polled by maquinaMonitoreo.
		for (int i = 0; i < comandosMonitoreo.length; i++) {
			if (comandosMonitoreo[i].contentEquals("ONMDM")) {
				flagMonitoreo[i] = true;
			}
		}
		return true;

	}

	public boolean EscribirONMDM(Integer indice, String estado) {
		// Acknowledges the ONMDM write for maquinaModificarEstadoModem.
		rtaModificarEstadoModem = true;
		return true;
	}

	public boolean Onmdm_setEnable(Integer indice, String estado) {
		// Stores true only for exactly 1.
		SingletonConfiguracion.getInstancia().setForzarModemOn(
				estado.contentEquals("1"));
		return true;
	}

	public boolean LeerCONNECT(Integer indice, String estado) {
		// Flags CONNECT positions of the monitoring list.
		for (int i = 0; i < comandosMonitoreo.length; i++) {
			if (comandosMonitoreo[i].contentEquals("CONNECT")) {
				flagMonitoreo[i] = true;
			}
		}
		return true;
	}
	
	public boolean Connect_setSimSeleccionado(Integer indice, String simSel) {
		// The selected SIM and the SIM states are stored as received text.
		SingletonConfiguracion.getInstancia().getValuesStateConnection().setSelect(simSel);
		return true;
	}

	public boolean Connect_setSim1State(Integer indice, String sim1) {
		SingletonConfiguracion.getInstancia().getValuesStateConnection()
				.setSim1State(sim1);
		return true;
	}

	public boolean Connect_setSim2State(Integer indice, String sim2) {
		SingletonConfiguracion.getInstancia().getValuesStateConnection()
				.setSim2State(sim2);
		return true;
	}

	public boolean Connect_setRedState(Integer indice, String redState) {
		// The state code goes through EstadosConexiones.getTexto before it is stored.
		SingletonConfiguracion
				.getInstancia()
				.getValuesStateConnection()
				.setRedState(
						EstadosConexiones
								.getTexto(redState));
		return true;
	}

	public boolean Connect_setGprsState(Integer indice, String gprsState) {
		SingletonConfiguracion
				.getInstancia()
				.getValuesStateConnection()
				.setGprsState(
						EstadosConexiones
								.getTexto(gprsState));
		return true;
	}

	public boolean Connect_setTcpState(Integer indice, String tcpState) {
		SingletonConfiguracion
				.getInstancia()
				.getValuesStateConnection()
				.setTcpState(
						EstadosConexiones
								.getTexto(tcpState));
		return true;
	}

	public boolean Connect_setSignal(Integer indice, String signal) {
		SingletonConfiguracion.getInstancia().getValuesStateConnection()
				.setSignal(signal);
		return true;
	}

	// Decodes a base-62 number (digits 0-9, a-z, A-Z) read from the last
	// character backwards; a '-' negates the value read so far and ends parsing.
	private int base62ToInt(String val) {
		int indice = val.length();
		int numFinal = 0;
		for (int i = 0; i < indice; i++) {
			int valor = 0;
			char dato = val.charAt(val.length() - i - 1);
			if (dato >= '0' && dato <= '9')
				valor = dato - '0';
			else if (dato >= 'a' && dato <= 'z')
				valor = dato - 'a' + 10;
			else if (dato >= 'A' && dato <= 'Z')
				valor = dato - 'A' + 36;
			else if (dato == '-') {
				numFinal = -numFinal;
				return numFinal;
			}
			// Example: 1A reads A as 36, then 1 × 62, giving 98; -1A gives -98. Any other
			// character counts as 0 but still takes a position. With more than six digits the
			// (int) cast of 62 to the sixth already saturates at Integer.MAX_VALUE.
			numFinal += valor * (int) Math.pow(62, i);
		}
		return numFinal;
	}
	
	
	public boolean LeerANB(Integer indice, String estado) {
		// Flags ANB positions of the monitoring list.
		for (int i = 0; i < comandosMonitoreo.length; i++) {
			if (comandosMonitoreo[i].contentEquals("ANB")) {
				flagMonitoreo[i] = true;
			}
		}
		return true;
	}

	public boolean Anb_setValoresAnalog(Integer indice, String trama) {
		// One semicolon-separated field per analog channel, in order: a;1A;-5 gives 10, 98 and -5.
		// Extra fields are ignored, and fewer fields than channels throw
		// ArrayIndexOutOfBoundsException.
		String[] comp = trama.split(";");
		for (int i = 0; i < SingletonConfiguracion.getInstancia()
				.getChannelAnalogInputs().size(); i++) {
			SingletonConfiguracion.getInstancia().getValuesAnalogInputs()
					.get(i).setValor(base62ToInt(comp[i]));
		}
		return true;
	}

	public boolean LeerPLB(Integer indice, String estado) {
		for (int i = 0; i < comandosMonitoreo.length; i++) {
			if (comandosMonitoreo[i].contentEquals("PLB")) {
				flagMonitoreo[i] = true;
			}
		}
		return true;
	}

	public boolean Plb_setValoresPulsos(Integer indice, String trama) {
		// Same decoding for pulse counts, one field per pulse channel.
		String[] comp = trama.split(";");
		for (int i = 0; i < SingletonConfiguracion.getInstancia()
				.getChannelPulseInputs().size(); i++) {
			SingletonConfiguracion.getInstancia().getValuesPulseInputs()
					.get(i).setValor(base62ToInt(comp[i]));
		}
		return true;
	}

	public boolean LeerOPB(Integer indice, String estado) {
		for (int i = 0; i < comandosMonitoreo.length; i++) {
			if (comandosMonitoreo[i].contentEquals("OPB")) {
				flagMonitoreo[i] = true;
			}
		}
		return true;
	}

	public boolean Opb_setValoresSalidas(Integer indice, String trama) {
		// One field per digital output; exactly 1 means on.
		String[] comp = trama.split(";");
		for (int i = 0; i < SingletonConfiguracion.getInstancia()
				.getChannelDigitalOutputs().size(); i++) {
			SingletonConfiguracion.getInstancia().getValuesDigitalOutputs()
					.get(i).setValor(comp[i].contentEquals("1"));
		}
		return true;
	}

	public boolean LeerIPB(Integer indice, String estado) {
		for (int i = 0; i < comandosMonitoreo.length; i++) {
			if (comandosMonitoreo[i].contentEquals("IPB")) {
				flagMonitoreo[i] = true;
			}
		}
		return true;
	}

	public boolean Ipb_setValoresInput(Integer indice, String trama) {
		// One field per digital input; exactly 1 means on.
		String[] comp = trama.split(";");
		for (int i = 0; i < SingletonConfiguracion.getInstancia()
				.getChannelDigitalInputs().size(); i++) {
			SingletonConfiguracion.getInstancia().getValuesDigitalInputs()
					.get(i).setValor(comp[i].contentEquals("1"));
		}
		return true;
	}


    public boolean LeerHIST(Integer timeout, String banda) {
        // Flags HIST in the monitoring list; the history download also sends HIST but waits on
        // rtaHistRecibidos.
        for (int i = 0; i < comandosMonitoreo.length; i++) {
            if (comandosMonitoreo[i].contentEquals("HIST")) {
                flagMonitoreo[i] = true;
            }
        }
        return true;
    }

    public boolean Hist_setCantidadHistoricos(Integer timeout, String banda) {
        // The count is stored as received text.
        SingletonConfiguracion.getInstancia().getValuesStateHist().setCantHist(banda);
        return true;
    }

    public boolean Hist_setHora(Integer timeout, String banda) {
        // The clock is stored as received text.
        SingletonConfiguracion.getInstancia().getValuesStateHist().setClock(banda);
        return true;
    }

    /**
     * Value of del in a HIST write frame: always "1", the memory erase request, as in the frame
     * {@code <HIST>del=1</HIST>} sent by maquinaBorradoRegistros.
     */
    public String Hist_getDeleteHistoricos(Integer timeout, String banda) {
        return "1";
    }

    public boolean EscribirPULSE(Integer timeout, String banda) {
        // Acknowledges the PULSE write for maquinaEnvioContador.
        rtaEnvioContador = true;
        return true;
    }

    public boolean EscribirOUTPUT(Integer timeout, String banda) {
        // Acknowledges the OUTPUT write for maquinaEnvioSalida.
        rtaEnvioSalida = true;
        return true;
    }

    public boolean EscribirHISTSTOP(Integer timeout, String banda) {
        // Acknowledges the HISTSTOP write for maquinaLecturaHistoricos.
        rtaStopHist = true;
        return true;
    }

    public String HistStop_setCantidad(Integer timeout, String banda) {
        // The fixed text 20, the same quantity as the HISTSTOP frame.
        return "20";
    }

    public boolean LeerHISTDOWN(Integer timeout, String banda) {
        // A HISTDOWN reply also counts as the stop confirmation.
        rtaStopHist = true;
        return true;
    }

    public boolean HistDown_setHistorico(Integer timeout, String banda) {
        String[] datos = banda.split(";");
        // split drops trailing empty strings, so ; or ;; give length 0, while an empty text gives
        // one empty element; both mean no more records.
        if (datos.length == 0) {
            rtaHistRecibidos = 2;
        } else if ((datos.length == 1) && (datos[0].length() == 0)) {
            rtaHistRecibidos = 2;
        } else {
            for (int i = 0; i < datos.length; i++) {
                // Each field becomes one ValuesHistorical record built from its text, and 1 tells
                // the machine to ask for another batch.
                SingletonConfiguracion.getInstancia().getValuesHistorical().addTxData(new ValuesHistorical(datos[i]));
            }
            rtaHistRecibidos = 1;
        }
        return true;
    }

    public boolean LeerSMS(Integer timeout, String banda) {
        // Same paging rules on getMensajesSMS().
        if (banda.contentEquals("START")) {//INICIO CONSULTA MENSAJES SMS
            if (!flagContinuacion) {
                SingletonConfiguracion.getInstancia().getMensajesSMS().clear();
            }
            flagContinuacion = true;
        }
        if (banda.contentEquals("READY")) {//MENSAJES SMS YA LEIDOS
            if (!flagContinuacion) {
                SingletonConfiguracion.getInstancia().getMensajesSMS().clear();
            }
            flagContinuacion = false;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("SMS")) {
                    flagLectura[i] = true;
                }
            }
        }
        if (banda.contentEquals("NEXT")) {//SIGUIENTE ID DE MENSAJES SMS PARA LEER
            lecturaSiguiente = timeout + 1;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("SMS")) {
                    flagLectura[i] = true;
                }
            }
        }
        if (banda.contentEquals("END")) {//NO HAY MENSAJES SMS 
            flagContinuacion = false;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("SMS")) {
                    flagLectura[i] = true;
                }
            }
            return true;
        }
        return true;
    }

    public boolean LeerM(Integer timeout, String banda) {
        // Pads the message list up to position timeout and names only that entry SMS followed by
        // timeout + 1. The parameter named timeout carries the item position here.
        for (int i = SingletonConfiguracion.getInstancia().getMensajesSMS().size(); i < (timeout + 1); i++) {
            SingletonConfiguracion.getInstancia().getMensajesSMS().add(new MensajeSMS());
            if (i == timeout) {
                SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).setNombre("SMS" + (timeout + 1));
            }
        }
        return true;
    }

    public boolean Sms_setEntrada(Integer timeout, String banda) {
        try {
            int val = Integer.parseInt(banda);
            // Accepted range is 0 to 254; the value is stored plus 1, and Sms_getEntrada subtracts
            // it back.
            if (val < 0 || val > 254) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).setEntrada(val + 1);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Sms_setTipoEntrada(Integer timeout, String banda) {
        try {
            int val = Integer.parseInt(banda);
            // Accepted range is 1 to 254.
            if (val < 1 || val > 254) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).setTipoEntrada(TipoEntradaSalida.getTipoEntradaSalida(val));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Sms_setTipoHistorico(Integer timeout, String banda) {
        try {
            int val = Integer.parseInt(banda);
            if (val < 1 || val > 254) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).setTipoHistorico(val);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Sms_setEscalado(Integer timeout, String banda) {
        try {
            int val = Integer.parseInt(banda);
            // Accepted range is 1 to 254, mapped through ScaledType.getScaledType.
            if (val < 1 || val > 254) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).setEscalado(ScaledType.getScaledType(val));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Sms_setPuntoA(Integer timeout, String banda) {
        try {
            // The scaling points are parsed as doubles.
            SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).setPuntoAtx(Double.parseDouble(banda));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Sms_setPuntoB(Integer timeout, String banda) {
        try {
            SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).setPuntoBtx(Double.parseDouble(banda));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Sms_setDecimales(Integer timeout, String banda) {
        try {
            int val = Integer.parseInt(banda);
            // Accepted range is 1 to 254.
            if (val < 1 || val > 254) {
                throw new Exception("");
            }
            SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).setDecimales(val);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Sms_setMensaje(Integer timeout, String banda) {
        try {
            // Underscores in the frame stand for spaces; Sms_getMensaje turns spaces back into
            // underscores.
            banda = banda.replace("_", " ");
            SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).setMensaje(banda);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Sms_setDestino(Integer timeout, String banda) {
        try {
            // Example: 5 is binary 101, so recipients 0 and 2 of the agenda are attached. A bit
            // past the agenda size makes get fail and returns false. A negative number never
            // reaches 0 under the arithmetic shift, so the loop runs until get fails.
            int aux = Integer.parseInt(banda);
            int ind = 0;
            Vector<DestinatarioSMS> des = new Vector<DestinatarioSMS>();
            // Cada bit encendido selecciona el destinatario de la agenda con ese indice
            while (aux != 0) {
                if ((aux & 1) == 1) {
                    des.add(SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(ind));
                }
                aux = aux >> 1;
                ind++;
            }
            SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).setDestinatario(des);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean EscribirSMS(Integer timeout, String banda) {
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("SMS")) {
                flagEscritura[i] = true;
            }
        }
        return true;
    }

    public boolean EscribirM(Integer timeout, String banda) {
        // Accepts positions below the message list size.
        if (timeout < SingletonConfiguracion.getInstancia().getMensajesSMS().size()) {
            return true;
        }
        return false;
    }

    public String Sms_getEntrada(Integer timeout, String banda) {
        // Back to the 0-based input the device uses.
        return (SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).getEntrada() - 1) + "";
    }

    public String Sms_getTipoEntrada(Integer timeout, String banda) {
        return SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).getTipoEntrada().getValue() + "";
    }

    public String Sms_getTipoHistorico(Integer timeout, String banda) {
        return SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).getTipoHistorico() + "";
    }

    public String Sms_getEscalado(Integer timeout, String banda) {
        return SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).getEscalado().getValue() + "";
    }

    public String Sms_getPuntoA(Integer timeout, String banda) {
        return SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).getPuntoAtx() + "";
    }

    public String Sms_getPuntoB(Integer timeout, String banda) {
        return SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).getPuntoBtx() + "";
    }

    public String Sms_getDecimales(Integer timeout, String banda) {
        return SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).getDecimales() + "";
    }

    public String Sms_getMensaje(Integer timeout, String banda) {
        String aux = SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).getMensaje();
        // Spaces go out as underscores, the reverse of Sms_setMensaje.
        aux = aux.replace(" ", "_");
        return aux + "";
    }

    public String Sms_getDestino(Integer timeout, String banda) {
        int aux = 0, aux2 = 0;
        // Rebuilds the bit mask by matching each attached recipient to the agenda by both name and
        // number; a recipient not in the agenda adds no bit.
        for (DestinatarioSMS desti : SingletonConfiguracion.getInstancia().getMensajesSMS().get(timeout).getDestinatario()) {
            for (aux2 = 0; aux2 < SingletonConfiguracion.getInstancia().getDestinatariosSMS().size(); aux2++) {
                if (SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(aux2).getName().contentEquals(desti.getName())) {
                    if (SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(aux2).getNumber().contentEquals(desti.getNumber())) {
                        aux |= (1 << aux2);
                        break;
                    }
                }
            }
        }
        return aux + "";
    }

    public boolean LeerAGENDA(Integer timeout, String banda) {
        // Same paging rules on getDestinatariosSMS().
        if (banda.contentEquals("START")) {//INICIO CONSULTA DESTINATARIOS SMS
            if (!flagContinuacion) {
                SingletonConfiguracion.getInstancia().getDestinatariosSMS().clear();
            }
            flagContinuacion = true;
        }
        if (banda.contentEquals("READY")) {//DESTINATARIOS SMS YA LEIDOS
            if (!flagContinuacion) {
                SingletonConfiguracion.getInstancia().getDestinatariosSMS().clear();
            }
            flagContinuacion = false;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("AGENDA")) {
                    flagLectura[i] = true;
                }
            }
        }
        if (banda.contentEquals("NEXT")) {//SIGUIENTE ID DE DESTINATARIOS SMS PARA LEER
            lecturaSiguiente = timeout + 1;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("AGENDA")) {
                    flagLectura[i] = true;
                }
            }
        }
        if (banda.contentEquals("END")) {//NO HAY DESTINATARIOS SMS 
            flagContinuacion = false;
            for (int i = 0; i < comandosLectura.length; i++) {
                if (comandosLectura[i].contentEquals("AGENDA")) {
                    flagLectura[i] = true;
                }
            }
            return true;
        }
        return true;
    }

    public boolean LeerA(Integer timeout, String banda) {
        // Pads the agenda up to position timeout with empty recipients.
        for (int i = SingletonConfiguracion.getInstancia().getDestinatariosSMS().size(); i < (timeout + 1); i++) {
            SingletonConfiguracion.getInstancia().getDestinatariosSMS().add(new DestinatarioSMS());
        }
        return true;
    }

    public boolean Agenda_setNombre(Integer timeout, String banda) {
        try {
            // Underscores stand for spaces, as in the message text.
            banda = banda.replace("_", " ");
            SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(timeout).setName(banda);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Agenda_setNumero(Integer timeout, String banda) {
        try {
            SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(timeout).setNumber(banda);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean EscribirAGENDA(Integer timeout, String banda) {
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("AGENDA")) {
                flagEscritura[i] = true;
            }
        }
        return true;
    }

    public boolean EscribirA(Integer timeout, String banda) {
        // Accepts positions below the agenda size.
        if (timeout < SingletonConfiguracion.getInstancia().getDestinatariosSMS().size()) {
            return true;
        }
        return false;
    }

    public String Agenda_getNombre(Integer timeout, String banda) {
        String aux = SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(timeout).getName();
        // Spaces go out as underscores.
        aux = aux.replace(" ", "_");
        return aux + "";
    }

    public String Agenda_getNumero(Integer timeout, String banda) {
        return SingletonConfiguracion.getInstancia().getDestinatariosSMS().get(timeout).getNumber() + "";
    }

    public boolean EscribirCLEARSMS(Integer timeout, String banda) {
        // Flags CLEARSMS positions of the write list; both of its fields are sent as 1.
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("CLEARSMS")) {
                flagEscritura[i] = true;
            }
        }
        return true;
    }

    public String ClearSms_getSms(Integer timeout, String banda) {
        return "1";
    }

    public String ClearAgenda_getAgenda(Integer timeout, String banda) {
        return "1";
    }

    public boolean LeerSTATUSMDM(Integer timeout, String banda) {
        // Flags STATUSMDM positions of the monitoring list.
        for (int i = 0; i < comandosMonitoreo.length; i++) {
            if (comandosMonitoreo[i].contentEquals("STATUSMDM")) {
                flagMonitoreo[i] = true;
            }
        }
        return true;
    }

    public boolean Statusmdm_setEnable(Integer timeout, String banda) {
        // Stores true only for exactly 1.
        SingletonConfiguracion.getInstancia().setStatusModem(banda.contentEquals("1"));
        return true;
    }

    public boolean LeerTXTIME(Integer timeout, String banda) {
        // Flags TXTIME positions of the read list.
        for (int i = 0; i < comandosLectura.length; i++) {
            if (comandosLectura[i].contentEquals("TXTIME")) {
                flagLectura[i] = true;
            }
        }
        return true;
    }

    public boolean LeerTxtimeTM(Integer timeout, String banda) {
        // Only slots 0 to 7 are accepted.
        if (timeout < 8) {
            return true;
        }
        return false;
    }

    public boolean Txtime_setTime(Integer timeout, String banda) {
        try {
            // The parameter named timeout selects the scheduler slot, and the value goes through
            // Horarios.getHorarios.
            SingletonConfiguracion.getInstancia().setClockScheduler(timeout, Horarios.getHorarios(Integer.parseInt(banda)));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean EscribirTXTIME(Integer timeout, String banda) {
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("TXTIME")) {
                flagEscritura[i] = true;
            }
        }
        return true;
    }

    public boolean EscribirTxtimeTM(Integer timeout, String banda) {
        if (timeout < 8) {
            return true;
        }
        return false;
    }

    public String Txtime_getTime(Integer timeout, String banda) {
        // Sends the hour of the slot at that position.
        return SingletonConfiguracion.getInstancia().getClockScheduler(timeout.intValue()).getHora() + "";
    }

    public boolean LeerSLAVE(Integer timeout, String banda) {
        // Flags SLAVE positions of the read list.
        for (int i = 0; i < comandosLectura.length; i++) {
            if (comandosLectura[i].contentEquals("SLAVE")) {
                flagLectura[i] = true;
            }
        }
        return true;
    }

    public boolean Slave_setId(Integer timeout, String banda) {
        try {
            // The slave id must be numeric; there is no range check.
            SingletonConfiguracion.getInstancia().getGeneralMBSlave().setId(Integer.parseInt(banda));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Slave_setMode(Integer timeout, String banda) {
        try {
            SingletonConfiguracion.getInstancia().getGeneralMBSlave().setMBType(MBType.getMBType(Integer.parseInt(banda)));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Slave_setExcep(Integer timeout, String banda) {
        try {
            // The three flags below store true only for exactly 1.
            SingletonConfiguracion.getInstancia().getGeneralMBSlave().setException(banda.contentEquals("1"));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Slave_setOrder(Integer timeout, String banda) {
        try {
            SingletonConfiguracion.getInstancia().getGeneralMBSlave().setVar32bitsInv(banda.contentEquals("1"));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean Slave_setBridge(Integer timeout, String banda) {
        try {
            SingletonConfiguracion.getInstancia().getGeneralMBSlave().setBridge(banda.contentEquals("1"));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public boolean EscribirSLAVE(Integer timeout, String banda) {
        for (int i = 0; i < comandosEscritura.length; i++) {
            if (comandosEscritura[i].contentEquals("SLAVE")) {
                flagEscritura[i] = true;
            }
        }
        return true;
    }

    public String Slave_getId(Integer timeout, String banda) {
        return SingletonConfiguracion.getInstancia().getGeneralMBSlave().getId() + "";
    }

    public String Slave_getMode(Integer timeout, String banda) {
        return SingletonConfiguracion.getInstancia().getGeneralMBSlave().getMBType().getValue() + "";
    }

    public String Slave_getExcep(Integer timeout, String banda) {
        return (SingletonConfiguracion.getInstancia().getGeneralMBSlave().getException()) ? "1" : "0";
    }

    public String Slave_getOrder(Integer timeout, String banda) {
        return (SingletonConfiguracion.getInstancia().getGeneralMBSlave().getVar32bitsInv()) ? "1" : "0";
    }

    public String Slave_getBridge(Integer timeout, String banda) {
        return (SingletonConfiguracion.getInstancia().getGeneralMBSlave().getBridge()) ? "1" : "0";
    }

    public boolean LeerPSMW(Integer timeout, String banda) {
        // Flags PSMW positions of the read list.
        for (int i = 0; i < comandosLectura.length; i++) {
            if (comandosLectura[i].contentEquals("PSMW")) {
                flagLectura[i] = true;
            }
        }
        return true;
    }

    public boolean DatosMW_setPuerto(Integer timeout, String banda) {
        try {
            // The port must be numeric; there is no range check.
            SingletonConfiguracion.getInstancia().setDataMW(Integer.parseInt(banda));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

	/*
	 * Handlers that read and write the WiFi, scan, NETOP, connection monitoring, SNMP,
	 * MQTT and certificate CRC settings through the singleton configuration.
	 */
		
		/*
		 * Datos MW
		 */
		public boolean EscribirPSMW(Integer indice, String estado) {
			// Flags PSMW positions of the write list.
			for(int i=0; i<comandosEscritura.length; i++){
				if(comandosEscritura[i].contentEquals("PSMW")){
					flagEscritura[i] = true;
					
				}
		    }
			return true;
		}
		public String DatosMW_getPuerto(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getDataMW()+"";	
		}
		
		/*
		 * Estado Wifi
		 */
		public boolean LeerEstadoWifi(Integer indice, String estado) {
			// No flag is set; the scan machine waits on rtaScanWifi, which WifiSt_setSst sets.
			return true;
		}
		
		public boolean WifiSt_setEdc(Integer indice, String numero) {
			try{
				// The Wi-Fi status number is stored with setEstadoWifi.
				SingletonConfiguracion.getInstancia().setEstadoWifi(Integer.parseInt(numero));
				return true;
			}catch(Exception ex){
				return false;
			}
		}
		
		public boolean WifiSt_setSst(Integer indice, String numero) {
			try{
				// Only sst=0 marks the scan as done; other numbers leave rtaScanWifi unchanged.
				if(Integer.parseInt(numero) == 0){
					rtaScanWifi = 1;
				}
				return true;
			}catch(Exception ex){
				return false;
			}
		}
		
		/*
		 * Scan Red Wifi
		 */
		public boolean LeerScan(Integer indice, String estado) {
			// Any SCANWIFI reply marks the list as complete for CHECK_LECTURA_SCAN.
			rtaScanWifiLista = 1;
			return true;
		}
		
		public boolean LeerScanRed(Integer indice, String estado) {
			// Appends one empty network; the Scan_set handlers that follow fill the last entry, so
			// the RED group must come before its fields.
			SingletonConfiguracion.getInstancia().getListadoRedesWifi().add(new ListadoRedesWifi());
			return true;
		}
		
		public boolean Scan_setSsid(Integer indice, String numero) {
			try{
				Vector<ListadoRedesWifi> lrw = SingletonConfiguracion.getInstancia().getListadoRedesWifi();
				// %20 in the reply stands for a space. An empty list makes get(-1) fail, and the
				// method returns false.
				numero = numero.replace("%20"," ");
				lrw.get(lrw.size()-1).setSsid(numero);
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public boolean Scan_setSeguridad(Integer indice, String numero) {
			try{
				Vector<ListadoRedesWifi> lrw = SingletonConfiguracion.getInstancia().getListadoRedesWifi();
				// The security text goes through SecurityWifi.getSecurity.
				lrw.get(lrw.size()-1).setSeguridad(SecurityWifi.getSecurity(numero));
				return true;
			}catch(Exception ex){
				return false;
			}
		}
		
		public boolean Scan_setMac(Integer indice, String numero) {
			try{
				Vector<ListadoRedesWifi> lrw = SingletonConfiguracion.getInstancia().getListadoRedesWifi();
				lrw.get(lrw.size()-1).setMac(numero);
				return true;
			}catch(Exception ex){
				return false;
			}
		}
		
		public boolean Scan_setSignal(Integer indice, String numero) {
			try{
				Vector<ListadoRedesWifi> lrw = SingletonConfiguracion.getInstancia().getListadoRedesWifi();
				lrw.get(lrw.size()-1).setSignal(numero);
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		/*
		 * Configuracion Red Wifi 
		 */
		public boolean LeerWifi(Integer indice, String estado) {
			// The try lets a WIFI reply work while comandosLectura is still null, as in the
			// Wi-Fi-only read, where the read list is never loaded; flagLecturaWifi is set in
			// every case.
			try{
				for(int i=0; i<this.comandosLectura.length; i++) {
					if(this.comandosLectura[i].contentEquals("WIFI"))
						this.flagLectura[i]=true;
				}
			}
			catch(Exception e)
			{
				
			}
			
			flagLecturaWifi = true;
			return true;
		}
		public String Wifi_getonoff(Integer indice, String numero) {
			return (SingletonConfiguracion.getInstancia().getRedWifi().isOnoff())?"1":"0";
		}
		
		public boolean Wifi_setonoff(Integer indice, String numero) {
			try{
				// Stores true only for exactly 1.
				SingletonConfiguracion.getInstancia().getRedWifi().setOnoff(numero.contentEquals("1"));	//Si es 1: true, si es 0: false
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getSsid(Integer indice, String numero) {
			String aux = SingletonConfiguracion.getInstancia().getRedWifi().getSsid();
			// replaceAll takes a regular expression, but a space and %20 contain no special
			// characters, so the replacement is literal.
			aux = aux.replaceAll(" ", "%20");
			return aux;
		}
		public boolean Wifi_setSsid(Integer indice, String numero) {
			try{
				// Reverse of Wifi_getSsid.
				numero = numero.replaceAll("%20", " ");
				SingletonConfiguracion.getInstancia().getRedWifi().setSsid(numero);	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getModo(Integer indice, String numero) {
			 return SingletonConfiguracion.getInstancia().getRedWifi().getModo()+"";	
		}
		
		public boolean Wifi_setModo(Integer indice, String numero) {
			try{
				 SingletonConfiguracion.getInstancia().getRedWifi().setModo(numero);	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getRegion(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getRedWifi().getRegion()+"";
		}
		
		public boolean Wifi_setRegion(Integer indice, String numero) {
			try{
				SingletonConfiguracion.getInstancia().getRedWifi().setRegion(numero);	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getBanda(Integer indice, String numero) {
			 return SingletonConfiguracion.getInstancia().getRedWifi().getBanda().getNum()+"";
		}
		
		public boolean Wifi_setBanda(Integer indice, String numero) {
			try{
				// Band, channel, power and security are stored through their enum lookups from the
				// parsed number.
				SingletonConfiguracion.getInstancia().getRedWifi().setBanda(BandaWifi.getBandaWifi(Integer.parseInt(numero)));	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getCanal(Integer indice, String numero) {
			 return SingletonConfiguracion.getInstancia().getRedWifi().getCanal().getNum()+"";
		}
		
		public boolean Wifi_setCanal(Integer indice, String numero) {
			try{
				SingletonConfiguracion.getInstancia().getRedWifi().setCanal(ChannelWifi.getChannelWifi(Integer.parseInt(numero)));	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getPotencia(Integer indice, String numero) {
			 return SingletonConfiguracion.getInstancia().getRedWifi().getPotencia().getNum()+"";
		}
		
		public boolean Wifi_setPotencia(Integer indice, String numero) {
			try{
				SingletonConfiguracion.getInstancia().getRedWifi().setPotencia(PowerWifi.getPowerWifi(Integer.parseInt(numero)));	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getSeguridadYCifrado(Integer indice, String numero) {
			 return SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad().getNum()+"";
		}
		
		public boolean Wifi_setSeguridadYCifrado(Integer indice, String numero) {
			try{
				SingletonConfiguracion.getInstancia().getRedWifi().setSeguridad(SecurityWifi.getSecurity(Integer.parseInt(numero)));	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getPass(Integer indice, String numero) {
			String aux = SingletonConfiguracion.getInstancia().getRedWifi().getPass();
			aux = aux.replaceAll(" ", "%20");
			return aux;
		}
		
		public boolean Wifi_setPass(Integer indice, String numero) {
			try{
				// Reverse of Wifi_getPass.
				numero = numero.replaceAll("%20", " ");
				SingletonConfiguracion.getInstancia().getRedWifi().setPass(numero);	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public String Wifi_getKey(Integer indice, String numero) {
			 // The key is sent as stored, without %20 encoding.
			 return SingletonConfiguracion.getInstancia().getRedWifi().getKey()+"";
		}
		
		public boolean Wifi_setKey(Integer indice, String numero) {
			try{
				SingletonConfiguracion.getInstancia().getRedWifi().setKey(numero);	
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		
		public boolean EscribirWifi(Integer indice, String estado) {
			// Flags WIFI positions of the write list.
			for(int i=0; i<comandosEscritura.length; i++){
				if(comandosEscritura[i].contentEquals("WIFI")){
					flagEscritura[i] = true;
				}
		    }
			return true;
		}
		
		/*
		 * Configuracion Opción Wifi
		 */
		public boolean LeerNetop(Integer indice, String estado) {
			// Flags NETOP positions of the read list.
			for(int i=0; i<this.comandosLectura.length; i++) {
				if(this.comandosLectura[i].contentEquals("NETOP"))
					this.flagLectura[i]=true;
			}
			return true;
		}
		public String Netop_getOpcion(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getCnxWifi().getNum()+"";
		}
		
		public boolean Netop_setOpcion(Integer indice, String numero) {
			try{
				// The option goes through CnxOptWifi.getCnxOptWifi.
				SingletonConfiguracion.getInstancia().setCnxWifi(CnxOptWifi.getCnxOptWifi(Integer.parseInt(numero)));
				return true;	
			}catch(Exception ex){
				return false;
			}
		}
		public boolean EscribirNetop(Integer indice, String estado) {
			for(int i=0; i<comandosEscritura.length; i++){
				if(comandosEscritura[i].contentEquals("NETOP")){
					flagEscritura[i] = true;
				}
		    }
			return true;
		}
		
		/*
		 * Monitoreo de Estado de Conexion
		 */
		public boolean LeerCONNECT2(Integer indice, String estado) {
			// Flags CONNECT2 positions of the monitoring list.
			for(int i=0; i<this.comandosMonitoreo.length; i++) {
				if(this.comandosMonitoreo[i].contentEquals("CONNECT2"))
					this.flagMonitoreo[i]=true;
			}
			return true;
		}
		
		public boolean Connect2_setEstadoEthernet(Integer indice, String simSel) {
			// The three CONNECT2 setters parse without a try block, so non-numeric text throws out
			// of them.
			SingletonConfiguracion.getInstancia().getValuesStateConnection().setMonEther(MonitorEther.getEstadoMonitoreo(Integer.parseInt(simSel)));
			return true;
		}
		
		public boolean Connect2_setEstadoWifi(Integer indice, String sim1) {
			SingletonConfiguracion.getInstancia().getValuesStateConnection().setMonWifi(MonitorWifi.getEstadoMonitoreo(Integer.parseInt(sim1)));
			return true;
		}
		
		public boolean Connect2_setMedioConexion(Integer indice, String sim2) {
			SingletonConfiguracion.getInstancia().getValuesStateConnection().setMonMedio(MonitorMedioCnx.getEstadoMonitoreo(Integer.parseInt(sim2)));
			return true;
		}
		
		/*
		 * Configuracion SNMP
		 */
		public boolean LeerSNMP(Integer indice, String estado) {
			// Besides the read flag this sets flagLecturaWifi, so an SNMP reply ends
			// maquinaLeerConfigWifi's wait the same way a WIFI reply does.
			try{
				for(int i=0; i<this.comandosLectura.length; i++) {
					if(this.comandosLectura[i].contentEquals("SNMP"))
						this.flagLectura[i]=true;
				}
			}
			catch(Exception e)
			{
				
			}
			
			flagLecturaWifi = true;
			return true;
		}
		public boolean Snmp_setHabilitacion(Integer indice, String val) {
			// The enable flags store true only for exactly 1; the community strings and manager
			// addresses are stored as received.
			SingletonConfiguracion.getInstancia().getSnmpConfig().setEnable(val.contentEquals("1"));
			return true;
		}
		public boolean Snmp_setHabilitacionTraps(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getSnmpConfig().setEnableTrap(val.contentEquals("1"));
			return true;
		}
		public boolean Snmp_setComuLectura(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getSnmpConfig().setReadCommunity(val);
			return true;
		}
		public boolean Snmp_setComuEscritura(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getSnmpConfig().setWriteCommunity(val);
			return true;
		}
		public boolean Snmp_setComuTraps(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getSnmpConfig().setTrapCommunity(val);
			return true;
		}
		public boolean Snmp_setIpMan1(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getSnmpConfig().setIpManager1(val);
			return true;
		}
		public boolean Snmp_setIpMan2(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getSnmpConfig().setIpManager2(val);
			return true;
		}
		
		public boolean EscribirSNMP(Integer indice, String estado) {
			// Flags SNMP positions of the write list.
			for(int i=0; i<comandosEscritura.length; i++){
				if(comandosEscritura[i].contentEquals("SNMP")){
					flagEscritura[i] = true;
				}
		    }
			return true;
		}
		
		public String Snmp_getHabilitacion(Integer indice, String numero) {
			return (SingletonConfiguracion.getInstancia().getSnmpConfig().getEnable())?"1":"0";
		}
		
		public String Snmp_getHabilitacionTraps(Integer indice, String numero) {
			return (SingletonConfiguracion.getInstancia().getSnmpConfig().getEnableTrap())?"1":"0";
		}
		
		public String Snmp_getComuLectura(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getSnmpConfig().getReadCommunity()+"";
		}
		
		public String Snmp_getComuEscritura(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getSnmpConfig().getWriteCommunity()+"";
		}
		
		public String Snmp_getComuTraps(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getSnmpConfig().getTrapCommunity()+"";
		}
		
		public String Snmp_getIpMan1(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getSnmpConfig().getIpManager1()+"";
		}
		
		public String Snmp_getIpMan2(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getSnmpConfig().getIpManager2()+"";
		}
		
		
		/*
		 * Configuracion MQTT
		 */
		public boolean LeerMQTT(Integer indice, String estado) {
			// Flags MQTT positions inside a try, so a null read list leaves the flags unset and
			// still returns true.
			try{
				for(int i=0; i<this.comandosLectura.length; i++) {
					if(this.comandosLectura[i].contentEquals("MQTT"))
						this.flagLectura[i]=true;
				}
			}
			catch(Exception e)
			{
				
			}
			
			return true;
		}
		public boolean Mqtt_setUser(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getMqttCnx().setUser(val);
			return true;
		}
		public boolean Mqtt_setUser2(Integer indice, String val) {
			// Appends to the stored user instead of replacing it.
			SingletonConfiguracion.getInstancia().getMqttCnx().setUser(SingletonConfiguracion.getInstancia().getMqttCnx().getUser()+val);
			return true;
		}
		
		public boolean Mqtt_setPass(Integer indice, String val) {
			// Underscores in the reply stand for spaces.
			SingletonConfiguracion.getInstancia().getMqttCnx().setPass(val.replace("_", " "));
			return true;
		}
		public boolean Mqtt_setPass2(Integer indice, String val) {
			// Appends to the stored password, with the same underscore rule.
			SingletonConfiguracion.getInstancia().getMqttCnx().setPass(SingletonConfiguracion.getInstancia().getMqttCnx().getPass()+val.replace("_", " "));
			return true;
		}
		
		public boolean Mqtt_setClientID(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getMqttCnx().setClientId(val);
			return true;
		}
		public boolean Mqtt_setTiempoKA(Integer indice, String val) {
			// The keep-alive is parsed without a try block, so non-numeric text throws out of the
			// method.
			SingletonConfiguracion.getInstancia().getMqttCnx().setKa(Integer.parseInt(val));
			return true;
		}
		public boolean Mqtt_setAnioBase(Integer indice, String val) {
			// The value is accepted and ignored.
			return true;
		}
		public boolean Mqtt_setSSL(Integer indice, String val) {
			// The encryption number goes through EncrypMQTT.getEncrypMQTT.
			SingletonConfiguracion.getInstancia().getMqttCnx().setEnc(EncrypMQTT.getEncrypMQTT(Integer.parseInt(val)));
			return true;
		}
		
		public boolean EscribirMQTT(Integer indice, String estado) {
			for(int i=0; i<comandosEscritura.length; i++){
				if(comandosEscritura[i].contentEquals("MQTT")){
					flagEscritura[i] = true;
				}
		    }
			return true;
		}
		
		public String Mqtt_getUser(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getMqttCnx().getUser();
		}
		public String Mqtt_getUser2(Integer indice, String numero) {
			return "";
		}
		public String Mqtt_getPass(Integer indice, String numero) {
			// Spaces go out as underscores, the reverse of Mqtt_setPass.
			return SingletonConfiguracion.getInstancia().getMqttCnx().getPass().replace(" ", "_");
		}
		public String Mqtt_getPass2(Integer indice, String numero) {
			return "";
		}
		public String Mqtt_getClientID(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getMqttCnx().getClientId();
		}
		public String Mqtt_getTiempoKA(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getMqttCnx().getKa()+"";
		}
		public String Mqtt_getAnioBase(Integer indice, String numero) {
			// Always sent as 1970, whatever the device reported.
			return "1970";
		}
		public String Mqtt_getSSL(Integer indice, String numero) {
			return SingletonConfiguracion.getInstancia().getMqttCnx().getEnc().getNum()+"";
		}
		
		
		/*
		 * Configuracion CRC Certificados
		 */
		public boolean LeerCRCca(Integer indice, String estado) {
			// Flags CRCCERCA positions inside a try.
			try{
				for(int i=0; i<this.comandosLectura.length; i++) {
					if(this.comandosLectura[i].contentEquals("CRCCERCA"))
						this.flagLectura[i]=true;
				}
			}
			catch(Exception e)
			{
				
			}
			
			return true;
		}
		
		public boolean CrcCA_setCRC(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getCertiCRC().setCrcCA(val);
			return true;
		}
		public boolean CrcCA_setTamanio(Integer indice, String val) {
			// Sizes are parsed without a try block.
			SingletonConfiguracion.getInstancia().getCertiCRC().setTamanioCA(Integer.parseInt(val));
			return true;
		}
		
		
		public boolean LeerCRCcli(Integer indice, String estado) {
			try{
				for(int i=0; i<this.comandosLectura.length; i++) {
					if(this.comandosLectura[i].contentEquals("CRCCERCLI"))
						this.flagLectura[i]=true;
				}
			}
			catch(Exception e)
			{
				
			}
			
			return true;
		}
		public boolean CrcCli_setCRC(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getCertiCRC().setCrcClient(val);
			return true;
		}
		public boolean CrcCli_setTamanio(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getCertiCRC().setTamanioClient(Integer.parseInt(val));
			return true;
		}
		
		
		public boolean LeerCRCkey(Integer indice, String estado) {
			try{
				for(int i=0; i<this.comandosLectura.length; i++) {
					if(this.comandosLectura[i].contentEquals("CRCKEYCLI"))
						this.flagLectura[i]=true;
				}
			}
			catch(Exception e)
			{
				
			}
			
			return true;
		}
		public boolean CrcKey_setCRC(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getCertiCRC().setCrcKey(val);
			return true;
		}
		public boolean CrcKey_setTamanio(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getCertiCRC().setTamanioKey(Integer.parseInt(val));
			return true;
		}
		
		public boolean LeerkeyPass(Integer indice, String estado) {
			try{
				for(int i=0; i<this.comandosLectura.length; i++) {
					if(this.comandosLectura[i].contentEquals("KEYPASS"))
						this.flagLectura[i]=true;
				}
			}
			catch(Exception e)
			{
				
			}
			
			return true;
		}
		public boolean KeyPass_setTamanio(Integer indice, String val) {
			SingletonConfiguracion.getInstancia().getCertiCRC().setTamanioPassKey(Integer.parseInt(val));
			return true;
		}


	public boolean LeerMQTTPI(Integer indice, String estado) {
    	try{
    		// Flags MQTTPI positions inside a try, like the other MQTT publish sections.
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTPI")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setTopicReportDIC(Integer indice, String val) {

    	// Topics are stored as received, with no underscore or %20 decoding.
    	SingletonConfiguracion.getInstancia().getMqttPublish().setTopicDIC(val);
    	return true;
    }

    public boolean EscribirMQTTPI(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTPI")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getTopicReportDIC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getTopicDIC() + "";
	}

    /*MQTTPO*/

    public boolean LeerMQTTPO(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTPO")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setTopicReportDOC(Integer indice, String val) {

    	SingletonConfiguracion.getInstancia().getMqttPublish().setTopicDOC(val);
    	return true;
    }

    public boolean EscribirMQTTPO(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTPO")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getTopicReportDOC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getTopicDOC() + "";
	}

    /*MQTTPA*/
    public boolean LeerMQTTPA(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTPA")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setTopicReportAIC(Integer indice, String val) {

    	SingletonConfiguracion.getInstancia().getMqttPublish().setTopicAIC(val);
    	return true;
    }

    public boolean EscribirMQTTPA(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTPA")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getTopicReportAIC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getTopicAIC() + "";
	}

    /*MQTTPP*/
    public boolean LeerMQTTPP(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTPP")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setTopicReportPIC(Integer indice, String val) {

    	SingletonConfiguracion.getInstancia().getMqttPublish().setTopicPIC(val);
    	return true;
    }

    public boolean EscribirMQTTPP(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTPP")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getTopicReportPIC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getTopicPIC() + "";
	}

    /*MQTTPH*/
    public boolean LeerMQTTH(Integer indice, String estado) {
    	// This handler answers the MQTTPH section, so it flags positions named MQTTPH.
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTPH")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setTopicHist(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setTopicHist(val);
    	return true;
    }

    public boolean EscribirMQTTH(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTPH")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getTopicHist(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getTopicHist() + "";
	}

    /**
     * This handler answers the MQTTPS section, so it flags positions named MQTTPS.
     */
    public boolean LeerMQTTS(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTPS")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setTopicSerie(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setTopicSerie(val);
    	return true;
    }

    public boolean EscribirMQTTS(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTPS")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getTopicSerie(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getTopicSerie() + "";
	}
    /*MQTTFPI*/
    public boolean LeerMQTTFPI(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTFPI")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setFormatReportDIC(Integer indice, String val) {

    	// Formats are stored as received text.
    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatDIC(val);
    	return true;
    }

    public boolean EscribirMQTTFPI(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTFPI")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getFormatReportDIC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatDIC() + "";
	}

    /*MQTTFPO*/
    public boolean LeerMQTTFPO(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTFPO")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setFormatReportDOC(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatDOC(val);
    	return true;
    }

    public boolean EscribirMQTTFPO(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTFPO")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getFormatReportDOC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatDOC() + "";
	}

    /*MQTTFPA*/
    public boolean LeerMQTTFPA(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTFPA")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setFormatReportAIC(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatAIC(val);
    	return true;
    }

    public boolean EscribirMQTTFPA(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTFPA")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getFormatReportAIC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatAIC() + "";
	}

    /*MQTTFPP*/
    public boolean LeerMQTTFPP(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTFPP")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setFormatReportPIC(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatPIC(val);
    	return true;
    }

    public boolean EscribirMQTTFPP(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTFPP")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getFormatReportPIC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatPIC() + "";
	}

     /*MQTTFPHI*/
    public boolean LeerMQTTFPHI(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTFPHI")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setFormatHistDIC(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatHist(val);
    	return true;
    }

    public boolean EscribirMQTTFPHI(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTFPHI")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getFormatHistDIC(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatHist() + "";
	}

   public boolean LeerMQTTFPS(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTFPS")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setFormatSerie(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatSerie(val);
    	return true;
    }

    public boolean EscribirMQTTFPS(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTFPS")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getFormatSerie(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatSerie() + "";
	}

    /*MQTTSBC*/
    public boolean LeerMQTTSBC(Integer indice, String estado) {
    	// Flags MQTTSBC positions of the read list.
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTSBC")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setTopicConfig(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setTopicConfig(val);
    	return true;
    }

    public boolean EscribirMQTTSBC(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTSBC")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public String Mqtt_getTopicConfig(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getTopicConfig() + "";
    }

    /*MQTTSCP*/
    public boolean LeerMQTTSCP(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTSCP")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean LeerTSC(Integer indice, String estado) {
        // Topic groups need no list preparation; each field goes by position straight to setTopic.
        return true;
    }

    public boolean Mqtt_setSubscribe(Integer indice, String val) {
    	// Stores the subscription topic at position indice.
    	SingletonConfiguracion.getInstancia().getMqttSubscribe().setTopic(indice, val);
    	return true;
    }

    public boolean EscribirMQTTSCP(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTSCP")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public boolean EscribirTSC(Integer indice, String estado) {
    	// only the first ten subscription topics are written
        return indice < 10;
    }

    public String Mqtt_getSubscribe(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttSubscribe().getTopic(indice) + "";
	}


  /*MQTTSCS*/
    public boolean LeerMQTTSCS(Integer indice, String estado) {
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTSCS")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean LeerTSS(Integer indice, String estado) {
        // Same for the serial subscription group.
        return true;
    }

    public boolean Mqtt_setSubscribeSerie(Integer indice, String val) {
    	// Stores the serial subscription topic at position indice.
    	SingletonConfiguracion.getInstancia().getMqttSubscribeSerie().setTopic(indice, val);
    	return true;
    }

    public boolean EscribirMQTTSCS(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTSCS")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }

    public boolean EscribirTSS(Integer indice, String estado) {
    	// only the first serial subscription topic is written
        return indice < 1;
    }

    public String Mqtt_getSubscribeSerie(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttSubscribeSerie().getTopic(indice) + "";
	}


    /*MQTTFMT*/
    public boolean LeerMQTTFMT(Integer indice, String estado) {
    	// Flags MQTTFMT positions of the read list.
    	try{
    		for(int i = 0; i < comandosLectura.length; i++){
    			if(comandosLectura[i].contentEquals("MQTTFMT")){
    				flagLectura[i] = true;
    			}
    		}
    	}catch(Exception e){}
    	return true;
    }

    public boolean Mqtt_setFormatStart(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatStart(val);
    	return true;
    }

    public boolean Mqtt_setFormatEnd(Integer indice, String val) {
    	SingletonConfiguracion.getInstancia().getMqttPublish().setFormatEnd(val);
    	return true;
    }

    public boolean Mqtt_setFormatDelimiter(Integer indice, String val) {
    	// The delimiter is stored with setSeparator, and Mqtt_getFormatDelimiter reads it back
    	// from getSeparator().
    	SingletonConfiguracion.getInstancia().getMqttPublish().setSeparator(val);
    	return true;
    }

    public boolean EscribirMQTTFMT(Integer indice, String estado) {
    	for(int i = 0; i < comandosEscritura.length; i++){
			if (comandosEscritura[i].contentEquals("MQTTFMT")){
				flagEscritura[i] = true;
			}
		}
		return true;
    }


    public String Mqtt_getFormatStart(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatStart() + "";
	}

    public String Mqtt_getFormatEnd(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getFormatEnd() + "";
	}

    public String Mqtt_getFormatDelimiter(Integer indice, String numero) {
		return SingletonConfiguracion.getInstancia().getMqttPublish().getSeparator() + "" ;
	}
}
