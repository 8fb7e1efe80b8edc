package com.cylalio.configurator.comunicacion;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.AnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelPulseInputs;
import com.cylalio.configurator.intermedio.componentes.Sim;
import com.cylalio.configurator.intermedio.componentes.ValuesAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.ValuesPulseInputs;
import com.cylalio.configurator.intermedio.componentes.enums.BandasGSM;
import com.cylalio.configurator.intermedio.componentes.enums.EstadosConexiones;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaPulsos;

/**
 * This class converts between the text fields of device commands and the model held in
 * SingletonConfiguracion. Leer/Escribir methods flag the positions of named commands, and the
 * _set/_get pairs parse or format single fields.
 */
public class Comunicacion {
	String[] comandosEscritura = null;
	String[] comandosLectura;
	String[] comandosMonitoreo;

	/**
	 * Each flag shares its position with the command name at the same position in the matching
	 * command array. No command array may hold more than 150 names, or the flag write goes out of
	 * bounds.
	 */
	boolean flagLectura[] = new boolean[150];
	boolean flagEscritura[] = new boolean[150];
	boolean flagMonitoreo[] = new boolean[150];

	private boolean rtaEnvioActivarAnalogica;
	
	private boolean rtaModificarEstadoModem;
	
	private boolean rtaEnviarValorCalibracion;
	private boolean rtaBandaEscritura;
	private boolean rtaResetEscritura;

