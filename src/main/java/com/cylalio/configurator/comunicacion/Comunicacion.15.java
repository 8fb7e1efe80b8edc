package com.cylalio.configurator.comunicacion;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.AnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.ValuesAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceSalidaDigital;

public class Comunicacion {

	// Indica que se desea continuar cargando los registros de un componente.
	// Se utiliza para indicarlo en el comando y al hacer la consulta poder
	// identificar que la consulta proviene de la continuacion del mismo comando.
	private boolean flagContinuacion;

	// Indica a que indice se desea continuar cargando luego de la creacion de
	// los registros. Para consultas posteriores tiene el indice de la consulta
	// incrementado en uno.
	private int lecturaSiguiente;

	/**
	 * Vector de cadenas con los nombre de los comandos de escritura
	 */
	String comandosEscritura[] = null;

	/**
	 * Vector de cadenas con los nombre de los comandos de lectura
	 */
	String comandosLectura[];

	/**
	 * Vectores que indican el estado de cada uno de los comandos para enviar
	 */
	boolean[] flagLectura = new boolean[150];
	/**
	 * Both flag arrays are indexed by position in comandosLectura/comandosEscritura, so neither
	 * command list may hold more than 150 names. The write list starts null and must be assigned
	 * before any Escribir* handler runs.
	 */
	boolean[] flagEscritura = new boolean[150];

	// Analog Input Channel Values
	public boolean EscribirANALOG(Integer id, String valor) {
		// Ignores id and valor and marks every write command named ANALOG for sending, including
		// duplicates.
		for (int i = 0; i < comandosEscritura.length; i++) {
			if (comandosEscritura[i].contentEquals("ANALOG"))
				flagEscritura[i] = true;
		}
		return true;
	}

	// Entradas Analogicas
	public boolean EscribirAI(Integer id, String valor) {
		// Accepts only indices below the analog input count of the current model; for example,
		// with 8 inputs, ids 0 to 7 pass and 8 fails.
		if (id < SingletonConfiguracion.getInstancia().getModelo().getANs())
			return true;
		else
			return false;
	}

	// Tipo Entrada
	public String AnalogInputs_getTipoEntrada(Integer id, String valor) {
		// Throws if id is outside the analog input list, because get(id) is not range-checked.
		return "" + ((AnalogInputs) SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(id)).getTipoEntrada().getValue();
	}

	// Unidad
	public String AnalogInputs_getUnidad(Integer id, String valor) {
		return "" + ((AnalogInputs) SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(id)).getUnidad().getValue();
	}

	// Channel Digital Inputs

