package com.cylalio.configurator.intermedio;

import com.cylalio.configurator.frames.download.ColaRecepcion;
import com.cylalio.configurator.frames.subframes.enums.Horarios;
import com.cylalio.configurator.intermedio.componentes.AnalogInputs;
import com.cylalio.configurator.intermedio.componentes.CertiCRC;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.ChannelPulseInputs;
import com.cylalio.configurator.intermedio.componentes.DestinatarioSMS;
import com.cylalio.configurator.intermedio.componentes.DigitalInputs;
import com.cylalio.configurator.intermedio.componentes.DigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.Equipo;
import com.cylalio.configurator.intermedio.componentes.GeneralMB;
import com.cylalio.configurator.intermedio.componentes.GeneralMBSlave;
import com.cylalio.configurator.intermedio.componentes.ListadoRedesWifi;
import com.cylalio.configurator.intermedio.componentes.MWconnection;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.MqttCnx;
import com.cylalio.configurator.intermedio.componentes.MqttPublish;
import com.cylalio.configurator.intermedio.componentes.MqttSubscribe;
import com.cylalio.configurator.intermedio.componentes.MqttSubscribeSerie;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.SerialPort;
import com.cylalio.configurator.intermedio.componentes.Sim;
import com.cylalio.configurator.intermedio.componentes.Snmp;
import com.cylalio.configurator.intermedio.componentes.ValuesAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.ValuesPulseInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesStateConnection;
import com.cylalio.configurator.intermedio.componentes.ValuesStateHist;
import com.cylalio.configurator.intermedio.componentes.enums.CnxOptWifi;
import com.cylalio.configurator.intermedio.componentes.enums.SelectSerial;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaPulsos;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceSalidaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.VarTypes;
import com.cylalio.configurator.intermedio.modelos.DataModel;

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * <p>
 * La clase singleton para gestionar la configuración. Es decir, se asegura que
 * en todo momento exista una única versión de la configuración activa
 * </p>
 * 
 * @see #getInstancia()
 */
public class SingletonConfiguracion {

	/**
	 * El modelo de la terminal activa
	 */
	private DataModel modelo;
	/**
	 * Datos del equipo
	 */
	private Equipo equipo;
	private boolean turnOn;
	/**
	 * Componentes globales
	 */
	private MWconnection mwconnection;
	private MqttCnx mqttCnx;
	private CertiCRC certiCRC;
	private MqttPublish mqttPublish;
	private MqttSubscribe mqttSubscribe;
	private MqttSubscribeSerie mqttSubscribeSerie;

	/**
	 * Listado de componentes agrupados
	 */
	private Vector<SerialPort> puertoSerie;
	private GeneralMB generalMB;
	private GeneralMBSlave generalMBSlave;
	private Vector<Queries> queries;
	private Vector<Sim> sims;
	private Vector<DigitalInputs> entradasDigitales;
	private Vector<DigitalOutputs> salidasDigitales;
	private Vector<AnalogInputs> entradasAnalogicas;
	private Vector<ChannelDigitalInputs> channelDigitalInputs;
	private Vector<ChannelDigitalOutputs> channelDigitalOutputs;
	private Vector<ChannelAnalogInputs> channelAnalogInputs;
	private Vector<ChannelPulseInputs> channelPulseInputs;
	private Vector<ValuesAnalogInputs> valuesAnalogInputs;
	private Vector<ValuesPulseInputs> valuesPulseInputs;
	private Vector<ValuesDigitalInputs> valuesDigitalInputs;
	private Vector<ValuesDigitalOutputs> valuesDigitalOutputs;
	private Vector<DestinatarioSMS> destinateriosSMS;
	private Vector<MensajeSMS> mensajesSMS;
	private Vector<Horarios> clockScheduler;
	private Snmp snmpConfig;
	/**
	 * Componentes dinámicos
	 */
	private ValuesStateConnection valuesStateConnection;
	private ValuesStateHist valuesStateHist;
	/**
	 * Cola para los datos históricos
	 */
	private ColaRecepcion valuesHistorical;
	/**
	 * Estado del modem
	 */
	private boolean statusModem;
	/**
	 * Bandera para forzar el modem a estar encendido
	 */
	private boolean forzarModem;
	/**
	 * Bandera para mostrar el WritingTime
	 */
	private boolean mostrarWTime;

	/**
	 * Listado de redes wifi
	 */
	private Vector<ListadoRedesWifi> listadoRedesWifi;
	/**
	 * Datos de la red wifi
	 */
	private ListadoRedesWifi redWifi;

	/**
	 * Listado de comandos para escritura de parámetros remota
	 */
	private String comandosEscrituraRemota[];
	/**
	 * Listado de comandos para escritura de parámetros local
	 */
	private String comandosEscrituraLocal[];
	/**
	 * Listado de comandos para lectura de parámetros
	 */
	private String comandosLectura[];
	/**
	 * Listado de comandos de monitoreo
	 */
	private String comandosMonitoreo[];
	/**
	 * Bandera indicando si la configuración es mejorada
	 */
	private boolean configMejorada;

	/**
	 * El singleton de la clase
	 */
	private static SingletonConfiguracion instancia = null;

	/**
	 * Inicializa los objetos
	 */
	private SingletonConfiguracion() {

		modelo = null;
		equipo = new Equipo("", "", "", "", "", "", "", "");
		turnOn = true;
		mwconnection = new MWconnection();
		mqttCnx = new MqttCnx();
		certiCRC = new CertiCRC();
		mqttPublish = new MqttPublish();
		mqttSubscribe = new MqttSubscribe();
		mqttSubscribeSerie = new MqttSubscribeSerie();
		puertoSerie = new Vector<SerialPort>();
		generalMB = new GeneralMB();
		generalMBSlave = new GeneralMBSlave();
		queries = new Vector<Queries>();
		sims = new Vector<Sim>();
		entradasDigitales = new Vector<DigitalInputs>();
		salidasDigitales = new Vector<DigitalOutputs>();
		entradasAnalogicas = new Vector<AnalogInputs>();
		channelDigitalInputs = new Vector<ChannelDigitalInputs>();
		channelDigitalOutputs = new Vector<ChannelDigitalOutputs>();
		channelAnalogInputs = new Vector<ChannelAnalogInputs>();
		channelPulseInputs = new Vector<ChannelPulseInputs>();
		valuesAnalogInputs = new Vector<ValuesAnalogInputs>();
		valuesPulseInputs = new Vector<ValuesPulseInputs>();
		valuesDigitalInputs = new Vector<ValuesDigitalInputs>();
		valuesDigitalOutputs = new Vector<ValuesDigitalOutputs>();
		destinateriosSMS = new Vector<DestinatarioSMS>();
		mensajesSMS = new Vector<MensajeSMS>();
		clockScheduler = new Vector<Horarios>();
		snmpConfig = new Snmp();
		valuesStateConnection = new ValuesStateConnection();
		valuesStateHist = new ValuesStateHist();
		valuesHistorical = new ColaRecepcion();
		statusModem = false;
		forzarModem = false;
		mostrarWTime = false;
		configMejorada = false;
		dataMW = 0;
		listadoRedesWifi = new Vector<ListadoRedesWifi>();
		redWifi = new ListadoRedesWifi();
		estadoWifi = 0;
		cnxWifi = CnxOptWifi.AUTOMATICO;
		comandosEscrituraLocal = null;
		comandosEscrituraRemota = null;
		comandosLectura = null;
		comandosMonitoreo = null;
	}