	// CONFIGURACION PULSOS
	public boolean ChannelPI_setOrigen(Integer indice, String source) {
		// A non-numeric source, or a channel index outside the list, is caught and reported as
		// false.
		try {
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
			// The incoming source index is zero-based but is stored one higher, so "0" is stored
			// as 1. ChannelPI_getIndiceOrigen subtracts the 1 again, and the two must change
			// together.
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
			// Only the value 1 enables reports by count, and any other integer disables them. Text
			// that is not an integer returns false and leaves the channel as it was. An index
			// outside the list does the same.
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
		// Every position whose name is "CHPULSE" gets flagged, so duplicate names are all marked.
		// comandosEscritura starts as null, so this throws until a write command list has been
		// assigned.
		for (int i = 0; i < comandosEscritura.length; i++) {
			if (comandosEscritura[i].contentEquals("CHPULSE")) {
				flagEscritura[i] = true;
			}
		}
		return true;

	}

	/**
	 * Index 0 empties the pulse values list. After that, an entry with value 0 is appended only
	 * when the index equals the current list size, so calls must arrive as 0, 1, 2 and so on. A
	 * repeated or skipped index adds nothing. It returns false once the index reaches the number
	 * of pulse channels, and index 0 still clears the list even in that case.
	 */
	public boolean EscribirP(Integer indice, String estado) {
		if (indice == 0)
			SingletonConfiguracion.getInstancia().getValuesPulseInputs()
					.clear();
		if (indice < SingletonConfiguracion.getInstancia()
				.getChannelPulseInputs().size()) {
			if (indice == SingletonConfiguracion.getInstancia()
					.getValuesPulseInputs().size())
				SingletonConfiguracion.getInstancia().getValuesPulseInputs()
						.add(new ValuesPulseInputs((short) 0));
			return true;

		}
		return false;
	}

	public String ChannelPI_getOrigen(Integer indice, String source) {
		return String.valueOf(SingletonConfiguracion.getInstancia()
				.getChannelPulseInputs().get(indice).getTipoSource().getValue());
	}

	public String ChannelPI_getIndiceOrigen(Integer indice, String source) {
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
		for (int i = 0; i < comandosLectura.length; i++) {
			if (comandosLectura[i].contentEquals("DEVOFF")) {
				flagLectura[i] = true;
			}
		}
		return true;
	}

	public boolean DevOff_setDevOff(Integer indice, String valor) {
		// Only the exact text "1" turns the device on, and any other text turns it off.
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
		for (int i = 0; i < comandosLectura.length; i++) {
			// The command name is "ANALOG2", not "ANALOGIN2", and EscribirANALOGIN2 looks for the
			// same name.
			if (comandosLectura[i].contentEquals("ANALOG2")) {
				flagLectura[i] = true;
			}
		}
		return true;
	}

	public boolean AnalogInputs2_setCalentamiento(Integer indice,
			String calentamiento) {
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
		// Any index below the model's analog input count is accepted. The check doesn't compare
		// against the size of the configured input list.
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
		for (int i = 0; i < comandosLectura.length; i++) {
			if (comandosLectura[i].contentEquals("BAND")) {
				flagLectura[i] = true;
			}
		}
		return true;
	}

	public boolean LeerCALIB(Integer indice, String estado) {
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

	/**
	 * Only the exact text "ERROR" stores state 0, and any other text stores 1.
	 */
	public boolean Calib_setEstado(Integer indice, String estado) {
		try {
			SingletonConfiguracion.getInstancia().getEntradasAnalogicas()
					.get(indice).setEstado(estado.contentEquals("ERROR") ? 0 : 1);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * This records that calibration was sent and always reports success. It does not touch the
	 * command flags.
	 */
	public boolean EscribirCALIB(Integer indice, String estado) {
		rtaEnviarValorCalibracion = true;
		return true;
	}


	public boolean EscribirBAND(Integer indice, String val) {
		rtaBandaEscritura = true;
		return true;
	}

	/**
	 * There is no try here, so a non-numeric band throws NumberFormatException to the caller. The
	 * band is always written to the first SIM.
	 */
	public boolean Banda_setEnable(Integer indice, String banda) {
		SingletonConfiguracion.getInstancia().getSims().get(0)
				.setBandaGSM(BandasGSM.getBandasGSM(Integer.parseInt(banda)));
		return true;
	}

	public String Banda_getEnable(Integer indice, String banda) {
		return String.valueOf(SingletonConfiguracion.getInstancia().getSims()
				.get(0).getBandaGSM().numeroDeBanda());
	}
	
	public boolean EscribirRESET(Integer indice, String banda) {
		rtaResetEscritura = true;
		return true;
	}
	
	/**
	 * This is always "1", whatever the stored state.
	 */
	public String Reset_getEnable(Integer indice, String banda) {
		return "1";
	}

	public boolean LeerWTIME(Integer indice, String banda) {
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
		rtaEnvioActivarAnalogica = true;
		return true;
	}

	public boolean EscribirSensorAI(Integer indice, String estado) {
		if (indice < SingletonConfiguracion.getInstancia().getModelo().getANs())
			return true;
		return false;
	}

	public String EscribirSensorAI_getEstado(Integer indice, String estado) {

		return "";
	}

	public boolean LeerONMDM(Integer indice, String estado) {
		for (int i = 0; i < comandosMonitoreo.length; i++) {
			if (comandosMonitoreo[i].contentEquals("ONMDM")) {
				flagMonitoreo[i] = true;
			}
		}
		return true;

	}

	public boolean EscribirONMDM(Integer indice, String estado) {
		rtaModificarEstadoModem = true;
		return true;
	}

	public boolean Onmdm_setEnable(Integer indice, String estado) {
		// Only "1" forces the modem on.
		SingletonConfiguracion.getInstancia().setForzarModemOn(
				estado.contentEquals("1"));
		return true;
	}

	public boolean LeerCONNECT(Integer indice, String estado) {
		for (int i = 0; i < comandosMonitoreo.length; i++) {
			if (comandosMonitoreo[i].contentEquals("CONNECT")) {
				flagMonitoreo[i] = true;
			}
		}
		return true;
	}
	
	public boolean Connect_setSimSeleccionado(Integer indice, String simSel) {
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
	private int sixtyToIntString(String val) {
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
			// Position i carries weight 62^i, so "1a" gives 10 + 1*62 = 72 and "-5" gives -5. Any
			// other character adds 0 but still moves the weight up. An empty string gives 0. Five
			// digits reach at most 62^5 - 1 = 916,132,831, and longer strings go past int range.
			numFinal += valor * (int) Math.pow(62, i);
		}
		return numFinal;
	}
	
	
	public boolean LeerANB(Integer indice, String estado) {
		for (int i = 0; i < comandosMonitoreo.length; i++) {
			if (comandosMonitoreo[i].contentEquals("ANB")) {
				flagMonitoreo[i] = true;
			}
		}
		return true;
	}

	/**
	 * The reply is split on ';' and read one field per analog channel. A reply with fewer fields
	 * than channels throws ArrayIndexOutOfBoundsException, which is not caught here, and extra
	 * fields are ignored. The values list must already hold at least one entry per channel.
	 */
	public boolean Anb_setValoresAnalog(Integer indice, String trama) {
		String[] comp = trama.split(";");
		for (int i = 0; i < SingletonConfiguracion.getInstancia()
				.getChannelAnalogInputs().size(); i++) {
			SingletonConfiguracion.getInstancia().getValuesAnalogInputs()
					.get(i).setValor(sixtyToIntString(comp[i]));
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

	/**
	 * This follows the same rules as Anb_setValoresAnalog: one base-62 field per pulse channel,
	 * and the pulse values list must be at least as long as the channel list. Calling EscribirP
	 * for each index first fills that list.
	 */
	public boolean Plb_setValoresPulsos(Integer indice, String trama) {
		String[] comp = trama.split(";");
		for (int i = 0; i < SingletonConfiguracion.getInstancia()
				.getChannelPulseInputs().size(); i++) {
			SingletonConfiguracion.getInstancia().getValuesPulseInputs()
					.get(i).setValor(sixtyToIntString(comp[i]));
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

	/**
	 * Only a field that is exactly "1" turns an output on, and any other text turns it off. There
	 * must be one field for each digital output channel.
	 */
	public boolean Opb_setValoresSalidas(Integer indice, String trama) {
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

	/**
	 * Only a field that is exactly "1" marks an input as on. There must be one field for each
	 * digital input channel.
	 */
	public boolean Ipb_setValoresInput(Integer indice, String trama) {
		String[] comp = trama.split(";");
		for (int i = 0; i < SingletonConfiguracion.getInstancia()
				.getChannelDigitalInputs().size(); i++) {
			SingletonConfiguracion.getInstancia().getValuesDigitalInputs()
					.get(i).setValor(comp[i].contentEquals("1"));
		}
		return true;
	}
}
