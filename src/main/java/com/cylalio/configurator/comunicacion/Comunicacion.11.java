package com.cylalio.configurator.comunicacion;

import com.cylalio.configurator.comunicacion.interprete.Comando;
import com.cylalio.configurator.comunicacion.interprete.Parser;

import javax.swing.Timer;

/**
 * Clase que controla la comunicación con el dispositivo, desde la
 * lectura de la configuración existente hasta el envío de la nueva configuración.
 * Cuenta con varios timers que implementan máquinas de estado para realizar las
 * etapas de comunicación con el dispositivo. Para poder leer y guardar la configuración
 * en el dispositivo, cuenta con un parser con el diccionario de comandos.
 */
public class Comunicacion {

	private MaquinaComunicacion canal;
	private Parser parser;
	Comando cmdTCP;
	Comando cmdMODBUS;
	/**
	 * There is one javax.swing.Timer per state machine. In this constructor each is assigned
	 * exactly once and none is started.
	 */
	private Timer timerWifi;
	private Timer timerEscritura;
	private Timer timerLectura;
	private Timer timerMonitoreo;
	private Timer timerBorradoRegistros;
	private Timer timerPuestaEnHora;
	private Timer timerCambioDeBanda;
	private Timer timerEnvioContador;
	private Timer timerEnvioAnalog;
	private Timer timerEnvioSalida;
	private Timer timerRecepcionHistoricos;
	private Timer timerEnvioActivacionAnalogica;
	private Timer timerModificarEstadoModem;
	private Timer timerEnviarValorCalibracion;
	private Timer timerLecturaWifi;