	/**
	 * Devuelve el singleton de la clase
	 * 
	 * @return El singleton de la clase
	 */
	public static SingletonConfiguracion getInstancia() {

		// Created lazily on first use. The new instance has no model, so getModelo() returns null
		// and the command arrays stay null until a model is set.
		if (instancia == null)
			instancia = new SingletonConfiguracion();
		return instancia;
	}

	/**
	 * Destruye al singleton
	 */
	public void destroy() {
		// Only the static reference is cleared. Code still holding the previous instance keeps
		// using it, while the next getInstancia() builds a fresh configuration.
		instancia = null;
	}

	/**
	 * Devuelve el modelo actual
	 * 
	 * @return Modelo actual
	 */
	public DataModel getModelo() {
		return modelo;
	}

	/**
	 * Fija un nuevo modelo conservando la configuración actual y ajustando la
	 * cantidad de componentes. Si algún canal usa una entrada o salida que el
	 * nuevo modelo no tiene, o algún tipo de entrada analógica no es soportado,
	 * restaura los componentes y muestra un error
	 * 
	 * @param modelo Modelo al cual validar
	 */
	public void setModeloReemplazo(DataModel modelo) {

		Vector<String> elementos = new Vector<>();
		// Vector.clone is shallow, so these copies hold the same element objects. A restore brings
		// back the original membership and order, but not changes made to the elements themselves.
		// Channels, value vectors, queries and SMS data are neither copied nor resized by this
		// method.
		Vector<DigitalInputs> entradasDigitalesCopy = (Vector<DigitalInputs>) getInstancia().getEntradasDigitales().clone();
		Vector<DigitalOutputs> salidasDigitalesCopy = (Vector<DigitalOutputs>) getInstancia().getSalidasDigitales().clone();
		Vector<AnalogInputs> entradasAnalogicasCopy = (Vector<AnalogInputs>) getInstancia().getEntradasAnalogicas().clone();
		Vector<SerialPort> puertoSerieCopy = (Vector<SerialPort>) getInstancia().getSerialPort().clone();
		Vector<Sim> simsCopy = (Vector<Sim>) getInstancia().getSims().clone();

		// Each list is resized from its end. Elements at indices the new model still has keep
		// their settings, and only new slots get fresh defaults.
		while (getInstancia().getSims().size() != modelo.getCarrier()) {

			if (getInstancia().getSims().size() > modelo.getCarrier())
				getInstancia().getSims().remove(getInstancia().getSims().size() - 1);
			else if (getInstancia().getSims().size() < modelo.getCarrier()) {
				getInstancia().getSims().add(new Sim());
			}

		}

		// Each time a port is added, port index 1 of generalMB is set to Modbus mode. setModelo
		// does the same only for models with more than one port.
		while (getInstancia().getSerialPort().size() != modelo.getSerial()) {
			if (getInstancia().getSerialPort().size() > modelo.getSerial()) {
				getInstancia().getSerialPort().remove(getInstancia().getSerialPort().size() - 1);
			} else if (getInstancia().getSerialPort().size() < modelo.getSerial()) {
				getInstancia().getSerialPort().add(new SerialPort());
				generalMB.setMode(1, SelectSerial.MODBUS);
			}
		}

		// Set when a removed input or output is still the source of some channel. The loops keep
		// removing after a hit, so every conflicting name is collected for the message before
		// anything is restored.
		boolean flagImposible = false;
		while (getInstancia().getEntradasDigitales().size() != modelo.getDIs()) {

			if (getInstancia().getEntradasDigitales().size() > modelo.getDIs()) {
				for (ChannelDigitalInputs chi : getInstancia().getChannelDigitalInputs()) {
					// An element is in use when the channel's source type text followed by its
					// source number equals the element's name exactly. Only the element about to
					// be removed, always the last one, is checked. The break records each name
					// once even if several channels use it.
					if ((chi.getTipoSource().toString() + chi.getSource()).contentEquals(getInstancia().getEntradasDigitales().get(getInstancia().getEntradasDigitales().size() - 1).getName())) {
						elementos.add(getInstancia().getEntradasDigitales().get(getInstancia().getEntradasDigitales().size() - 1).getName());
						flagImposible = true;
						break;
					}
				}
				getInstancia().getEntradasDigitales().remove(getInstancia().getEntradasDigitales().size() - 1);
			} else if (getInstancia().getEntradasDigitales().size() < modelo.getDIs()) {
				// New inputs are numbered from 1 and take their pulse settings from the model, the
				// same way setModelo builds them. Both places have to be kept in step.
				int i = getInstancia().getEntradasDigitales().size();
				getInstancia().getEntradasDigitales().add(new DigitalInputs("DI" + (i + 1)));
				getInstancia().getEntradasDigitales().get(i).setIsPulso(modelo.getDIpulsos(i));
				if (modelo.getDIpulsos(i)) {
					getInstancia().getEntradasDigitales().get(i).setAntirrebote(modelo.getDIantirreboteDefault(i));
					getInstancia().getEntradasDigitales().get(i).setDivisorContador(modelo.getDIdivisorDefault(i));
					getInstancia().getEntradasDigitales().get(i).setIsBidireccional(modelo.getTipoDIreversible(i));
				}
			}

		}

		while (getInstancia().getSalidasDigitales().size() != modelo.getDOs()) {

			if (getInstancia().getSalidasDigitales().size() > modelo.getDOs()) {
				for (ChannelDigitalOutputs cho : getInstancia().getChannelDigitalOutputs()) {
					if ((cho.getTipoSource().toString() + cho.getSource()).contentEquals(getInstancia().getSalidasDigitales().get(getInstancia().getSalidasDigitales().size() - 1).getName())) {
						elementos.add(getInstancia().getSalidasDigitales().get(getInstancia().getSalidasDigitales().size() - 1).getName());
						flagImposible = true;
						break;
					}
				}
				getInstancia().getSalidasDigitales().remove(getInstancia().getSalidasDigitales().size() - 1);
			} else if (getInstancia().getSalidasDigitales().size() < modelo.getDOs()) {
				int i = getInstancia().getSalidasDigitales().size();
				getInstancia().getSalidasDigitales().add(new DigitalOutputs("DO" + (i + 1)));
			}
		}

		int i;
		while (getInstancia().getEntradasAnalogicas().size() != modelo.getANs()) {
			if (getInstancia().getEntradasAnalogicas().size() > modelo.getANs()) {
				for (ChannelAnalogInputs cha : getInstancia().getChannelAnalogInputs()) {
					if ((cha.getTipoSource().toString() + cha.getSource()).contentEquals(getInstancia().getEntradasAnalogicas().get(getInstancia().getEntradasAnalogicas().size() - 1).getName())) {
						elementos.add(getInstancia().getEntradasAnalogicas().get(getInstancia().getEntradasAnalogicas().size() - 1).getName());
						flagImposible = true;
						break;
					}
				}
				getInstancia().getEntradasAnalogicas().remove(getInstancia().getEntradasAnalogicas().size() - 1);
			} else if (getInstancia().getEntradasAnalogicas().size() < modelo.getANs()) {
				i = getInstancia().getEntradasAnalogicas().size();
				// Unlike setModelo, no default type from the model is applied to a new analog
				// input here. The check below validates it together with the existing ones.
				getInstancia().getEntradasAnalogicas().add(new AnalogInputs("AI" + (i + 1)));
			}
		}

		// Restoring assigns the fields to new vectors built from the copies. A vector reference
		// obtained earlier through a getter therefore still holds the resized contents. The
		// message lists every conflicting name, each followed by a comma.
		if (flagImposible) {

			sims = (Vector<Sim>) simsCopy.clone();
			puertoSerie = (Vector<SerialPort>) puertoSerieCopy.clone();
			entradasDigitales = (Vector<DigitalInputs>) entradasDigitalesCopy.clone();
			salidasDigitales = (Vector<DigitalOutputs>) salidasDigitalesCopy.clone();
			entradasAnalogicas = (Vector<AnalogInputs>) entradasAnalogicasCopy.clone();

			String rta = "Convertion is not possble. The channels that use the following inputs and outputs must be reassigned or deleted: ";
			for (String vf : elementos) {
				rta += vf + ",";
			}
			JOptionPane.showMessageDialog(null, rta, "ERROR", JOptionPane.ERROR_MESSAGE);
			// Returns leaving modelo, equipo and the command lists unchanged.
			return;
		}

		// Every analog input's current type must be among the units the new model allows at the
		// same index. The loop stops with i on the first input that fails.
		for (i = 0; i < getInstancia().getEntradasAnalogicas().size(); i++) {
			if (!modelo.getANUnidades(i).contains(getInstancia().getEntradasAnalogicas().get(i).getTipoEntrada())) {
				flagImposible = true;
				break;
			}
		}

		if (flagImposible) {
			String rta = "The analog input type " + getInstancia().getEntradasAnalogicas().get(i).getTipoEntrada() + " not supported by input "
					+ getInstancia().getEntradasAnalogicas().get(i).getName() + ". Modify and try again";

			sims = (Vector<Sim>) simsCopy.clone();
			puertoSerie = (Vector<SerialPort>) puertoSerieCopy.clone();
			entradasDigitales = (Vector<DigitalInputs>) entradasDigitalesCopy.clone();
			salidasDigitales = (Vector<DigitalOutputs>) salidasDigitalesCopy.clone();
			entradasAnalogicas = (Vector<AnalogInputs>) entradasAnalogicasCopy.clone();

			JOptionPane.showMessageDialog(null, rta, "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Runs only when moving from a model with numcmds below 1 to one with exactly 1. It needs
		// a current model, because getModelo() is still the previous one here. Query references
		// are renamed to the generic MB-Ax and MB-Dx forms. The inverted signed 32-bit type
		// becomes the plain signed type with the invertido flag set.
		if (modelo.getNumcmds() == 1) {
			if(getInstancia().getModelo().getNumcmds() < 1) {
				
				for(Queries qq:getInstancia().getQueries()) {
		    		
		    		String nombre = qq.getReference();
		    		nombre = nombre.replace("MB-AI", "MB-Ax");
		    		nombre = nombre.replace("MB-PI", "MB-Ax");
		    		nombre = nombre.replace("MB-DI", "MB-Dx");
		    		nombre = nombre.replace("MB-DO", "MB-Dx");
		    		qq.setReference(nombre);
		    		
		    		if(qq.getVarType() == VarTypes.INTEGER_32_BITS_INV_SIGNED) {
		    			qq.setVarType(VarTypes.INTEGER_32_BITS_SIGNED);
		    			qq.setInvertido(true);
		    		}
		    		
		    	}
				
				// Channels fed from Modbus move to the local source of their kind. Pulse channels
				// are set to TipoSourceEntradaPulsos.SOURCE_ANALOGICA.
				for(ChannelDigitalInputs chi:getInstancia().getChannelDigitalInputs()) {
		    		if(chi.getTipoSource() == TipoSourceEntradaDigital.SOURCE_MODBUS) {
		    			chi.setTipoSource(TipoSourceEntradaDigital.SOURCE_DIGITAL);
		    		}
		    	}
				for(ChannelDigitalOutputs cho:getInstancia().getChannelDigitalOutputs()) {
		    		if(cho.getTipoSource() == TipoSourceSalidaDigital.SOURCE_MODBUS) {
		    			cho.setTipoSource(TipoSourceSalidaDigital.SOURCE_DIGITAL);
		    		}
		    	}
				for(ChannelAnalogInputs cha:getInstancia().getChannelAnalogInputs()) {
		    		if(cha.getTipoSource() == TipoSourceEntradaAnalogica.SOURCE_MODBUS) {
		    			cha.setTipoSource(TipoSourceEntradaAnalogica.SOURCE_ANALOGICA);
		    		}
		    	}
				for(ChannelPulseInputs cha:getInstancia().getChannelPulseInputs()) {
		    		if(cha.getTipoSource() == TipoSourceEntradaPulsos.SOURCE_MODBUS) {
		    			cha.setTipoSource(TipoSourceEntradaPulsos.SOURCE_ANALOGICA);
		    		}
		    	}
				
			}
		}
		
		// The new model is stored only after every check has passed and after the Modbus
		// conversion above. That conversion reads getModelo() as the previous model, so moving
		// this assignment earlier would make it compare the new model with itself.
		this.modelo = modelo;
		// The device data is reset before the commands are rebuilt. cargarComandos therefore sees
		// the blank equipo rather than the previous device's data.
		equipo = new Equipo("", "", "", "", "", "", "", "");
		cargarComandos();
	}

	/**
	 * Fija un nuevo modelo en blanco, reiniciando los datos del equipo
	 * 
	 * @param modelo Modelo
	 */
	public void setModeloBlanco(DataModel modelo) {

		// Here too, equipo is rebuilt before setModelo, so the firmware-gated entries in
		// cargarComandos are evaluated against the blank device data.
		equipo = new Equipo("", "", "", "", "", "", "", "");
		setModelo(modelo);
	}

	/**
	 * Fija un nuevo modelo
	 * 
	 * @param modelo Modelo
	 * @see #cargarComandos()
	 */
	public void setModelo(DataModel modelo) {

		// Unlike setModeloReemplazo, this discards the current configuration. Every list is
		// rebuilt to the model's counts, queries and SMS lists are emptied, and the MQTT, SNMP and
		// Modbus master components are replaced. generalMBSlave, equipo, the Wi-Fi data, the
		// connection and history state, dataMW and the modem flags keep their values.
		this.modelo = modelo;
		mwconnection = new MWconnection();
		mostrarWTime = false;
		mqttCnx = new MqttCnx();
		certiCRC = new CertiCRC();

		getInstancia().getSims().clear();
		for (int i = 0; i < modelo.getCarrier(); i++) {
			getInstancia().getSims().add(new Sim());
		}

		getInstancia().getSerialPort().clear();
		for (int i = 0; i < modelo.getSerial(); i++) {
			getInstancia().getSerialPort().add(new SerialPort());
		}

		getInstancia().getQueries().clear();

		getInstancia().getEntradasDigitales().clear();
		for (int i = 0; i < modelo.getDIs(); i++) {
			getInstancia().getEntradasDigitales().add(new DigitalInputs("DI" + (i + 1)));
			getInstancia().getEntradasDigitales().get(i).setIsPulso(modelo.getDIpulsos(i));
			if (modelo.getDIpulsos(i)) {
				getInstancia().getEntradasDigitales().get(i).setAntirrebote(modelo.getDIantirreboteDefault(i));
				getInstancia().getEntradasDigitales().get(i).setDivisorContador(modelo.getDIdivisorDefault(i));
				getInstancia().getEntradasDigitales().get(i).setIsBidireccional(modelo.getTipoDIreversible(i));
			}
		}

		getInstancia().getSalidasDigitales().clear();
		for (int i = 0; i < modelo.getDOs(); i++) {
			getInstancia().getSalidasDigitales().add(new DigitalOutputs("DO" + (i + 1)));
		}

		getInstancia().getEntradasAnalogicas().clear();
		for (int i = 0; i < modelo.getANs(); i++) {
			getInstancia().getEntradasAnalogicas().add(new AnalogInputs("AI" + (i + 1)));
			getInstancia().getEntradasAnalogicas().get(i).setTipoEntrada(modelo.getANUnidadesDefault(i));
		}

		getInstancia().getChannelDigitalInputs().clear();
		getInstancia().getValuesDigitalInputs().clear();
		for (int i = 0; i < modelo.getDIs(); i++) {
			// Channel names and source indices are 1-based, so channel I1 gets source 1. Each
			// channel gets a value entry at the same index, and this method keeps both vectors at
			// equal length.
			getInstancia().getChannelDigitalInputs().add(new ChannelDigitalInputs("I" + (i + 1), i + 1));
			getInstancia().getValuesDigitalInputs().add(new ValuesDigitalInputs(false));
		}

		getInstancia().getChannelDigitalOutputs().clear();
		getInstancia().getValuesDigitalOutputs().clear();
		for (int i = 0; i < modelo.getDOs(); i++) {
			getInstancia().getChannelDigitalOutputs().add(new ChannelDigitalOutputs("O" + (i + 1), i + 1));
			getInstancia().getValuesDigitalOutputs().add(new ValuesDigitalOutputs(false));
		}

		getInstancia().getChannelAnalogInputs().clear();
		getInstancia().getValuesAnalogInputs().clear();
		for (int i = 0; i < modelo.getANs(); i++) {
			getInstancia().getChannelAnalogInputs().add(new ChannelAnalogInputs("AN" + (i + 1), i + 1));
			getInstancia().getValuesAnalogInputs().add(new ValuesAnalogInputs(0));
		}

		getInstancia().getChannelPulseInputs().clear();
		getInstancia().getValuesPulseInputs().clear();
		for (int i = 0; i < modelo.getPIs(); i++) {
			getInstancia().getChannelPulseInputs().add(new ChannelPulseInputs("PI" + (i + 1), i + 1));
			getInstancia().getValuesPulseInputs().add(new ValuesPulseInputs(0));
		}

		getInstancia().getDestinatariosSMS().clear();
		getInstancia().getMensajesSMS().clear();

		generalMB = new GeneralMB();
		if (modelo.getSerial() > 1) {
			generalMB.setMode(1, SelectSerial.MODBUS);
		}

		// After a model is set, the scheduler always holds exactly 8 slots, all starting as DESH.
		clockScheduler.clear();
		for (int i = 0; i < 8; i++) {
			clockScheduler.add(Horarios.DESH);
		}

		snmpConfig = new Snmp();
		mqttPublish = new MqttPublish();
		mqttSubscribe = new MqttSubscribe();
		mqttSubscribeSerie = new MqttSubscribeSerie();

		cargarComandos();
	}

	/**
	 * Verifica si la versión de firmware es mayor o no
	 * 
	 * @param versionRef  Versión de referencia
	 * @param versionComp Versión a comparar
	 * @return Si la versionComp es mayor, igual o menor que la versionRef (1, 0 o
	 *         -1 respectivamente)
	 * @exception Exception Si hay fallo de formato en las versiones
	 */
	public int verificarVersion(String versionRef, String versionComp) throws Exception {

		// Returns the sign of versionComp against versionRef, comparing major, then minor, then
		// the third field. versionRef needs two numeric fields; its third field defaults to 0 when
		// absent or not numeric. A failure on the major or minor field of either string surfaces
		// as Exception("Error de formato"). For example, ("5.2.0", "5.3") gives 1 and ("5.2.0",
		// "5.2") gives 0.
		try {
			int primero = Integer.parseInt(versionRef.split("\\.")[0]);
			int segundo = Integer.parseInt(versionRef.split("\\.")[1]);
			int tercero;
			try {
				tercero = Integer.parseInt(versionRef.split("\\.")[2]);
			} catch (Exception e) {
				tercero = 0;
			}

			String version = versionComp;
			if (Integer.parseInt(version.split("\\.")[0]) > primero)
				return 1;
			else if (Integer.parseInt(version.split("\\.")[0]) == primero) {
				if (Integer.parseInt(version.split("\\.")[1]) > segundo)
					return 1;
				else if (Integer.parseInt(version.split("\\.")[1]) == segundo) {

					int subTerc = 0;
					int i = 0;
					boolean loop = false;
					// The third field of versionComp is cut one character at a time from the right
					// until it parses, so trailing letters are ignored. "1b" fails, then "1"
					// parses and is compared with the reference third field. A versionComp with
					// only two fields breaks out with subTerc still 0.
					do {
						try {
							String ts = "";
							try {
								ts = version.split("\\.")[2];
							} catch (Exception ex) {
								loop = false;
								break;
							}

							ts = ts.substring(0, ts.length() - i);
							subTerc = Integer.parseInt(ts);
							loop = false;
						} catch (Exception ex) {
							i++;
							loop = i < version.split("\\.")[2].length();
						}

					} while (loop);

					if (subTerc > tercero)
						return 1;
					else if (subTerc == tercero)
						return 0;
					else
						return -1;
				} else
					return -1;
			} else
				return -1;
		} catch (Exception ex) {
			throw new Exception("Error de formato");
		}

	}

	/**
	 * Carga los comandos disponibles a partir del modelo
	 */
	public void cargarComandos() {

		// Builds four command arrays from the current model: read, local write, remote write and
		// monitoring. Each array keeps the order in which its entries are added. A model must
		// already be set. The method reads both the modelo field and getInstancia().getModelo(),
		// which name the same model when this is the current instance.
		boolean DIreversibles = false;
		Vector<String> lectura = new Vector<String>();
		Vector<String> escrituraLocal = new Vector<String>();
		Vector<String> escrituraRemota = new Vector<String>();
		Vector<String> monitoreo = new Vector<String>();

		// Calculo de bandera para DI bidirccional
		for (int i = 0; i < getInstancia().getModelo().getDIs(); i++) {
			if (getInstancia().getModelo().getDIreversible(i)) {
				DIreversibles = true;
			}
		}

		// Port Serie
		lectura.add("SERIAL");

		if (getInstancia().getModelo().getNumcmds() >= 1) {
			lectura.add("PSMW");
		}

		// Red celular
		if (!getInstancia().getModelo().getModeloCrudo().startsWith("ERD") && !getInstancia().getModelo().getModeloCrudo().startsWith("CLAN")) {
			lectura.add("SIM");
			lectura.add("BAND");
		} else {
			if (getInstancia().getModelo().getWifi()) {
				lectura.add("WIFI");
				lectura.add("NETOP");
			}
		}

		// Identificación del equipo
		lectura.add("IDENT");

		lectura.add("TCP");

		// MQTT
		if (getInstancia().getModelo().getMqtt()) {

			lectura.add("MQTT");
			lectura.add("CRCCERCA");
			lectura.add("CRCCERCLI");
			lectura.add("CRCKEYCLI");
			lectura.add("KEYPASS");

		}

		// Tiempo de escritura
		try {
			// The GRD and CLAN prefixes exclude each other, so WTIME is added at most once. An
			// exception from the model lookups is swallowed and only leaves WTIME out.
			if (getInstancia().getModelo().getModeloCrudo().startsWith("GRD") && (getInstancia().getModelo().getSms() || getInstancia().getModelo().getModelo().contains("3G"))) {
				lectura.add("WTIME");
			}
			if (getInstancia().getModelo().getModeloCrudo().startsWith("CLAN")) {
				lectura.add("WTIME");
			}
		} catch (Exception ex) {

		}

		// Canales digitales como entradas
		lectura.add("INPUT");

		// Canales digitales como entradas/salida
		if (DIreversibles) {
			lectura.add("INOUT");
		}

		// Canales analogicos
		lectura.add("ANALOG");

		// Maestro Modbus
		if (!getInstancia().getModelo().getModeloCrudo().contentEquals("GRD3301") && !getInstancia().getModelo().getLowPower()) {
			lectura.add("MODBUS");
			if (getInstancia().getModelo().getNumcmds() >= 1) {
				lectura.add("QUERYF");
			} else {
				lectura.add("QUERY");
			}
		}

		// Maestro ModbusTCP
		if (getInstancia().getModelo().getMbTcp()) {
			lectura.add("MBTCP");
		}

		// Maestro Modbus Esclavo 5.2.0 en adelante
		try {
			// The firmware is compared without its first character. If it is missing, too short or
			// cannot be parsed, the exception is swallowed and only this SLAVE entry is skipped.
			if (!getInstancia().getModelo().getLowPower() && getInstancia().getModelo().getModeloCrudo().startsWith("GRD")
					&& verificarVersion("5.2.0", getInstancia().getEquipo().getFirmware().substring(1)) >= 0) {
				lectura.add("SLAVE");
			}
		} catch (Exception ex) {

		}

		// Maestro Modbus Esclavo de CLAN
		if (getInstancia().getModelo().getModeloCrudo().startsWith("CLAN")) {
			lectura.add("SLAVE");
		}

		// Maestro Modbus esclavo nuevo
		if (getInstancia().getModelo().getNumcmds() >= 1) {
			lectura.add("SLAVE");
		}

		// Canales logicos con origen digital
		lectura.add("CHINPUT");

		// Canales logicos con salida digital
		lectura.add("CHOUTPUT");

		// Canales logicos con origen analogico
		lectura.add("CHANALOG");

		// Canales logicos con origen pulso
		lectura.add("CHPULSE");

		// SMS
		if (modelo.getSms()) {
			lectura.add("AGENDA");
			lectura.add("SMS");
		}

		// Modo de bajo consumo
		if (modelo.getLowPower()) {
			lectura.add("ANALOG2");
			lectura.add("DEVOFF");
			lectura.add("TXTIME");
		}

		// SNMP
		if (modelo.getSnmp()) {
			lectura.add("SNMP");
		}

		// MQTT
		if (getInstancia().getModelo().getMqtt()) {

			lectura.add("MQTTPI");
			lectura.add("MQTTPO");
			lectura.add("MQTTPA");
			lectura.add("MQTTPP");
			lectura.add("MQTTPH");
			lectura.add("MQTTPS");
			lectura.add("MQTTSCP");
			lectura.add("MQTTSCS");
			lectura.add("MQTTFMT");
			lectura.add("MQTTFPI");
			lectura.add("MQTTFPO");
			lectura.add("MQTTFPA");
			lectura.add("MQTTFPP");
			lectura.add("MQTTFPHI");
			lectura.add("MQTTFPS");
			lectura.add("MQTTSBC");

		}

		comandosLectura = new String[lectura.size()];
		for (int i = 0; i < lectura.size(); i++)
			comandosLectura[i] = lectura.get(i);

		// Escritura Local

		escrituraLocal.add("SERIAL");
		if (getInstancia().getModelo().getNumcmds() >= 1) {
			escrituraLocal.add("PSMW");
		}
		if (!getInstancia().getModelo().getModeloCrudo().startsWith("ERD") && !getInstancia().getModelo().getModeloCrudo().startsWith("CLAN")) {
			escrituraLocal.add("SIM");
		}

		// For local writing, NETOP depends only on getWifi, not on the ERD or CLAN prefix that
		// gates it for reading.
		if (getInstancia().getModelo().getWifi()) {
			escrituraLocal.add("NETOP");
		}

		escrituraLocal.add("IDENT");
		escrituraLocal.add("TCP");

		if (getInstancia().getModelo().getMqtt()) {
			escrituraLocal.add("MQTT");
		}
		try {
			if (getInstancia().getModelo().getModeloCrudo().startsWith("GRD") && (getInstancia().getModelo().getSms() || getInstancia().getModelo().getModelo().contains("3G"))) {
				escrituraLocal.add("WTIME");
			}
			if (getInstancia().getModelo().getModeloCrudo().startsWith("CLAN")) {
				escrituraLocal.add("WTIME");
			}
		} catch (Exception ex) {

		}

		escrituraLocal.add("INPUT");

		if (DIreversibles) {
			escrituraLocal.add("INOUT");
		}

		escrituraLocal.add("ANALOG");
		if (!getInstancia().getModelo().getModeloCrudo().contentEquals("GRD3301") && !getInstancia().getModelo().getLowPower()) {
			escrituraLocal.add("MODBUS");
			if (getInstancia().getModelo().getNumcmds() >= 1) {
				escrituraLocal.add("QUERYF");
			} else {
				escrituraLocal.add("QUERY");
			}
			// CLEARCH follows the query command and is sent only with the Modbus master, in both
			// write lists.
			escrituraLocal.add("CLEARCH");
		}

		if (getInstancia().getModelo().getMbTcp()) {
			escrituraLocal.add("MBTCP");
		}

		try {
			if (!getInstancia().getModelo().getLowPower() && getInstancia().getModelo().getModeloCrudo().startsWith("GRD")
					&& verificarVersion("5.2.0", getInstancia().getEquipo().getFirmware().substring(1)) >= 0) {
				escrituraLocal.add("SLAVE");
			}
		} catch (Exception ex) {

		}

		if (getInstancia().getModelo().getModeloCrudo().startsWith("CLAN")) {
			escrituraLocal.add("SLAVE");
		}

		if (getInstancia().getModelo().getNumcmds() >= 1) {
			escrituraLocal.add("SLAVE");
		}

		// CLEARSMS goes before the channel commands, while AGENDA and SMS come after them.
		if (modelo.getSms()) {
			escrituraLocal.add("CLEARSMS");
		}

		escrituraLocal.add("CHINPUT");
		escrituraLocal.add("CHOUTPUT");
		escrituraLocal.add("CHANALOG");
		escrituraLocal.add("CHPULSE");

		if (modelo.getSms()) {
			escrituraLocal.add("AGENDA");
			escrituraLocal.add("SMS");
		}

		if (modelo.getLowPower()) {
			escrituraLocal.add("ANALOG2");
			escrituraLocal.add("DEVOFF");
			escrituraLocal.add("TXTIME");
		}

		if (modelo.getSnmp()) {
			escrituraLocal.add("SNMP");
		}

		if (getInstancia().getModelo().getMqtt()) {

			escrituraLocal.add("MQTTPI");
			escrituraLocal.add("MQTTPO");
			escrituraLocal.add("MQTTPA");
			escrituraLocal.add("MQTTPP");
			escrituraLocal.add("MQTTPH");
			escrituraLocal.add("MQTTPS");
			escrituraLocal.add("MQTTSCP");
			escrituraLocal.add("MQTTSCS");
			escrituraLocal.add("MQTTFMT");
			escrituraLocal.add("MQTTFPI");
			escrituraLocal.add("MQTTFPO");
			escrituraLocal.add("MQTTFPA");
			escrituraLocal.add("MQTTFPP");
			escrituraLocal.add("MQTTFPHI");
			escrituraLocal.add("MQTTFPS");
			escrituraLocal.add("MQTTSBC");

		}

		// SAVE is always the last command in the local write list, and likewise in the remote one.
		escrituraLocal.add("SAVE");

		comandosEscrituraLocal = new String[escrituraLocal.size()];
		for (int i = 0; i < escrituraLocal.size(); i++)
			comandosEscrituraLocal[i] = escrituraLocal.get(i);

		// Escritura Remota
		escrituraRemota.add("SERIAL");
		if (getInstancia().getModelo().getNumcmds() >= 1) {
			escrituraRemota.add("PSMW");
		}
		getInstancia().getModelo().getMqtt();

		try {
			if (getInstancia().getModelo().getModeloCrudo().startsWith("GRD") && (getInstancia().getModelo().getSms() || getInstancia().getModelo().getModelo().contains("3G"))) {
				escrituraRemota.add("WTIME");
			}
			if (getInstancia().getModelo().getModeloCrudo().startsWith("CLAN")) {
				escrituraRemota.add("WTIME");
			}
		} catch (Exception ex) {

		}

		escrituraRemota.add("INPUT");

		if (DIreversibles) {
			escrituraRemota.add("INOUT");
		}

		escrituraRemota.add("ANALOG");
		if (!getInstancia().getModelo().getModeloCrudo().contentEquals("GRD3301") && !getInstancia().getModelo().getLowPower()) {
			escrituraRemota.add("MODBUS");
			if (getInstancia().getModelo().getNumcmds() >= 1) {
				escrituraRemota.add("QUERYF");
			} else {
				escrituraRemota.add("QUERY");
			}
			escrituraRemota.add("CLEARCH");
		}

		if (getInstancia().getModelo().getMbTcp()) {
			escrituraRemota.add("MBTCP");
		}

		try {
			if (!getInstancia().getModelo().getLowPower() && getInstancia().getModelo().getModeloCrudo().startsWith("GRD")
					&& verificarVersion("5.2.0", getInstancia().getEquipo().getFirmware().substring(1)) >= 0) {
				escrituraRemota.add("SLAVE");
			}
		} catch (Exception ex) {

		}

		if (getInstancia().getModelo().getModeloCrudo().startsWith("CLAN")) {
			escrituraRemota.add("SLAVE");
		}

		if (getInstancia().getModelo().getNumcmds() >= 1) {
			escrituraRemota.add("SLAVE");
		}

		if (modelo.getSms()) {
			escrituraRemota.add("CLEARSMS");
		}

		escrituraRemota.add("CHINPUT");
		escrituraRemota.add("CHOUTPUT");
		escrituraRemota.add("CHANALOG");
		escrituraRemota.add("CHPULSE");

		if (modelo.getSms()) {
			escrituraRemota.add("AGENDA");
			escrituraRemota.add("SMS");
		}

		if (modelo.getLowPower()) {
			escrituraRemota.add("ANALOG2");
			escrituraRemota.add("TXTIME");
		}

		if (modelo.getSnmp()) {
			escrituraRemota.add("SNMP");
		}

		if (getInstancia().getModelo().getMqtt()) {

			escrituraRemota.add("MQTTPI");
			escrituraRemota.add("MQTTPO");
			escrituraRemota.add("MQTTPA");
			escrituraRemota.add("MQTTPP");
			escrituraRemota.add("MQTTPH");
			escrituraRemota.add("MQTTPS");
			escrituraRemota.add("MQTTSCP");
			escrituraRemota.add("MQTTSCS");
			escrituraRemota.add("MQTTFMT");
			escrituraRemota.add("MQTTFPI");
			escrituraRemota.add("MQTTFPO");
			escrituraRemota.add("MQTTFPA");
			escrituraRemota.add("MQTTFPP");
			escrituraRemota.add("MQTTFPHI");
			escrituraRemota.add("MQTTFPS");

		}

		escrituraRemota.add("SAVE");

		comandosEscrituraRemota = new String[escrituraRemota.size()];
		for (int i = 0; i < escrituraRemota.size(); i++)
			comandosEscrituraRemota[i] = escrituraRemota.get(i);

		// Monitoreo
		monitoreo.add("CONNECT");
		monitoreo.add("ANB");
		monitoreo.add("PLB");
		monitoreo.add("OPB");
		monitoreo.add("IPB");
		monitoreo.add("HIST");
		// ONMDM and STATUSMDM are monitored only on low power models, and CONNECT2 only on Wi-Fi
		// models.
		if (modelo.getLowPower()) {
			monitoreo.add("ONMDM");
			monitoreo.add("STATUSMDM");
		}
		if (getInstancia().getModelo().getWifi()) {
			monitoreo.add("CONNECT2");
		}
		comandosMonitoreo = new String[monitoreo.size()];
		for (int i = 0; i < monitoreo.size(); i++)
			comandosMonitoreo[i] = monitoreo.get(i);

		// Recomputed on every call: true exactly when numcmds is 1 or more.
		configMejorada = false;
		if (getInstancia().getModelo().getNumcmds() >= 1) {
			configMejorada = true;
		}

	}

	/**
	 * Devuelve el componente equipo
	 * 
	 * @return Componente equipo
	 */
	public Equipo getEquipo() {
		return equipo;
	}

	/**
	 * Devuelve el componente turnOn
	 * 
	 * @return Componente turnOn
	 */
	public boolean getTurnOn() {
		return turnOn;
	}

	/**
	 * Setea el componente turnOn
	 * 
	 * @param turnOn Componente turnOn
	 */
	public void setTurnOn(boolean turnOn) {
		this.turnOn = turnOn;
	}

	/**
	 * Devuelve el componente mwconnection
	 * 
	 * @return mwconnection
	 */
	public MWconnection getMWconnection() {
		return mwconnection;
	}

	/**
	 * Devuelve el componente mqttCnx
	 * 
	 * @return mqttCnx
	 */
	public MqttCnx getMqttCnx() {
		return mqttCnx;
	}

	/**
	 * Devuelve el componente certiCRC
	 * 
	 * @return certiCRC
	 */
	public CertiCRC getCertiCRC() {
		return certiCRC;
	}

	/**
	 * Devuelve el componente mqttPublish
	 * 
	 * @return mqttPublish
	 */
	public MqttPublish getMqttPublish() {
		return mqttPublish;
	}

	/**
	 * Devuelve el componente mqttSubscribe
	 * 
	 * @return mqttSubscribe
	 */
	public MqttSubscribe getMqttSubscribe() {
		return mqttSubscribe;
	}

	/**
	 * Devuelve el componente mqttSubscribeSerie
	 * 
	 * @return mqttSubscribeSerie
	 */
	public MqttSubscribeSerie getMqttSubscribeSerie() {
		return mqttSubscribeSerie;
	}

	/**
	 * Devuelve el componente puerto serie
	 * 
	 * @return puerto serie
	 */
	public Vector<SerialPort> getSerialPort() {
		// Returns the live vector, as the other list getters do. Callers that change it change the
		// configuration directly.
		return puertoSerie;
	}

	/**
	 * Devuelve el componente generalMB
	 * 
	 * @return generalMB
	 */
	public GeneralMB getGeneralMB() {
		return generalMB;
	}

	/**
	 * Devuelve el componente generalMBSlave
	 * 
	 * @return generalMBSlave
	 */
	public GeneralMBSlave getGeneralMBSlave() {
		return generalMBSlave;
	}

	/**
	 * Devuelve el componente queries
	 * 
	 * @return queries
	 */
	public Vector<Queries> getQueries() {
		return queries;
	}

	/**
	 * Devuelve el componente sims
	 * 
	 * @return sims
	 */
	public Vector<Sim> getSims() {
		return sims;
	}

	/**
	 * Devuelve el componente entradas digitales
	 * 
	 * @return entradas digitales
	 */
	public Vector<DigitalInputs> getEntradasDigitales() {
		return entradasDigitales;
	}

	/**
	 * Devuelve el componente salidas digitales
	 * 
	 * @return salidas digitales
	 */
	public Vector<DigitalOutputs> getSalidasDigitales() {
		return salidasDigitales;
	}

	/**
	 * Devuelve el componente entradas analogicas
	 * 
	 * @return entradas analogicas
	 */
	public Vector<AnalogInputs> getEntradasAnalogicas() {
		return entradasAnalogicas;
	}

	/**
	 * Devuelve el componente canales entradas digitales
	 * 
	 * @return canales entradas digitales
	 */
	public Vector<ChannelDigitalInputs> getChannelDigitalInputs() {
		return channelDigitalInputs;
	}

	/**
	 * Devuelve el componente canales salidas digitales
	 * 
	 * @return canales salidas digitales
	 */
	public Vector<ChannelDigitalOutputs> getChannelDigitalOutputs() {
		return channelDigitalOutputs;
	}

	/**
	 * Devuelve el componente canales entrada analogica
	 * 
	 * @return canales entrada analogica
	 */
	public Vector<ChannelAnalogInputs> getChannelAnalogInputs() {
		return channelAnalogInputs;
	}

	/**
	 * Devuelve el componente canales entrada pulsos
	 * 
	 * @return canales entrada pulsos
	 */
	public Vector<ChannelPulseInputs> getChannelPulseInputs() {
		return channelPulseInputs;
	}

	/**
	 * Devuelve el componente valores entradas analogicas
	 * 
	 * @return Componente valores entradas analogicas
	 */
	public Vector<ValuesAnalogInputs> getValuesAnalogInputs() {
		return valuesAnalogInputs;
	}

	/**
	 * Devuelve el componente valores entradas pulsos
	 * 
	 * @return Componente valores entradas pulsos
	 */
	public Vector<ValuesPulseInputs> getValuesPulseInputs() {
		return valuesPulseInputs;
	}

	/**
	 * Devuelve el componente valores entradas digitales
	 * 
	 * @return Componente valores entradas digitales
	 */
	public Vector<ValuesDigitalInputs> getValuesDigitalInputs() {
		return valuesDigitalInputs;
	}

	/**
	 * Devuelve el componente valoes salidas digitales
	 * 
	 * @return Componente valores salidas digitales
	 */
	public Vector<ValuesDigitalOutputs> getValuesDigitalOutputs() {
		return valuesDigitalOutputs;
	}

	/**
	 * Devuelve el componente destinatarios SMS
	 * 
	 * @return Componente destinatarios SMS
	 */
	public Vector<DestinatarioSMS> getDestinatariosSMS() {
		return destinateriosSMS;
	}

	/**
	 * Devuelve el componente mensajes SMS
	 * 
	 * @return Componente mensajes SMS
	 */
	public Vector<MensajeSMS> getMensajesSMS() {
		return mensajesSMS;
	}

	/**
	 * Devuelve el componente listado redes wifi
	 * 
	 * @return Componente listado redes wifi
	 */
	public Vector<ListadoRedesWifi> getListadoRedesWifi() {
		return listadoRedesWifi;
	}

	/**
	 * Devuelve el componente datos red wifi
	 * 
	 * @return Componente datos red wifi
	 */
	public ListadoRedesWifi getRedWifi() {
		return redWifi;
	}

	/**
	 * Devuelve el componente estado de la conexion
	 * 
	 * @return Componente estado de la conexion
	 */
	public ValuesStateConnection getValuesStateConnection() {
		return valuesStateConnection;
	}

	/**
	 * Devuelve el componente estado historicos
	 * 
	 * @return Componente estado historicos
	 */
	public ValuesStateHist getValuesStateHist() {
		return valuesStateHist;
	}

	/**
	 * Devuelve el listado de comandos para las consultas
	 * 
	 * @return Listado de comandos para consultas
	 */
	public String[] getComandosLectura() {
		// Null until a model has been set, as are the other command arrays.
		return comandosLectura;
	}

	/**
	 * Devuelve el listado de comandos para la configuracion local
	 * 
	 * @return Listado de comandos para configuracion local
	 */
	public String[] getComandosEscrituraLocal() {
		return comandosEscrituraLocal;
	}

	/**
	 * Devuelve el listado de comandos para la configuracion remota
	 * 
	 * @return Listado de comandos para configuracion remota
	 */
	public String[] getComandosEscrituraRemota() {
		return comandosEscrituraRemota;
	}

	/**
	 * Devuelve el listado de comandos para el monitoreo
	 * 
	 * @return Listado de comandos para monitoreo
	 */
	public String[] getComandosMonitoreo() {
		return comandosMonitoreo;
	}

	/**
	 * Devuelve el componente historico de valores
	 * 
	 * @return historico de valores
	 */
	public ColaRecepcion getValuesHistorical() {
		return valuesHistorical;
	}

	/**
	 * Setea el estado del modem
	 * 
	 * @param statusModem Estado del modem
	 */
	public void setStatusModem(boolean statusModem) {
		this.statusModem = statusModem;
	}

	/**
	 * Devuelve el estado del modem
	 * 
	 * @return Estado del modem
	 */
	public boolean getStatusModem() {
		return statusModem;
	}

	/**
	 * Setea la bandera de modem on forzado
	 * 
	 * @param forzarModem Bandera para forzar modem on permanentemente
	 */
	public void setForzarModemOn(boolean forzarModem) {
		this.forzarModem = forzarModem;
	}

	/**
	 * Devuelve la bandera de modem on forzado
	 * 
	 * @return Bandera de modem on forzado
	 */
	public boolean getForzarModemOn() {
		return forzarModem;
	}

	/**
	 * Devuelve la bandera de mostrar writing time
	 * 
	 * @return Bandera de mostrar writing time
	 */
	public boolean getMostrarWTime() {
		return mostrarWTime;
	}

	/**
	 * Setea un cierto horario del vector scheduler
	 * 
	 * @param indice Indice a setear
	 * @param hora   Nuevo valor
	 */
	public void setClockScheduler(int indice, Horarios hora) {
		// indice must be 0 to 7. Vector.set does not grow the list and throws outside that range.
		// Before the first setModelo the list is empty, so every index throws.
		clockScheduler.set(indice, hora);
	}

	/**
	 * Devuelve un cierto horario del vector scheduler
	 * 
	 * @param indice Indice a leer
	 * @return Horario
	 */
	public Horarios getClockScheduler(int indice) {
		return clockScheduler.get(indice);
	}

	/**
	 * Devuelve la bandera de config mejorada
	 * 
	 * @return Componente configMejorada
	 */
	public boolean getConfigMejorada() {
		return configMejorada;
	}

	private int dataMW;

	/**
	 * Setea el componente dataMW
	 * 
	 * @param dataMW Componente dataMW
	 */
	public void setDataMW(int dataMW) {
		this.dataMW = dataMW;
	}

	/**
	 * Devuelve el componente dataMW
	 * 
	 * @return Componente dataMW
	 */
	public int getDataMW() {

		return this.dataMW;

	}

	private int estadoWifi;
	
	/**
	 * Setea el componente estadoWifi
	 * 
	 * @param estadoWifi Componente estadoWifi
	 */
	public void setEstadoWifi(int estadoWifi) {
		this.estadoWifi = estadoWifi;
	}

	/**
	 * Devuelve el componente estadoWifi
	 * 
	 * @return Componente estadoWifi
	 */
	public int getEstadoWifi() {
		return estadoWifi;
	}

	private CnxOptWifi cnxWifi;
	
	/**
	 * Setea el componente cnxWifi
	 * 
	 * @param cnxWifi Componente cnxWifi
	 */
	public void setCnxWifi(CnxOptWifi cnxWifi) {
		this.cnxWifi = cnxWifi;
	}
	
	/**
	 * Devuelve el componente cnxWifi
	 * 
	 * @return Componente cnxWifi
	 */
	public CnxOptWifi getCnxWifi() {
		return cnxWifi;
	}

	/**
	 * Devuelve el componente snmpConfig
	 * 
	 * @return componente snmpConfig
	 */
	public Snmp getSnmpConfig() {
		return snmpConfig;
	}

}
