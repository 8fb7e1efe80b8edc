/*
 * Converts the configuration held in the SingletonConfiguracion singleton to and from a Saver, an
 * object made of public fields that holds a whole configuration as plain numbers, strings and
 * lists. getObject reads each section of the singleton into a new Saver. The sections are SIMs,
 * middleware link, serial ports, inputs, channels, Modbus master and slave, SMS recipients and
 * messages, and the scheduler, plus SNMP and MQTT on models that support them. Booleans become 1
 * or 0 and enums become their numeric codes. setObject does the reverse: it selects the stored
 * model first, then writes each section back inside its own try block, so one bad section sets an
 * error flag without stopping the others. The SMS recipients must be rebuilt before the messages,
 * because the messages are re-linked to the rebuilt recipient objects.
 */
package com.cylalio.configurator.files;

import com.cylalio.configurator.frames.subframes.enums.Horarios;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.SingletonModels;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.ChannelPulseInputs;
import com.cylalio.configurator.intermedio.componentes.DestinatarioSMS;
import com.cylalio.configurator.intermedio.componentes.GeneralMB;
import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.BandasGSM;
import com.cylalio.configurator.intermedio.componentes.enums.Baudrate;
import com.cylalio.configurator.intermedio.componentes.enums.BitStop;
import com.cylalio.configurator.intermedio.componentes.enums.BitsDeDatos;
import com.cylalio.configurator.intermedio.componentes.enums.ComandosMB;
import com.cylalio.configurator.intermedio.componentes.enums.ControlDeFlujo;
import com.cylalio.configurator.intermedio.componentes.enums.EncrypMQTT;
import com.cylalio.configurator.intermedio.componentes.enums.MBType;
import com.cylalio.configurator.intermedio.componentes.enums.Paridad;
import com.cylalio.configurator.intermedio.componentes.enums.ScaledType;
import com.cylalio.configurator.intermedio.componentes.enums.SelectSerial;
import com.cylalio.configurator.intermedio.componentes.enums.TipoDIreversible;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaSalida;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaPulsos;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceSalidaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.VarTypes;
import com.cylalio.configurator.intermedio.modelos.DataModel;

import java.util.Vector;

/**
 * Has no fields of its own: every read and write goes to the configuration singleton or to the
 * Saver being built or read, so one instance can serve any number of conversions.
 */
public class Conversor {

	public Conversor() {
		
	}
	