	/**
	 * En el constructor se inicializa el parser, se arma el diccionario de comandos
	 * y se crean los timers que realizan la máquina de estados para la lectura y escritura de
	 * los comandos.
	 *
	 * @param canal No se instancia el canal/medio de comunicación a utilizar sino que
	 * se utiliza el recibido como parámetro
	 */
	public Comunicacion (MaquinaComunicacion canal) {
		// A null canal is stored without any check. The constructor then throws
		// NullPointerException when it registers the parser on the channel.
		this.canal=canal;
		// The parser receives a reference to this object while the constructor is still running.
		// At that point cmdTCP, cmdMODBUS and every timer are still null, because they are
		// assigned further down. The dictionary is also still empty at that point.
		this.parser = new Parser(this);
		Comando cmd;
		Comando scmd;

		// The dictionary is a tree. The int is the nesting depth: 0 for a top-level command passed
		// to parser.addComando, 1 for a group inside it, 2 for a field. The third argument carries
		// the Leer... and ..._set names, and the fourth the Escribir... and ..._get names. A null
		// means the entry has no name on that side, as MODEL here has none in the fourth position.
		cmd = new Comando("MODEL", 0, "LeerMODEL",null);
		cmd.addSubComando(new Comando("mod", 2,"Modelo_setModelo",null));
		cmd.addSubComando(new Comando("snm", 2,"Modelo_setSerial",null));
		cmd.addSubComando(new Comando("vsw", 2,"Modelo_setVerSoft",null));
		cmd.addSubComando(new Comando("vhw", 2,"Modelo_setVerHard",null));
		cmd.addSubComando(new Comando("ime", 2,"Modelo_setImei",null));
		cmd.addSubComando(new Comando("msn", 2,"Modelo_setModemSN",null));
		cmd.addSubComando(new Comando("mvs", 2,"Modelo_setModemVS",null));
		cmd.addSubComando(new Comando("mtp", 2,"Modelo_setModemType",null));
		cmd.addSubComando(new Comando("vbf", 2,"Modelo_setVerBaseSoft",null));
		// Every top-level name registered in this constructor is distinct. Sub-command names
		// repeat across parents (S, AI, Q, psw, val, tps, ftp, crc, tmn), but within any single
		// parent every name is distinct.
		this.parser.addComando(cmd);

		cmd = new Comando("SERIAL", 0,"LeerSERIAL","EscribirSERIAL");
		// A depth-1 group may have a null third argument while its parent has one, as COM does
		// here. The same holds for S under SIM, DI, IO and the AI groups under ANALOG and ANALOG2.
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

		cmd = new Comando("SIM", 0, "LeerSIM","EscribirSIM");
		// The group name S is used again under SMS, with different handler names (LeerM,
		// EscribirM). The field name psw also appears under IDENT.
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

		cmd = new Comando("IDENT", 0,"LeerIDENT","EscribirIDENT");
		cmd.addSubComando(new Comando("idi", 2,"Ident_setGrdId","Ident_getGrdId"));
		cmd.addSubComando(new Comando("psw", 2,"Ident_setPassword","Ident_getPassword"));
		this.parser.addComando(cmd);

		// The TCP entry is kept in a field as well as registered, so code in this package can
		// reach it directly after construction. The field and the parser hold the same Comando
		// object, so a change through one is seen through the other.
		this.cmdTCP = new Comando("TCP", 0, "LeerMW", "EscribirMW");
		this.cmdTCP.addSubComando(new Comando("ecx", 2,"MWconnection_setEnable","MWconnection_getEnable"));
		this.cmdTCP.addSubComando(new Comando("url", 2,"MWconnection_setUrl","MWconnection_getUrl"));
		this.cmdTCP.addSubComando(new Comando("prt", 2,"MWconnection_setPort","MWconnection_getPort"));
		this.cmdTCP.addSubComando(new Comando("inc",2,"MWconnection_setInactividad","MWconnection_getInactividad"));
		this.cmdTCP.addSubComando(new Comando("rty", 2,"MWconnection_setRetry","MWconnection_getRetry"));
		this.cmdTCP.addSubComando(new Comando("sni", 2,"MWconnection_setSNI","MWconnection_getSNI"));
		this.parser.addComando(this.cmdTCP);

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

		cmd = new Comando("ANALOG", 0,"LeerANALOG","EscribirANALOG");
		scmd = new Comando("AI", 1,null,"EscribirAI");
		scmd.addSubComando(new Comando("itp", 2,"AnalogInputs_setTipoEntrada","AnalogInputs_getTipoEntrada"));
		scmd.addSubComando(new Comando("uni", 2,"AnalogInputs_setUnidad","AnalogInputs_getUnidad"));
		
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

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

		cmd = new Comando("BAND", 0, "LeerBAND", "EscribirBAND");
		cmd.addSubComando(new Comando("bnd", 2,"Banda_setEnable","Banda_getEnable"));
		this.parser.addComando(cmd);

		// Like CLEARCH, SAVE, OUTPUT, PULSE, HISTSTOP, CLEARSMS and ONAI, RESET has null as its
		// top-level reading-side name.
		cmd = new Comando("RESET", 0, null, "EscribirRESET");
		cmd.addSubComando(new Comando("rst", 2,null,"Reset_getEnable"));
		this.parser.addComando(cmd);

		cmd = new Comando("MBTCP", 0, "LeerMBTCP", "EscribirMBTCP");
		cmd.addSubComando(new Comando("url", 2,"Mbtcp_setUrl","Mbtcp_getUrl"));
		cmd.addSubComando(new Comando("prt", 2,"Mbtcp_setPort","Mbtcp_getPort"));
		this.parser.addComando(cmd);
		
		// Like cmdTCP, the MODBUS entry is both registered and kept in a field, and both refer to
		// the same object.
		this.cmdMODBUS = new Comando("MODBUS", 0, "LeerMODBUS", "EscribirMODBUS");
		this.cmdMODBUS.addSubComando(new Comando("smd", 2,"Modbus_setEnable","Modbus_getEnable"));
		this.cmdMODBUS.addSubComando(new Comando("mod", 2,"Modbus_setModo","Modbus_getModo"));
		this.cmdMODBUS.addSubComando(new Comando("tou", 2,"Modbus_setTimeout","Modbus_getTimeout"));
		this.cmdMODBUS.addSubComando(new Comando("ret", 2,"Modbus_setRetry","Modbus_getRetry"));
		this.cmdMODBUS.addSubComando(new Comando("tec", 2,"Modbus_setTimeQuery","Modbus_getTimeQuery"));
		// Among the MODBUS fields, rem has only a writing-side name (Modbus_getRemoveQueries).
		// Every other field here has names on both sides.
		this.cmdMODBUS.addSubComando(new Comando("rem", 2,null,"Modbus_getRemoveQueries"));
		this.cmdMODBUS.addSubComando(new Comando("mql", 2,"Modbus_setMaximaLongQry","Modbus_getMaximaLongQry"));
		this.cmdMODBUS.addSubComando(new Comando("mbl", 2,"Modbus_setMaximaLongQryBits","Modbus_getMaximaLongQryBits"));
		this.parser.addComando(this.cmdMODBUS);

		cmd = new Comando("QUERY", 0, "LeerQUERY", "EscribirQUERY");
		scmd = new Comando("Q", 1, "LeerQ","EscribirQ");
		scmd.addSubComando(new Comando("idt", 2, "Query_setSlaveID","Query_getSlaveID"));
		scmd.addSubComando(new Comando("add", 2, "Query_setAddr","Query_getAddr"));
		scmd.addSubComando(new Comando("off", 2, "Query_setOffset","Query_getOffset"));
		scmd.addSubComando(new Comando("typ", 2, "Query_setVariable","Query_getVariable"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		// QUERYF reuses the group name Q and the same Query_ handler names as QUERY for idt, add,
		// off and typ, then adds mul and inv. Only the group's own names (LeerQF, EscribirQF
		// versus LeerQ, EscribirQ) differ between the two.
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

		cmd = new Comando("CLEARCH", 0, null, "EscribirCLEARCH");
		cmd.addSubComando(new Comando("cli", 2, null,"Clearch_getEnable"));
		cmd.addSubComando(new Comando("clo", 2, null,"Clearch_getModo"));
		cmd.addSubComando(new Comando("cla", 2, null,"Clearch_getTimeout"));
		cmd.addSubComando(new Comando("clp", 2, null,"Clearch_getRetry"));
		this.parser.addComando(cmd);

		cmd = new Comando("SAVE", 0, null, "EscribirSAVE");
		cmd.addSubComando(new Comando("cfg", 2, null,"Save_getGuardar"));
		this.parser.addComando(cmd);

		// The AI group here carries EscribirAI2, not EscribirAI as under ANALOG, and the AI group
		// under ONAI carries EscribirSensorAI. The name AI alone therefore does not decide the
		// handler. The reading-side name here (LeerANALOGIN2) also differs from the tag ANALOG2.
		cmd = new Comando("ANALOG2", 0,"LeerANALOGIN2","EscribirANALOGIN2");
		scmd = new Comando("AI", 1,null,"EscribirAI2");
		scmd.addSubComando(new Comando("int", 2,"AnalogInputs2_setCalentamiento","AnalogInputs2_getCalentamiento"));
		scmd.addSubComando(new Comando("ton", 2,"AnalogInputs2_setTiempoCal","AnalogInputs2_getTiempoCal"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		cmd = new Comando("DEVOFF", 0, "LeerDEVOFF", "EscribirDEVOFF");
		cmd.addSubComando(new Comando("val", 2, "DevOff_setDevOff","DevOff_getDevOff"));
		this.parser.addComando(cmd);

		// Like MODEL, ANB, PLB, OPB, IPB, HISTDOWN, STATUSMDM, WIFIST, SCANWIFI, CONNECT2 and the
		// CRC and KEYPASS entries, CONNECT has null as its writing-side name, both at top level
		// and on every field.
		cmd = new Comando("CONNECT", 0,"LeerCONNECT", null);
		cmd.addSubComando(new Comando("sas", 2,"Connect_setSimSeleccionado", null));
		cmd.addSubComando(new Comando("ssa", 2,"Connect_setSim1State", null));
		cmd.addSubComando(new Comando("ssb", 2,"Connect_setSim2State", null));
		cmd.addSubComando(new Comando("str", 2,"Connect_setRedState", null));
		cmd.addSubComando(new Comando("grs", 2,"Connect_setGprsState", null));
		cmd.addSubComando(new Comando("tcp", 2,"Connect_setTcpState", null));
		cmd.addSubComando(new Comando("snl", 2,"Connect_setSignal", null));
		this.parser.addComando(cmd);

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

		// Within HIST, del has only a writing-side name, while hst and clk have only reading-side
		// names. One tag therefore carries fields for both directions.
		cmd = new Comando("HIST", 0, "LeerHIST", "EscribirHIST");
		cmd.addSubComando(new Comando("del", 2, null,"Hist_getDeleteHistoricos"));
		cmd.addSubComando(new Comando("hst", 2, "Hist_setCantidadHistoricos",null));
		cmd.addSubComando(new Comando("clk", 2, "Hist_setHora",null));
		this.parser.addComando(cmd);

		cmd = new Comando("OUTPUT", 0, null, "EscribirOUTPUT");
		cmd.addSubComando(new Comando("val", 2, null,null));
		this.parser.addComando(cmd);

		cmd = new Comando("PULSE", 0, null, "EscribirPULSE");
		cmd.addSubComando(new Comando("val", 2, null,null));
		this.parser.addComando(cmd);

		cmd = new Comando("HISTSTOP", 0, null, "EscribirHISTSTOP");
		cmd.addSubComando(new Comando("qty", 2, "HistStop_setCantidad",null));
		this.parser.addComando(cmd);

		cmd = new Comando("HISTDOWN", 0, "LeerHISTDOWN", null);
		cmd.addSubComando(new Comando("hst", 2, "HistDown_setHistorico",null));
		this.parser.addComando(cmd);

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

		cmd = new Comando("WTIME", 0, "LeerWTIME", "EscribirWTIME");
		cmd.addSubComando(new Comando("val", 2, "Wtime_setEnable",	"Wtime_getEnable"));
		this.parser.addComando(cmd);
		
		cmd = new Comando("ONAI", 0, null, "EscribirONAI");
		scmd = new Comando("AI", 1, null, "EscribirSensorAI");
		scmd.addSubComando(new Comando("val", 2, null,"EscribirSensorAI_getEstado"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);
		
		cmd = new Comando("ONMDM", 0, "LeerONMDM", "EscribirONMDM");
		cmd.addSubComando(new Comando("val", 2, "Onmdm_setEnable",	null));
		this.parser.addComando(cmd);

		cmd = new Comando("CALIB", 0, "LeerCALIB", "EscribirCALIB");
		// The CH group has a reading-side name but a null writing-side name, even though its
		// parent CALIB has both. Every CH field has only a reading-side name.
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

		cmd = new Comando("TXTIME", 0, "LeerTXTIME", "EscribirTXTIME");
		scmd = new Comando("TM", 1, "LeerTxtimeTM", "EscribirTxtimeTM");
		scmd.addSubComando(new Comando("tim", 2, "Txtime_setTime","Txtime_getTime"));
		cmd.addSubComando(scmd);
		this.parser.addComando(cmd);

		cmd = new Comando("SLAVE", 0,"LeerSLAVE","EscribirSLAVE");
		cmd.addSubComando(new Comando("idt", 2,"Slave_setId","Slave_getId"));
		cmd.addSubComando(new Comando("mod", 2,"Slave_setMode","Slave_getMode"));
		cmd.addSubComando(new Comando("exc", 2,"Slave_setExcep","Slave_getExcep"));
		cmd.addSubComando(new Comando("ord", 2,"Slave_setOrder","Slave_getOrder"));
		cmd.addSubComando(new Comando("bri", 2,"Slave_setBridge","Slave_getBridge"));
		this.parser.addComando(cmd);
		
		cmd = new Comando("PSMW", 0,"LeerPSMW","EscribirPSMW");
		cmd.addSubComando(new Comando("ptr", 2,"DatosMW_setPuerto","DatosMW_getPuerto"));
		this.parser.addComando(cmd);
		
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
		
		cmd = new Comando("NETOP", 0,"LeerNetop","EscribirNetop");
		cmd.addSubComando(new Comando("tif", 2,"Netop_setOpcion","Netop_getOpcion"));
		this.parser.addComando(cmd);
		
		cmd = new Comando("CONNECT2", 0,"LeerCONNECT2", null);
		cmd.addSubComando(new Comando("set", 2,"Connect2_setEstadoEthernet", null));
		cmd.addSubComando(new Comando("swf", 2,"Connect2_setEstadoWifi", null));
		cmd.addSubComando(new Comando("mcx", 2,"Connect2_setMedioConexion", null));
		this.parser.addComando(cmd);
		
		cmd = new Comando("SNMP", 0, "LeerSNMP", "EscribirSNMP");
		cmd.addSubComando(new Comando("esc", 2, "Snmp_setHabilitacion","Snmp_getHabilitacion"));
		cmd.addSubComando(new Comando("ent", 2, "Snmp_setHabilitacionTraps","Snmp_getHabilitacionTraps"));
		cmd.addSubComando(new Comando("cor", 2, "Snmp_setComuLectura","Snmp_getComuLectura"));
		cmd.addSubComando(new Comando("cow", 2, "Snmp_setComuEscritura","Snmp_getComuEscritura"));
		cmd.addSubComando(new Comando("cot", 2, "Snmp_setComuTraps","Snmp_getComuTraps"));
		cmd.addSubComando(new Comando("ipo", 2, "Snmp_setIpMan1","Snmp_getIpMan1"));
		cmd.addSubComando(new Comando("ipt", 2, "Snmp_setIpMan2","Snmp_getIpMan2"));
		this.parser.addComando(cmd);
		
		cmd = new Comando("MQTT", 0, "LeerMQTT", "EscribirMQTT");
		cmd.addSubComando(new Comando("usr", 2, "Mqtt_setUser","Mqtt_getUser"));
		cmd.addSubComando(new Comando("pss", 2, "Mqtt_setPass","Mqtt_getPass"));
		cmd.addSubComando(new Comando("cid", 2, "Mqtt_setClientID","Mqtt_getClientID"));
		cmd.addSubComando(new Comando("tka", 2, "Mqtt_setTiempoKA","Mqtt_getTiempoKA"));
		cmd.addSubComando(new Comando("abs", 2, "Mqtt_setAnioBase","Mqtt_getAnioBase"));
		cmd.addSubComando(new Comando("ssl", 2, "Mqtt_setSSL","Mqtt_getSSL"));
		this.parser.addComando(cmd);
		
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

		// Handler names do not always repeat the tag. MQTTPH uses LeerMQTTH and EscribirMQTTH, and
		// MQTTPS uses LeerMQTTS and EscribirMQTTS.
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

		// MQTTSCP and MQTTSCS both use T as their group name. The group and field handler names
		// keep them apart: LeerTSC versus LeerTSS, and Mqtt_setSubscribe versus
		// Mqtt_setSubscribeSerie.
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

		cmd = new Comando("MQTTFMT", 0, "LeerMQTTFMT", "EscribirMQTTFMT");
		cmd.addSubComando(new Comando("fsp", 2, "Mqtt_setFormatStart","Mqtt_getFormatStart"));
		cmd.addSubComando(new Comando("fep", 2, "Mqtt_setFormatEnd","Mqtt_getFormatEnd"));
		cmd.addSubComando(new Comando("fdl", 2, "Mqtt_setFormatDelimiter","Mqtt_getFormatDelimiter"));
		this.parser.addComando(cmd);
		
		
		// Creación de todos los timers de las máquinas de estado
		this.timerEscritura   	 = new Timer(100, this.maquinaEscribirConfig);
		// Creating a javax.swing.Timer only sets its period and listener. None of these timers is
		// started here, so no state machine runs until some other code calls start(). Swing timers
		// repeat by default and fire on the Event Dispatch Thread, so these state machines never
		// run at the same time as each other or as other Swing event handling.
		this.timerLectura   	 = new Timer(100, this.maquinaLeerConfig);
		this.timerMonitoreo   	 = new Timer(100, this.maquinaMonitoreo);
		this.timerBorradoRegistros = new Timer(100, this.maquinaBorradoRegistros);
		this.timerPuestaEnHora = new Timer(100, this.maquinaPuestaEnHora);
		this.timerCambioDeBanda = new Timer(100, this.maquinaCambioDeBanda);
		this.timerEnvioContador = new Timer(100, this.maquinaEnvioContador);
		this.timerEnvioAnalog = new Timer(100, this.maquinaEnvioAnalog);
		this.timerEnvioSalida = new Timer(100, this.maquinaEnvioSalida);
		// This timer ticks every 10 ms, ten times as often as the others at 100 ms. Changing the
		// value changes how often maquinaLecturaHistoricos is invoked.
		this.timerRecepcionHistoricos = new Timer(10, this.maquinaLecturaHistoricos);
		this.timerEnvioActivacionAnalogica = new Timer(100, this.maquinaActivacionAnalogica);
		this.timerModificarEstadoModem = new Timer(100, this.maquinaModificarEstadoModem);
		this.timerEnviarValorCalibracion = new Timer(100, this.maquinaEnviarValorCalibracion);
		this.timerWifi = new Timer(100,this.maquinaLeerRedesWifi);
		this.timerLecturaWifi 	 = new Timer(100, this.maquinaLeerConfigWifi);

		// Registra el parser como listener del canal e inicia el canal de comunicación
		this.canal.addListener(this.parser);
		// The parser is registered before the channel starts, so data delivered from the very
		// first moment reaches a listener. The listener is also added only after every
		// parser.addComando call above. Starting the channel first would leave a window with no
		// listener. Registering earlier would let data arrive while the dictionary is still
		// incomplete.
		canal.start();
	}

}