	public boolean LeerCHINPUT(Integer id, String opcion) {

		// flagContinuacion is one field shared by CHINPUT, CHOUTPUT and CHANALOG, so a read left
		// in progress on one suppresses the clearing on the others. A START that follows an
		// earlier START keeps the channels already loaded.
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

		// READY clears only when no continuation is pending and always ends it. A START followed
		// by READY therefore keeps what START left in place.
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

		// Stores the next index to request, one past the id just received; for example, NEXT with
		// id 3 sets it to 4. The continuation flag is left unchanged.
		if (opcion.contentEquals("NEXT")) {
			lecturaSiguiente = id + 1;

			// Habilito el comando para solicitar nuevamente la lectura.
			for (int i = 0; i < comandosLectura.length; i++)
				if (comandosLectura[i].contentEquals("CHINPUT"))
					flagLectura[i] = true;
		}

		// The branches are separate ifs rather than else-ifs, but only one option text can match.
		// An unknown option re-arms nothing and still returns true.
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
		// Grows the channel and value lists together up to id + 1 entries and never shrinks them.
		// For example, with size 2 and id 4 it adds I3, I4 and I5 numbered 3, 4 and 5. An id below
		// the current size adds nothing.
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
			// A non-numeric text, an id outside the list, or any failure from the enum lookup
			// returns false, and the channel keeps its previous source type.
			Valor = Integer.parseInt(valor);
			((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id)).setTipoSource(TipoSourceEntradaDigital.getTipoSourceEntradaDigital(Valor));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Indice de Origen
	public boolean ChannelDI_setIndiceOrigen(Integer id, String valor) {
		int Valor;

		try {
			// The channel stores the source index one higher than the wire value: "0" is kept as
			// 1, and ChannelDI_getIndiceOrigen subtracts it again.
			Valor = Integer.parseInt(valor) + 1;
			((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id)).setSource(Valor);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Hab. Reportes por Cambio
	public boolean ChannelDI_setHabReportsByChange(Integer id, String valor) {
		int Valor;
		try {
			// Only the number 1 enables the option; 0, 2 or any other integer disables it. Text
			// that does not parse returns false and leaves the flag untouched.
			Valor = Integer.parseInt(valor);

			((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id)).setReportsByChange((Valor == 1));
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
			((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id)).setEnableReportsByTime((Valor == 1));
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
			((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id)).setReportsByTime(Valor);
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
			((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id)).setHistoricalByChangeTotal(Valor);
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
		// id 0 starts a new pass and discards all values. Later ids must follow in order 0, 1,
		// 2..., since a value is appended only when id equals the current value count.
		if (id == 0) {
			SingletonConfiguracion.getInstancia().getValuesDigitalInputs().clear();
		}
		// Returns false for ids at or past the channel count, but an id of 0 has already cleared
		// the values even then.
		if (id < SingletonConfiguracion.getInstancia().getChannelDigitalInputs().size()) {
			if (id == SingletonConfiguracion.getInstancia().getValuesDigitalInputs().size())
				SingletonConfiguracion.getInstancia().getValuesDigitalInputs().add(new ValuesDigitalInputs(false));
			return true;
		} else
			return false;
	}

	// Origen
	public String ChannelDI_getOrigen(Integer id, String valor) {
		return "" + ((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id)).getTipoSource().getValue();
	}

	// Indice de Origen
	public String ChannelDI_getIndiceOrigen(Integer id, String valor) {
		// Undoes the +1 applied when the index was set, so the text read back matches the text
		// written.
		return "" + (((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id)).getSource() - 1);
	}

	// Hab. Reportes por Cambio
	public String ChannelDI_getHabReportsByChange(Integer id, String valor) {
		// Booleans travel as "1" or "0", matching the == 1 test in the setters.
		return ((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id)).getReportsByChange() ? "1" : "0";
	}

	// Hab. Reportes por Tiempo
	public String ChannelDI_getHabReportsByTime(Integer id, String valor) {
		return ((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id)).getEnableReportsByTime() ? "1" : "0";
	}

	// Reportes por Tiempo
	public String ChannelDI_getReportsByTime(Integer id, String valor) {
		return "" + ((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id)).getReportsByTime();
	}

	// Historico por Cambio
	public String ChannelDI_getHistoricalByChange(Integer id, String valor) {
		return ((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(id)).getHistoricalByChangeTotal();
	}

	// Channel Digital Outputs
	public boolean LeerCHOUTPUT(Integer id, String opcion) {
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

	/**
	 * Same growth rule as LeerI, for outputs named O1, O2, and so on. Each new output starts with
	 * the value false.
	 */
	public boolean LeerO(Integer id, String opcion) {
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
			((ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id))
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
			// Stored one higher than the wire value; ChannelDO_getIndiceOrigen subtracts it again.
			Valor = Integer.parseInt(valor) + 1;
			((ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id)).setSource(Valor);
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

			((ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id)).setReportsByChange((Valor == 1));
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
			((ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id)).setEnableReportsByTime((Valor == 1));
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
			((ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id)).setReportsByTime(Valor);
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
			((ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id)).setHistoricalByChangeTotal(Valor);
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

	/**
	 * Same ordering rule as EscribirI: id 0 clears the output values, and each later id appends
	 * only when it equals the current value count.
	 */
	public boolean EscribirO(Integer id, String valor) {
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
		return "" + ((ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id)).getTipoSource().getValue();
	}

	// Indice de Origen
	public String ChannelDO_getIndiceOrigen(Integer id, String valor) {
		// Reverses the +1 added by ChannelDO_setIndiceOrigen.
		return "" + (((ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id)).getSource() - 1);
	}

	// Hab. Reportes por Cambio
	public String ChannelDO_getHabReportsByChange(Integer id, String valor) {
		return ((ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id)).getReportsByChange() ? "1" : "0";
	}

	// Hab. Reportes por Tiempo
	public String ChannelDO_getHabReportsByTime(Integer id, String valor) {
		return ((ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id)).getEnableReportsByTime() ? "1" : "0";
	}

	// Reportes por Tiempo
	public String ChannelDO_getReportsByTime(Integer id, String valor) {
		return "" + ((ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id)).getReportsByTime();
	}

	// Historico por Cambio
	public String ChannelDO_getHistoricalByChange(Integer id, String valor) {
		return ((ChannelDigitalOutputs) SingletonConfiguracion.getInstancia().getChannelDigitalOutputs().get(id)).getHistoricalByChangeTotal();
	}

	// Channel Analog Inputs
	public boolean LeerCHANALOG(Integer id, String opcion) {

		// Shares flagContinuacion and lecturaSiguiente with the digital channel reads, so only one
		// of these multi-part reads can be tracked at a time.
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

	/**
	 * Grows analog channels named AN1, AN2, and so on, up to id + 1 entries, each with an initial
	 * value of 0. The list is never shrunk here.
	 */
	public boolean LeerAN(Integer id, String opcion) {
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
			((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(id)).setTipoSource(TipoSourceEntradaAnalogica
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
			// Stored one higher than the wire value, like the digital source indices.
			Valor = Integer.parseInt(valor) + 1;
			((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(id)).setSource(Valor);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Hab Rep. Porcentaje
	public boolean ChannelAI_setHabRepPorcentaje(Integer id, String valor) {
		int Valor;
		try {
			// Unlike the other Hab setters, this one stores the parsed integer as is rather than
			// reducing it to a boolean.
			Valor = Integer.parseInt(valor);
			((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(id)).setRepChangeHab(Valor);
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
			((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(id)).setReportsPorcentaje(Valor);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// Hab. Reportes por Tiempo
	public boolean ChannelAI_setHabRepTime(Integer id, String valor) {
		int Valor;
		try {
			// Only 1 enables reports by time; any other integer disables them.
			Valor = Integer.parseInt(valor);
			((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(id)).setRepTimeHab((Valor == 1));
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
			((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(id)).setRepTiempo(Valor);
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
			((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(id)).setHistAlarmTotal(Valor);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