	/**
	 * el objeto que se devuelve (del tipo Saver) contiene la configuracion actual.
	 * 
	 * Los modos seriales y los tipos de MB se guardan a partir de sus valores respectivos.
	 * 
	 */
	public Object getObject() {
		
		// The singleton is the only source of data, so the returned Saver is a snapshot of the
		// configuration as it stands when this method runs.
		SingletonConfiguracion configuracion = SingletonConfiguracion.getInstancia();
		Saver pojo = new Saver();
		
		// The model is stored as its full name string, and setObject matches this exact string
		// against the known models, so any change to what getModeloComp returns changes which
		// saved files can be loaded.
		pojo.model = configuracion.getModelo().getModeloComp();
		
		// Carrier settings come from the first SIM only. With no SIMs the GeneralCarrier is still
		// created and assigned, but its fields are left as GeneralCarrier initialises them.
		pojo.carrier = new GeneralCarrier();
		if (configuracion.getSims().size() != 0) {
			// The band is stored as its numeric band number; setObject turns it back into a
			// BandasGSM with getBandasGSM and keeps the current band if that lookup returns null.
			pojo.carrier.band = configuracion.getSims().get(0).getBandaGSM().numeroDeBanda();
			pojo.carrier.pin = configuracion.getSims().get(0).getPin();
			pojo.carrier.select = configuracion.getSims().get(0).getSimPrincipal();
			pojo.carrier.enableGPRS = configuracion.getSims().get(0).getEnableGPRS() ? 1:0;
		}
		
		// One Sim entry per configured SIM in list order, because setObject pairs them back by
		// index. An enabled SIM gives enable = 1, a disabled one 0.
		pojo.sim = new Vector<Sim>();
		for (int i = 0; i < configuracion.getSims().size(); i++) {
			Sim simpojo = new Sim();
			simpojo.enable = configuracion.getSims().get(i).getEnable() ? 1:0;
			simpojo.apn = configuracion.getSims().get(i).getApn();
			simpojo.user = configuracion.getSims().get(i).getUser();
			simpojo.pass = configuracion.getSims().get(i).getPassword();
			pojo.sim.add(simpojo);
		}
		
		// The middleware link is copied field by field; ssl and sni are stored as 1 or 0, and
		// setObject treats only the value 1 as true.
		pojo.mw = new Mw();
		pojo.mw.enable = configuracion.getMWconnection().getEnable() ? 1:0;
		pojo.mw.grdid = configuracion.getMWconnection().getGrdId();
		pojo.mw.pass = configuracion.getMWconnection().getPassword();
		pojo.mw.url = configuracion.getMWconnection().getUrl();
		pojo.mw.port = configuracion.getMWconnection().getPort();
		pojo.mw.inactivity = configuracion.getMWconnection().getInactividad();
		pojo.mw.retry = configuracion.getMWconnection().getRetry();
		pojo.mw.wtime = configuracion.getMWconnection().getWTime();
		pojo.mw.ssl = configuracion.getMWconnection().getSsl() ? 1:0;
		pojo.mw.sni = configuracion.getMWconnection().getSni() ? 1:0;
				
		
		// One entry per serial port in list order. Each enum is stored by its numeric code
		// (getValue or getValor), and setObject maps the code back with the matching static
		// lookup, so these codes are the stored format.
		pojo.serialport = new Vector<SerialPorts>();
		for (int i = 0; i < configuracion.getSerialPort().size(); i++) {
			SerialPorts serialportpojo = new SerialPorts();
			serialportpojo.baudrate = configuracion.getSerialPort().get(i).getBaudrate().getValue();
			serialportpojo.paridad = configuracion.getSerialPort().get(i).getParidad().getValue();
			serialportpojo.bitsStop = configuracion.getSerialPort().get(i).getBitStop().getValor();
			serialportpojo.flowControl = configuracion.getSerialPort().get(i).getControlDeFlujo().getValue();
			serialportpojo.dataBits = configuracion.getSerialPort().get(i).getBitsDeDatos().getValor();
			serialportpojo.enableEndChar = configuracion.getSerialPort().get(i).getHabCaracterDeFin()?1:0;
			serialportpojo.endChar = configuracion.getSerialPort().get(i).getCaracterDeFin();
			serialportpojo.enableTimeout = configuracion.getSerialPort().get(i).getHabTimeout()?1:0;
			serialportpojo.timeout = configuracion.getSerialPort().get(i).getTimeout();
			pojo.serialport.add(serialportpojo);
		}
		
		// Digital input settings: debounce, counter divisor and the numeric code of the input
		// type, one entry per input in list order.
		pojo.input = new Vector<Input>();
		for (int i = 0; i < configuracion.getEntradasDigitales().size(); i++) {
			Input inputpojo = new Input();
			inputpojo.antideb = configuracion.getEntradasDigitales().get(i).getAntirrebote();
			inputpojo.divisor = configuracion.getEntradasDigitales().get(i).getDivisorContador();
			inputpojo.tipoIO = configuracion.getEntradasDigitales().get(i).getTipoDIO().getValor();
			pojo.input.add(inputpojo);
		}
		
		// Analog input settings: input type code, warm-up time, and the warm-up flag stored as 1
		// or 0.
		pojo.analog = new Vector<Analog>();
		for (int i = 0; i < configuracion.getEntradasAnalogicas().size(); i++) {
			Analog analogpojo = new Analog();
			analogpojo.type = configuracion.getEntradasAnalogicas().get(i).getTipoEntrada().getValue();
			analogpojo.warmUp = configuracion.getEntradasAnalogicas().get(i).getTiempoCalentamiento();
			analogpojo.smartWarmUp = configuracion.getEntradasAnalogicas().get(i).getCalentamiento() ? 1:0;
			pojo.analog.add(analogpojo);
		}
						
		// Order matters for channels: on loading, the entry at index i becomes channel number i+1,
		// so the first entry becomes "I1".
		pojo.chinput = new Vector<ChDigitalInput>();
		for (int i = 0; i < configuracion.getChannelDigitalInputs().size(); i++) {
			ChDigitalInput chinputpojo = new ChDigitalInput();
			chinputpojo.source = configuracion.getChannelDigitalInputs().get(i).getSource();
			chinputpojo.tipoSource = configuracion.getChannelDigitalInputs().get(i).getTipoSource().getValue();
			chinputpojo.enableRepByChange = configuracion.getChannelDigitalInputs().get(i).getReportsByChange() ? 1:0;
			chinputpojo.enableRepByTime = configuracion.getChannelDigitalInputs().get(i).getEnableReportsByTime() ? 1:0;
			chinputpojo.repByTime = configuracion.getChannelDigitalInputs().get(i).getReportsByTime();
			chinputpojo.enableHistByChange = configuracion.getChannelDigitalInputs().get(i).getHistoricalByChange() ? 1:0;
			chinputpojo.enableHistByChangeSms = configuracion.getChannelDigitalInputs().get(i).getHistoricalByChangeSms()?1:0;
			pojo.chinput.add(chinputpojo);
		}
		
		pojo.choutput = new Vector<ChDigitalOutput>();
		for (int i = 0; i < configuracion.getChannelDigitalOutputs().size(); i++) {
			ChDigitalOutput choutputpojo = new ChDigitalOutput();
			choutputpojo.source = configuracion.getChannelDigitalOutputs().get(i).getSource();
			choutputpojo.tipoSource = configuracion.getChannelDigitalOutputs().get(i).getTipoSource().getValue();
			choutputpojo.enableRepByChange = configuracion.getChannelDigitalOutputs().get(i).getReportsByChange() ? 1:0;
			choutputpojo.enableRepByTime = configuracion.getChannelDigitalOutputs().get(i).getEnableReportsByTime() ? 1:0;
			choutputpojo.repByTime = configuracion.getChannelDigitalOutputs().get(i).getReportsByTime();
			choutputpojo.enableHistByChange = configuracion.getChannelDigitalOutputs().get(i).getHistoricalByChange() ? 1:0;
			choutputpojo.enableHistByChangeSms = configuracion.getChannelDigitalOutputs().get(i).getHistoricalByChangeSms()?1:0;
			pojo.choutput.add(choutputpojo);
		}
		
		// Unlike the other flags here, enableRepByChange is copied as getRepChangeHab returns it,
		// with no 1/0 conversion, and setObject passes it back unchanged to setRepChangeHab.
		pojo.chanalog = new Vector<ChAnalogInput>();
		for (int i = 0; i < configuracion.getChannelAnalogInputs().size(); i++) {
			ChAnalogInput chanalogpojo = new ChAnalogInput();
			chanalogpojo.source = configuracion.getChannelAnalogInputs().get(i).getSource();
			chanalogpojo.tipoSource = configuracion.getChannelAnalogInputs().get(i).getTipoSource().getValue();
			chanalogpojo.enableRepByChange = configuracion.getChannelAnalogInputs().get(i).getRepChangeHab();
			chanalogpojo.repByChange = configuracion.getChannelAnalogInputs().get(i).getReportsPorcentaje();
			chanalogpojo.enableRepByTime = configuracion.getChannelAnalogInputs().get(i).getRepTimeHab() ? 1:0;
			chanalogpojo.repByTime = configuracion.getChannelAnalogInputs().get(i).getRepTiempo();
			chanalogpojo.enableHistByAlarm = configuracion.getChannelAnalogInputs().get(i).getHistAlarmHab() ? 1:0;
			chanalogpojo.maximum = configuracion.getChannelAnalogInputs().get(i).getHistAlarmMax();
			chanalogpojo.minimum = configuracion.getChannelAnalogInputs().get(i).getHistAlarmMin();
			chanalogpojo.hysteresis = configuracion.getChannelAnalogInputs().get(i).getHistAlarmHist();
			chanalogpojo.max_on = configuracion.getChannelAnalogInputs().get(i).getHistAlarmMaxDO();
			chanalogpojo.min_on = configuracion.getChannelAnalogInputs().get(i).getHistAlarmMinDO();
			chanalogpojo.histTimeLapse = configuracion.getChannelAnalogInputs().get(i).getHistTimeTime();
			chanalogpojo.histMaximum = configuracion.getChannelAnalogInputs().get(i).getHistMaxHab() ? 1:0;
			chanalogpojo.histMinimum = configuracion.getChannelAnalogInputs().get(i).getHistMinHab() ? 1:0;
			chanalogpojo.histCurrent = configuracion.getChannelAnalogInputs().get(i).getHistTimeHab() ? 1:0;
			chanalogpojo.histAverage = configuracion.getChannelAnalogInputs().get(i).getHistAverageHab() ? 1:0;
			chanalogpojo.enableHistByAlarmSms = configuracion.getChannelAnalogInputs().get(i).getHistAlarmSmsHab() ? 1:0;
			pojo.chanalog.add(chanalogpojo);
		}
		
		// Pulse channels: report-by-count and report-by-time settings, plus the historical-by-time
		// interval and counter-reset flag, each boolean stored as 1 or 0.
		pojo.chpulse = new Vector<ChPulseInput>();
		for (int i = 0; i < configuracion.getChannelPulseInputs().size(); i++) {
			ChPulseInput chpulsepojo = new ChPulseInput();
			chpulsepojo.source = configuracion.getChannelPulseInputs().get(i).getSource();
			chpulsepojo.tipoSource = configuracion.getChannelPulseInputs().get(i).getTipoSource().getValue();
			chpulsepojo.enableRepByChange = configuracion.getChannelPulseInputs().get(i).getHabRepByCount()?1:0;
			chpulsepojo.repByCount = configuracion.getChannelPulseInputs().get(i).getRepByCount();
			chpulsepojo.enableRepByTime = configuracion.getChannelPulseInputs().get(i).getHabRepByTime()?1:0;
			chpulsepojo.repByTime = configuracion.getChannelPulseInputs().get(i).getRepByTime();
			chpulsepojo.enableHistByTime = configuracion.getChannelPulseInputs().get(i).getHabHistTimeTime()?1:0;
			chpulsepojo.histByTime = configuracion.getChannelPulseInputs().get(i).getHistTimeTime();
			chpulsepojo.histResetCounter = configuracion.getChannelPulseInputs().get(i).getHistTimeReset()?1:0;
			pojo.chpulse.add(chpulsepojo);
		}
		
		
		pojo.modbus = new Modbus();
		// The mode of the first serial slot is stored as its raw value.
		pojo.modbus.enable = configuracion.getGeneralMB().getMode(0).getVal();
		// A second mode value of -1 is not stored as is: enable2 is set to 1 when the first mode
		// is 0, and to 0 otherwise. For example, getMode(0) = 0 with getMode(1) = -1 gives enable
		// = 0 and enable2 = 1. getMode(0) = 2 with getMode(1) = -1 gives enable = 2 and enable2 =
		// 0. Any other second value is copied directly.
		if (configuracion.getGeneralMB().getMode(1).getVal() == -1) {
			if (pojo.modbus.enable == 0){
				pojo.modbus.enable2 = 1;
			}else{
				pojo.modbus.enable2 = 0; 
			}
		} else {
			pojo.modbus.enable2 = configuracion.getGeneralMB().getMode(1).getVal();
		}
		// Modbus type code plus the poll interval, timeout, retry count and the maximum query
		// lengths for registers and for bits.
		pojo.modbus.type = configuracion.getGeneralMB().getMBType().getValue();
		pojo.modbus.timeBetweenPoll = configuracion.getGeneralMB().getTimeBetweenPoll();
		pojo.modbus.timeout = configuracion.getGeneralMB().getTimeout();
		pojo.modbus.retry = configuracion.getGeneralMB().getRetry();
		pojo.modbus.maxRegQlen = configuracion.getGeneralMB().getMaxLongQry();
		pojo.modbus.maxBitsQlen = configuracion.getGeneralMB().getMaxLongQryBits();
		
		// Each query keeps its reference, which setObject passes to the Queries constructor,
		// followed by the remaining fields read through their setters.
		pojo.queries = new Vector<Query>();
		for (int i = 0; i < configuracion.getQueries().size(); i++) {
			Query querypojo = new Query();
			querypojo.reference = configuracion.getQueries().get(i).getReference();
			querypojo.slaveId = configuracion.getQueries().get(i).getSlaveId();
			querypojo.command = configuracion.getQueries().get(i).getCommandMB().getValue();
			querypojo.address = configuracion.getQueries().get(i).getAddress();
			querypojo.varType = configuracion.getQueries().get(i).getVarType().getValue();
			querypojo.offset = configuracion.getQueries().get(i).getOffset();
			querypojo.swapped = configuracion.getQueries().get(i).getInvertido() ? 1:0;
			querypojo.multi = configuracion.getQueries().get(i).getMuliplicador();
			pojo.queries.add(querypojo);
		}
		
		// The global SMS recipient list is stored as name and number pairs; per-message recipients
		// below are stored the same way and are matched against this list on loading.
		pojo.recipients = new Vector<Contacts>();
		for (int i = 0; i < configuracion.getDestinatariosSMS().size(); i++) {
			Contacts destinatariopojo = new Contacts();
			destinatariopojo.name = configuracion.getDestinatariosSMS().get(i).getName();
			destinatariopojo.number = configuracion.getDestinatariosSMS().get(i).getNumber();
			pojo.recipients.add(destinatariopojo);
		}
		
		// The message name is taken from toString(), while setObject restores it with setNombre,
		// so the two must produce the same text for names to survive a save and load.
		pojo.messages = new Vector<Messages>();
		for (int i = 0; i < configuracion.getMensajesSMS().size(); i++) {
			Messages mensajeSMSpojo = new Messages();
			mensajeSMSpojo.name = configuracion.getMensajesSMS().get(i).toString();
			mensajeSMSpojo.decimals = configuracion.getMensajesSMS().get(i).getDecimales();
			mensajeSMSpojo.input = configuracion.getMensajesSMS().get(i).getEntrada();
			mensajeSMSpojo.scaled = configuracion.getMensajesSMS().get(i).getEscalado().getValue();
			mensajeSMSpojo.message = configuracion.getMensajesSMS().get(i).getMensaje();
			mensajeSMSpojo.aPoint = configuracion.getMensajesSMS().get(i).getPuntoA();
			mensajeSMSpojo.bPoint = configuracion.getMensajesSMS().get(i).getPuntoB();
			mensajeSMSpojo.InputType = configuracion.getMensajesSMS().get(i).getTipoEntrada().getValue();
			mensajeSMSpojo.historicalType = configuracion.getMensajesSMS().get(i).getTipoHistorico();
			// Recipients of each message are copied as new name/number pairs, not as references to
			// the global list. Loading links them back only where both name and number match a
			// global recipient.
			mensajeSMSpojo.recipients = new Vector<Contacts>();
			for (int x = 0; x < configuracion.getMensajesSMS().get(i).getDestinatario().size(); x++) {
				Contacts destinatariopojo = new Contacts();
				destinatariopojo.name = configuracion.getMensajesSMS().get(i).getDestinatario().get(x).getName();
				destinatariopojo.number = configuracion.getMensajesSMS().get(i).getDestinatario().get(x).getNumber();
				mensajeSMSpojo.recipients.add(destinatariopojo);
			}
			
			pojo.messages.add(mensajeSMSpojo);
		}
		
		// The scheduler is always written as exactly 8 entries, indexes 0 to 7, each holding the
		// hour value of that slot.
		pojo.scheduler = new Vector<Hours>();
		for (int i = 0; i < 8; i++) {
			Hours hourspojo = new Hours();
			hourspojo.hour = configuracion.getClockScheduler(i).getHora();
			pojo.scheduler.add(hourspojo);
		}
		
		// Modbus slave settings: type code, id, and three flags stored as 1 or 0.
		pojo.slave = new ModbusSlave();
		pojo.slave.mbtype = configuracion.getGeneralMBSlave().getMBType().getValue();
		pojo.slave.id = configuracion.getGeneralMBSlave().getId();
		pojo.slave.exception = configuracion.getGeneralMBSlave().getException() ? 1:0;
		pojo.slave.var32bitsInv = configuracion.getGeneralMBSlave().getVar32bitsInv() ? 1:0;
		pojo.slave.bridge = configuracion.getGeneralMBSlave().getBridge() ? 1:0;
		
		// SNMP data is written only when the selected model reports SNMP support; otherwise
		// snmpFile is not assigned here, and setObject skips SNMP when the field is null.
		if (configuracion.getModelo().getSnmp()) {
			pojo.snmpFile = new SnmpFile();
			pojo.snmpFile.enable = configuracion.getSnmpConfig().getEnable() ? 1:0;
			pojo.snmpFile.enableTrap = configuracion.getSnmpConfig().getEnableTrap() ? 1:0;
			pojo.snmpFile.ipManager1 = configuracion.getSnmpConfig().getIpManager1();
			pojo.snmpFile.ipManager2 = configuracion.getSnmpConfig().getIpManager2();
			pojo.snmpFile.readCommunity = configuracion.getSnmpConfig().getReadCommunity();
			pojo.snmpFile.writeCommunity = configuracion.getSnmpConfig().getWriteCommunity();
			pojo.snmpFile.trapCommunity = configuracion.getSnmpConfig().getTrapCommunity();
		}
		
		// MQTT data is written only for models with MQTT support. It holds the connection fields,
		// the publish topics and formats, and two lists of subscription topics.
		if (configuracion.getModelo().getMqtt()) {
			pojo.mqttFile = new MqttFile();
			pojo.mqttFile.enable = configuracion.getMqttCnx().isEnable() ? 1:0;
			pojo.mqttFile.host = configuracion.getMqttCnx().getHost();
			pojo.mqttFile.port = configuracion.getMqttCnx().getPort();
			pojo.mqttFile.enc = configuracion.getMqttCnx().getEnc().getNum();
			pojo.mqttFile.clientId = configuracion.getMqttCnx().getClientId();
			pojo.mqttFile.user = configuracion.getMqttCnx().getUser();
			pojo.mqttFile.pass = configuracion.getMqttCnx().getPass();
			pojo.mqttFile.ka = configuracion.getMqttCnx().getKa();
			
			pojo.mqttFile.topicDIC = configuracion.getMqttPublish().getTopicDIC();
			pojo.mqttFile.formatDIC = configuracion.getMqttPublish().getFormatDIC();
			pojo.mqttFile.topicDOC = configuracion.getMqttPublish().getTopicDOC();
			pojo.mqttFile.formatDOC = configuracion.getMqttPublish().getFormatDOC();
			pojo.mqttFile.topicAIC = configuracion.getMqttPublish().getTopicAIC();
			pojo.mqttFile.formatAIC = configuracion.getMqttPublish().getFormatAIC();
			pojo.mqttFile.topicPIC = configuracion.getMqttPublish().getTopicPIC();
			pojo.mqttFile.formatPIC = configuracion.getMqttPublish().getFormatPIC();
			pojo.mqttFile.topicHist = configuracion.getMqttPublish().getTopicHist();
			pojo.mqttFile.formatHist = configuracion.getMqttPublish().getFormatHist();
			pojo.mqttFile.formatStart = configuracion.getMqttPublish().getFormatStart();
			pojo.mqttFile.formatEnd = configuracion.getMqttPublish().getFormatEnd();
			pojo.mqttFile.separator = configuracion.getMqttPublish().getSeparator();
			pojo.mqttFile.topicSerie = configuracion.getMqttPublish().getTopicSerie();
			pojo.mqttFile.formatSerie = configuracion.getMqttPublish().getFormatSerie();
			pojo.mqttFile.topicConfig = configuracion.getMqttPublish().getTopicConfig();
			
			// Exactly 10 subscription topics are written, each inserted at its own index, matching
			// the 10 read back by setObject.
			for (int i = 0; i < 10; i++) {
				pojo.mqttFile.topic.add(i, configuracion.getMqttSubscribe().getTopic(i));
			}
			
			for (int i = 0; i < 10; i++) {
				pojo.mqttFile.topicSerieSus.add(i, configuracion.getMqttSubscribeSerie().getTopic(i));
			}
		}
		
		// The Saver is returned typed as Object, and setObject expects an Object of this same
		// Saver type.
		return pojo;
		
	}//getObject

	
	/**
	 * el objeto recibido debe ser del tipo Saver. Los datos se procesan uno a uno;
	 * si falla alguno se marca el error y se continua con el resto.
	 * Devuelve 0 si se recupero bien, 1 si el modelo no existe y 2 si el formato
	 * o algun dato es incorrecto.
	 * 
	 */
	public int setObject(Object pojo) {
		
		// modeloCorrecto records whether the saved model was found. error collects failures from
		// every section, so one failure anywhere turns the final result into 2.
		boolean modeloCorrecto = false;
		boolean error = false; 
		
		SingletonConfiguracion configuracion = SingletonConfiguracion.getInstancia();
		
		Saver saver = null;
		
		// A cast failure returns 2 before anything in the configuration has been touched.
		try {
			saver = (Saver) pojo;
		}
		catch (Exception e) {
			return 2;
		}
		
		// Se acepta la diferencia entre modelos -3G y -4G
		if (saver.model.endsWith("-3G"))
			saver.model = saver.model + "/4G";
				
		// The comparison is exact and case-sensitive, after the -3G adjustment above; for example
		// a saved "X-3G" is looked up as "X-3G/4G". The loop does not stop at a match, so
		// setModeloBlanco runs for every matching entry and the last one wins.
		for (DataModel modelo : SingletonModels.getInstancia().getDataModel()) {
			if (modelo.getModeloComp().contentEquals(saver.model)) {				
				configuracion.setModeloBlanco(modelo);
				modeloCorrecto = true;
			}
		}
		
		// With no matching model the method returns 1 before any section is written, so the
		// configuration keeps its previous state.
		if (!modeloCorrecto)
			return 1;
		
		try {
			// The SIM list is read after setModeloBlanco has run. The pin and GPRS flag are always
			// written. The band is written only when its code resolves to a BandasGSM, and the
			// main SIM only when it is 0, 1 or 2; otherwise these two keep their current values.
			if (configuracion.getSims().size() != 0) {
				if (BandasGSM.getBandasGSM(saver.carrier.band) != null)
					configuracion.getSims().get(0).setBandaGSM(BandasGSM.getBandasGSM(saver.carrier.band));
				configuracion.getSims().get(0).setPin(saver.carrier.pin);
				if (saver.carrier.select == 0 || saver.carrier.select == 1 || saver.carrier.select == 2 )
					configuracion.getSims().get(0).setSimPrincipal(saver.carrier.select);
				configuracion.getSims().get(0).setEnableGPRS(saver.carrier.enableGPRS == 1);
			}
		}
		catch (Exception e) {
			error = true;
		}
		
		try {
			// SIMs are paired by index up to the shorter of the two lists: extra entries in the
			// file are ignored, and extra configured SIMs keep their current values. An exception
			// stops the loop with the earlier SIMs already updated.
			for (int i = 0; i < configuracion.getSims().size() && i < saver.sim.size(); i++) {
				configuracion.getSims().get(i).setEnable(saver.sim.get(i).enable == 1);
				configuracion.getSims().get(i).setApn(saver.sim.get(i).apn);
				configuracion.getSims().get(i).setUser(saver.sim.get(i).user);
				configuracion.getSims().get(i).setPassword(saver.sim.get(i).pass);
			}
		}
		catch (Exception e) {
			// Los errores en los datos de las SIM no se marcan como error
		}
		
		try {
			// If saver.mw is null, the first access throws a NullPointerException before any
			// setter runs, so the middleware link is unchanged and the section is flagged as an
			// error.
			configuracion.getMWconnection().setEnable(saver.mw.enable == 1);
			configuracion.getMWconnection().setGrdId(saver.mw.grdid);
			configuracion.getMWconnection().setPassword(saver.mw.pass);
			configuracion.getMWconnection().setUrl(saver.mw.url);
			configuracion.getMWconnection().setPort(saver.mw.port);
			configuracion.getMWconnection().setInactividad(saver.mw.inactivity);
			configuracion.getMWconnection().setRetry(saver.mw.retry);
			configuracion.getMWconnection().setWTime(saver.mw.wtime);
			configuracion.getMWconnection().setSsl(saver.mw.ssl == 1);
			configuracion.getMWconnection().setSni(saver.mw.sni == 1);
		}
		catch (Exception e) {
			error = true;
		}

		try {
			// Serial ports are paired by index like the SIMs. Each numeric code goes back through
			// its enum lookup, and whatever that lookup returns is passed to the setter.
			for (int i = 0; i < configuracion.getSerialPort().size() && i < saver.serialport.size(); i++) {
				configuracion.getSerialPort().get(i).setBaudrate(Baudrate.getBaudrate(saver.serialport.get(i).baudrate));
				configuracion.getSerialPort().get(i).setParidad(Paridad.getParidad(saver.serialport.get(i).paridad));
				configuracion.getSerialPort().get(i).setBitStop(BitStop.getBitStop(saver.serialport.get(i).bitsStop));
				configuracion.getSerialPort().get(i).setBitsDeDatos(BitsDeDatos.getBitsDeDatos(saver.serialport.get(i).dataBits));
				configuracion.getSerialPort().get(i).setControlDeFlujo(ControlDeFlujo.getControlDeFlujo(saver.serialport.get(i).flowControl));
				configuracion.getSerialPort().get(i).setHabCaracterDeFin(saver.serialport.get(i).enableEndChar==1);
				configuracion.getSerialPort().get(i).setCaracterDeFin(saver.serialport.get(i).endChar);
				configuracion.getSerialPort().get(i).setHabTimeout(saver.serialport.get(i).enableTimeout==1);
				configuracion.getSerialPort().get(i).setTimeout(saver.serialport.get(i).timeout);
			}
		}
		catch (Exception e) {
			error = true;
		}
		
		try {
			// Digital inputs are paired by index up to the shorter list, so a file written for a
			// model with fewer inputs leaves the remaining inputs as they are.
			for (int i = 0; i < configuracion.getEntradasDigitales().size() && i < saver.input.size(); i++) {
				configuracion.getEntradasDigitales().get(i).setAntirrebote(saver.input.get(i).antideb);
				configuracion.getEntradasDigitales().get(i).setDivisorContador(saver.input.get(i).divisor);
				configuracion.getEntradasDigitales().get(i).setTipoDIO(TipoDIreversible.getTipoDIreversible(saver.input.get(i).tipoIO));
			}
		}
		catch (Exception e) {
			error = true;
		}
		
		try {
			// Analog inputs are paired by index up to the shorter list; the type code is converted
			// with getTipoEntradaAnalogicas before it is set.
			for (int i = 0; i < configuracion.getEntradasAnalogicas().size() && i < saver.analog.size(); i++) {
				configuracion.getEntradasAnalogicas().get(i).setTipoEntrada(TipoEntradaAnalogica.getTipoEntradaAnalogicas(saver.analog.get(i).type));
				configuracion.getEntradasAnalogicas().get(i).setCalentamiento(saver.analog.get(i).smartWarmUp == 1);
				configuracion.getEntradasAnalogicas().get(i).setTiempoCalentamiento(saver.analog.get(i).warmUp);
			}
		}
		catch (Exception e) {
			error = true;
		}
		
		try {
			// The channel list is replaced, not merged: it is cleared first and rebuilt entirely
			// from the file. A null list in the file leaves no digital input channels and does not
			// count as an error.
			configuracion.getChannelDigitalInputs().clear();
			if (saver.chinput != null) {
				for (int i = 0; i < saver.chinput.size(); i++) {
					configuracion.getChannelDigitalInputs().add(new ChannelDigitalInputs("I"+(i+1),i+1));
					configuracion.getChannelDigitalInputs().get(i).setSource(saver.chinput.get(i).source);
					// An unknown source-type code makes the lookup return null. The channel then
					// falls back to SOURCE_DIGITALINPUT without setting the error flag.
					TipoSourceEntradaDigital source = TipoSourceEntradaDigital.getTipoSourceEntradaDigital(saver.chinput.get(i).tipoSource);
					if (source != null)
						configuracion.getChannelDigitalInputs().get(i).setTipoSource(source);
					else 
						configuracion.getChannelDigitalInputs().get(i).setTipoSource(TipoSourceEntradaDigital.SOURCE_DIGITALINPUT);
					configuracion.getChannelDigitalInputs().get(i).setReportsByChange(saver.chinput.get(i).enableRepByChange == 1);
					configuracion.getChannelDigitalInputs().get(i).setEnableReportsByTime(saver.chinput.get(i).enableRepByTime == 1);
					configuracion.getChannelDigitalInputs().get(i).setReportsByTime(saver.chinput.get(i).repByTime);
					configuracion.getChannelDigitalInputs().get(i).setHistoricalByChange(saver.chinput.get(i).enableHistByChange == 1);
					// The inner try contains a failure to set the SMS flag on this channel: the
					// flag becomes false, the error flag is not set, and the loop goes on to the
					// next channel.
					try {
						configuracion.getChannelDigitalInputs().get(i).setHistoricalByChangeSms(saver.chinput.get(i).enableHistByChangeSms == 1);
					}
					catch (Exception e) {
						configuracion.getChannelDigitalInputs().get(i).setHistoricalByChangeSms(false);
					}
				}
			}
		}
		catch (Exception e) {
			error = true;
		}
		
		try {
			// Output channels are rebuilt the same way, named "O1", "O2" and so on, and an unknown
			// source-type code falls back to SOURCE_DIGITALOUTPUT.
			configuracion.getChannelDigitalOutputs().clear();
			if (saver.choutput != null) {
				for (int i = 0; i < saver.choutput.size(); i++) {
					configuracion.getChannelDigitalOutputs().add(new ChannelDigitalOutputs("O"+(i+1),i+1));
					configuracion.getChannelDigitalOutputs().get(i).setSource(saver.choutput.get(i).source);
					TipoSourceSalidaDigital source = TipoSourceSalidaDigital.getTipoSourceSalidaDigital(saver.choutput.get(i).tipoSource);
					if (source != null)
						configuracion.getChannelDigitalOutputs().get(i).setTipoSource(source);
					else 
						configuracion.getChannelDigitalOutputs().get(i).setTipoSource(TipoSourceSalidaDigital.SOURCE_DIGITALOUTPUT);
					configuracion.getChannelDigitalOutputs().get(i).setReportsByChange(saver.choutput.get(i).enableRepByChange == 1);
					configuracion.getChannelDigitalOutputs().get(i).setEnableReportsByTime(saver.choutput.get(i).enableRepByTime == 1);
					configuracion.getChannelDigitalOutputs().get(i).setReportsByTime(saver.choutput.get(i).repByTime);
					configuracion.getChannelDigitalOutputs().get(i).setHistoricalByChange(saver.choutput.get(i).enableHistByChange == 1);
					// Same fallback as for inputs: a failure here sets the SMS flag to false and
					// does not count as an error.
					try {
						configuracion.getChannelDigitalOutputs().get(i).setHistoricalByChangeSms(saver.choutput.get(i).enableHistByChangeSms == 1);
					}
					catch (Exception e) {
						configuracion.getChannelDigitalOutputs().get(i).setHistoricalByChangeSms(false);
					}
				}
			}
		}
		catch (Exception e) {
			error = true;
		}
		
		
		try {
			// Analog channels are cleared and rebuilt from the file, named "AN1", "AN2" and so on,
			// with numbers starting at 1.
			configuracion.getChannelAnalogInputs().clear();
			if (saver.chanalog != null) {
				for (int i = 0; i < saver.chanalog.size(); i++) {
					configuracion.getChannelAnalogInputs().add(new ChannelAnalogInputs("AN"+(i+1),i+1));
					configuracion.getChannelAnalogInputs().get(i).setSource(saver.chanalog.get(i).source);
					TipoSourceEntradaAnalogica source = TipoSourceEntradaAnalogica.getTipoSourceEntradaAnalogica(saver.chanalog.get(i).tipoSource);
					if (source != null)
						configuracion.getChannelAnalogInputs().get(i).setTipoSource(source);
					else 
						configuracion.getChannelAnalogInputs().get(i).setTipoSource(TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT);
					
					// enableRepByChange is passed through unchanged, mirroring getObject, which
					// stores getRepChangeHab without converting it.
					configuracion.getChannelAnalogInputs().get(i).setRepChangeHab(saver.chanalog.get(i).enableRepByChange);
					configuracion.getChannelAnalogInputs().get(i).setReportsPorcentaje(saver.chanalog.get(i).repByChange);
					configuracion.getChannelAnalogInputs().get(i).setRepTimeHab(saver.chanalog.get(i).enableRepByTime==1);
					configuracion.getChannelAnalogInputs().get(i).setRepTiempo(saver.chanalog.get(i).repByTime);
					configuracion.getChannelAnalogInputs().get(i).setHistAlarmHab(saver.chanalog.get(i).enableHistByAlarm == 1);
					configuracion.getChannelAnalogInputs().get(i).setHistAlarmMax(saver.chanalog.get(i).maximum);
					configuracion.getChannelAnalogInputs().get(i).setHistAlarmMin(saver.chanalog.get(i).minimum);
					configuracion.getChannelAnalogInputs().get(i).setHistAlarmHist(saver.chanalog.get(i).hysteresis);
					configuracion.getChannelAnalogInputs().get(i).setHistAlarmMaxDO(saver.chanalog.get(i).max_on);
					configuracion.getChannelAnalogInputs().get(i).setHistAlarmMinDO(saver.chanalog.get(i).min_on);
					configuracion.getChannelAnalogInputs().get(i).setHistTimeTime(saver.chanalog.get(i).histTimeLapse);
					configuracion.getChannelAnalogInputs().get(i).setHistMaxHab(saver.chanalog.get(i).histMaximum==1);
					configuracion.getChannelAnalogInputs().get(i).setHistMinHab(saver.chanalog.get(i).histMinimum==1);
					configuracion.getChannelAnalogInputs().get(i).setHistTimeHab(saver.chanalog.get(i).histCurrent==1);
					configuracion.getChannelAnalogInputs().get(i).setHistAverageHab(saver.chanalog.get(i).histAverage==1);
					// A failure setting the SMS alarm flag sets it to false without setting the
					// error flag.
					try {
						configuracion.getChannelAnalogInputs().get(i).setHistAlarmSmsHab(saver.chanalog.get(i).enableHistByAlarmSms == 1);
					}
					catch (Exception e) {
						configuracion.getChannelAnalogInputs().get(i).setHistAlarmSmsHab(false);
					}
				}
			}
		}
		catch (Exception e) {
			error = true;
		}
		
		
		try {
			// Pulse channels are rebuilt as "PI1", "PI2" and so on; an unknown source-type code
			// falls back to SOURCE_DIGITALINPUT.
			configuracion.getChannelPulseInputs().clear();
			if (saver.chpulse != null) {
				for (int i = 0; i < saver.chpulse.size(); i++) {
					configuracion.getChannelPulseInputs().add(new ChannelPulseInputs("PI"+(i+1),i+1));
					configuracion.getChannelPulseInputs().get(i).setSource(saver.chpulse.get(i).source);
					TipoSourceEntradaPulsos source = TipoSourceEntradaPulsos.getTipoSourceEntradaPulsos(saver.chpulse.get(i).tipoSource);
					if (source != null)
						configuracion.getChannelPulseInputs().get(i).setTipoSource(source);
					else 
						configuracion.getChannelPulseInputs().get(i).setTipoSource(TipoSourceEntradaPulsos.SOURCE_DIGITALINPUT);
					
					configuracion.getChannelPulseInputs().get(i).setHabRepByCount(saver.chpulse.get(i).enableRepByChange == 1);
					configuracion.getChannelPulseInputs().get(i).setRepByCount(saver.chpulse.get(i).repByCount);
					configuracion.getChannelPulseInputs().get(i).setHabRepByTime(saver.chpulse.get(i).enableRepByTime == 1);
					configuracion.getChannelPulseInputs().get(i).setRepByTime(saver.chpulse.get(i).repByTime);
					configuracion.getChannelPulseInputs().get(i).setHabHistTimeTime(saver.chpulse.get(i).enableHistByTime == 1);
					configuracion.getChannelPulseInputs().get(i).setHistTimeTime(saver.chpulse.get(i).histByTime);
					configuracion.getChannelPulseInputs().get(i).setHistTimeReset(saver.chpulse.get(i).histResetCounter == 1);
				}
			}
		}
		catch (Exception e) {
			error = true;
		}
		
		
		/**
		 * Si no hay datos de modbus se usan los valores por defecto
		 */
		try {
			if (saver.modbus != null) {
				// Both modes go through the SelectSerial lookup. enable2 holds the value derived
				// in getObject, so a -1 stored in the configuration comes back as 0 or 1 after a
				// save and load.
				configuracion.getGeneralMB().setMode(0, SelectSerial.getSelectSerial(saver.modbus.enable));
				configuracion.getGeneralMB().setMode(1, SelectSerial.getSelectSerial(saver.modbus.enable2));
				configuracion.getGeneralMB().setMBType(MBType.getMBType(saver.modbus.type));
				configuracion.getGeneralMB().setTimeBetweenPoll(saver.modbus.timeBetweenPoll);
				configuracion.getGeneralMB().setTimeout(saver.modbus.timeout);
				configuracion.getGeneralMB().setRetry(saver.modbus.retry);
				configuracion.getGeneralMB().setMaxLongQry(saver.modbus.maxRegQlen);
				configuracion.getGeneralMB().setMaxLongQryBits(saver.modbus.maxBitsQlen);
			}else{
				// The defaults come from a freshly built GeneralMB, copied field by field into the
				// existing object. The configuration keeps its own GeneralMB instance and only its
				// values are reset.
				GeneralMB generalMB = new GeneralMB();
				configuracion.getGeneralMB().setMode(0, generalMB.getMode(0));
				configuracion.getGeneralMB().setMode(1, generalMB.getMode(1));
				configuracion.getGeneralMB().setMBType(generalMB.getMBType());
				configuracion.getGeneralMB().setRetry(generalMB.getRetry());
				configuracion.getGeneralMB().setTimeBetweenPoll(generalMB.getTimeBetweenPoll());
				configuracion.getGeneralMB().setTimeout(generalMB.getTimeout());
				configuracion.getGeneralMB().setMaxLongQry(generalMB.getMaxLongQry());
				configuracion.getGeneralMB().setMaxLongQryBits(generalMB.getMaxLongQryBits());
			}
				
		}
		catch (Exception e) {
			error = true;
		}
		
		
		
		try {
			// Queries are cleared and rebuilt, each created with its saved reference before the
			// other fields are set; a null list leaves no queries.
			configuracion.getQueries().clear();
			if (saver.queries != null) {
				for (int i = 0; i < saver.queries.size(); i++) {
					configuracion.getQueries().add(new Queries(saver.queries.get(i).reference));
					configuracion.getQueries().get(i).setSlaveId(saver.queries.get(i).slaveId);
					configuracion.getQueries().get(i).setCommandMB(ComandosMB.getComandosMB(saver.queries.get(i).command));
					configuracion.getQueries().get(i).setAddress(saver.queries.get(i).address);
					configuracion.getQueries().get(i).setOffset(saver.queries.get(i).offset);
					configuracion.getQueries().get(i).setVarType(VarTypes.getVarTypes(saver.queries.get(i).varType));
					configuracion.getQueries().get(i).setInvertido(saver.queries.get(i).swapped == 1);
					configuracion.getQueries().get(i).setMuliplicador(saver.queries.get(i).multi);
				}
			}
		}
		catch (Exception e) {
			error = true;
		}
		
		try {
			// The global recipient list is rebuilt before the messages, because the message
			// section below links each message to objects in this rebuilt list.
			configuracion.getDestinatariosSMS().clear();
			if (saver.recipients != null) {
				for (int i = 0; i < saver.recipients.size(); i++) {
					configuracion.getDestinatariosSMS().add(new DestinatarioSMS());
					configuracion.getDestinatariosSMS().get(i).setName(saver.recipients.get(i).name);
					configuracion.getDestinatariosSMS().get(i).setNumber(saver.recipients.get(i).number);
				}
			}
		}
		catch (Exception e) {
			error = true;
		}
				
		try {
			configuracion.getMensajesSMS().clear();
			if (saver.messages != null) {
				for (int i = 0; i < saver.messages.size(); i++) {
					// Each message starts as a new MensajeSMS appended at index i; its input type
					// is set before the other fields are copied.
					configuracion.getMensajesSMS().add(new MensajeSMS());
					
					configuracion.getMensajesSMS().get(i).setTipoEntrada(TipoEntradaSalida.getTipoEntradaSalida(saver.messages.get(i).InputType));
					
					configuracion.getMensajesSMS().get(i).setNombre(saver.messages.get(i).name);
					configuracion.getMensajesSMS().get(i).setDecimales(saver.messages.get(i).decimals);
					configuracion.getMensajesSMS().get(i).setEntrada(saver.messages.get(i).input);
					configuracion.getMensajesSMS().get(i).setEscalado(ScaledType.getScaledType(saver.messages.get(i).scaled));
					configuracion.getMensajesSMS().get(i).setMensaje(saver.messages.get(i).message);
					configuracion.getMensajesSMS().get(i).setPuntoA(saver.messages.get(i).aPoint);
					configuracion.getMensajesSMS().get(i).setPuntoB(saver.messages.get(i).bPoint);
					configuracion.getMensajesSMS().get(i).setTipoHistorico(saver.messages.get(i).historicalType);
					try {
						// Each saved recipient pair is searched for in the global list, and it
						// matches only when both name and number are equal. The global object
						// itself is added, so a later edit to a recipient shows up in every
						// message that uses it. For example, a saved pair with no matching global
						// entry is dropped silently, and two identical global entries add the
						// recipient twice.
						configuracion.getMensajesSMS().get(i).getDestinatario().clear();
						if (saver.messages.get(i).recipients != null) {
							for (int x = 0; x < saver.messages.get(i).recipients.size(); x++) {
								for (DestinatarioSMS destinatarioSMS : configuracion.getDestinatariosSMS()) {
									if (destinatarioSMS.getName().contentEquals(saver.messages.get(i).recipients.get(x).name) && destinatarioSMS.getNumber().contentEquals(saver.messages.get(i).recipients.get(x).number))
										configuracion.getMensajesSMS().get(i).getDestinatario().add(destinatarioSMS);							
								}
							}
						}
					}
					catch (Exception e) {
						// A failure while linking recipients sets the error flag, but the message
						// stays in the list with the fields already set.
						error = true;
					}
				}
			}
		}
		catch (Exception e) {
			error = true;
		}
		
		try {
			// The scheduler needs all 8 entries. With only 5, get(5) throws an
			// ArrayIndexOutOfBoundsException after slots 0 to 4 have been set, and the section is
			// flagged as an error.
			if (saver.scheduler != null) {
				for (int i = 0; i < 8; i++) {
					configuracion.setClockScheduler(i, Horarios.getHorarios(saver.scheduler.get(i).hour));
				}
			}
		}
		catch (Exception e) {
			error = true;
		}		 
		 
		
		try {
			// A null slave section keeps the current Modbus slave settings and is not counted as
			// an error.
			if (saver.slave != null) {
				configuracion.getGeneralMBSlave().setMBType(MBType.getMBType(saver.slave.mbtype));
				configuracion.getGeneralMBSlave().setId(saver.slave.id);
				configuracion.getGeneralMBSlave().setException(saver.slave.exception == 1);
				configuracion.getGeneralMBSlave().setVar32bitsInv(saver.slave.var32bitsInv == 1);
				configuracion.getGeneralMBSlave().setBridge(saver.slave.bridge == 1);
			}
		}
		catch (Exception e) {
			error = true;
		}

		try {
			// getObject never fills selectMWSerialPort, so a Saver produced by getObject leaves
			// dataMW unchanged; only a Saver that carries this field updates it.
			if (saver.selectMWSerialPort != null) {
				configuracion.setDataMW(saver.selectMWSerialPort.dataMW);
			}
		}
		catch (Exception e) {
			error = true;
		}

		
		try {
			// SNMP settings are applied only when the file has them, which getObject arranges only
			// for models with SNMP support; otherwise the current SNMP settings stay.
			if (saver.snmpFile != null) {
				configuracion.getSnmpConfig().setEnable(saver.snmpFile.enable == 1);
				configuracion.getSnmpConfig().setEnableTrap(saver.snmpFile.enableTrap == 1);
				configuracion.getSnmpConfig().setIpManager1(saver.snmpFile.ipManager1);
				configuracion.getSnmpConfig().setIpManager2(saver.snmpFile.ipManager2);
				configuracion.getSnmpConfig().setReadCommunity(saver.snmpFile.readCommunity);
				configuracion.getSnmpConfig().setWriteCommunity(saver.snmpFile.writeCommunity);
				configuracion.getSnmpConfig().setTrapCommunity(saver.snmpFile.trapCommunity);
			}
		}
		catch (Exception e) {
			error = true;
		}
		
		try {
			// MQTT settings are applied only when present. Each subscription list must hold at
			// least 10 topics; a shorter one throws after the connection and publish settings have
			// been applied, and the section is flagged as an error.
			if (saver.mqttFile != null) {
				configuracion.getMqttCnx().setEnable(saver.mqttFile.enable == 1);
				configuracion.getMqttCnx().setHost(saver.mqttFile.host);
				configuracion.getMqttCnx().setPort(saver.mqttFile.port);
				configuracion.getMqttCnx().setEnc(EncrypMQTT.getEncrypMQTT(saver.mqttFile.enc));
				configuracion.getMqttCnx().setClientId(saver.mqttFile.clientId);
				configuracion.getMqttCnx().setUser(saver.mqttFile.user);
				configuracion.getMqttCnx().setPass(saver.mqttFile.pass);
				configuracion.getMqttCnx().setKa(saver.mqttFile.ka);
				
				configuracion.getMqttPublish().setTopicDIC(saver.mqttFile.topicDIC);
				configuracion.getMqttPublish().setFormatDIC(saver.mqttFile.formatDIC);
				configuracion.getMqttPublish().setTopicDOC(saver.mqttFile.topicDOC);
				configuracion.getMqttPublish().setFormatDOC(saver.mqttFile.formatDOC);
				configuracion.getMqttPublish().setTopicAIC(saver.mqttFile.topicAIC);
				configuracion.getMqttPublish().setFormatAIC(saver.mqttFile.formatAIC);
				configuracion.getMqttPublish().setTopicPIC(saver.mqttFile.topicPIC);
				configuracion.getMqttPublish().setFormatPIC(saver.mqttFile.formatPIC);
				configuracion.getMqttPublish().setTopicHist(saver.mqttFile.topicHist);
				configuracion.getMqttPublish().setFormatHist(saver.mqttFile.formatHist);
				configuracion.getMqttPublish().setFormatStart(saver.mqttFile.formatStart);
				configuracion.getMqttPublish().setFormatEnd(saver.mqttFile.formatEnd);
				configuracion.getMqttPublish().setSeparator(saver.mqttFile.separator);
				configuracion.getMqttPublish().setTopicSerie(saver.mqttFile.topicSerie);
				configuracion.getMqttPublish().setFormatSerie(saver.mqttFile.formatSerie);
				configuracion.getMqttPublish().setTopicConfig(saver.mqttFile.topicConfig);
				
				for (int i = 0; i < 10; i++) {
					configuracion.getMqttSubscribe().setTopic(i, saver.mqttFile.topic.get(i));
				}
				
				for (int i = 0; i < 10; i++) {
					configuracion.getMqttSubscribeSerie().setTopic(i, saver.mqttFile.topicSerieSus.get(i));
				}
				
			}
		}
		catch (Exception e) {
			error = true;
		}
		
		// Any section that failed makes the result 2, even though every section that succeeded has
		// already been written to the configuration. 0 means every section loaded without error.
		if (error)
			return 2;
		else
			return 0;
		
	}

	
}
