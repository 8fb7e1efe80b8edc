/*
 * Read-only model for the analog input monitoring table that stores no rows itself and reads every
 * cell on demand from SingletonConfiguracion. The row count comes from the values list, while
 * names and sources come from the channel list at the same index, so both lists must stay aligned.
 * The value column scales the raw reading by the input type's decimals and adds its unit.
 */
package com.cylalio.configurator.frames.monitoreo;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.AnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.Variables;

import javax.swing.table.DefaultTableModel;

/**
 * Modelo de la tabla Entradas Analogicas
 * 
 * 
 */
public class ModelTablaMonitoreoEntradasAnalogicas extends DefaultTableModel {

	/**
	 * Headers are added in enum order, so each table column index equals its constant's position.
	 */
	public ModelTablaMonitoreoEntradasAnalogicas() {
		super();
		for (ColumnasCanalEntradasAnalogicas colum : ColumnasCanalEntradasAnalogicas.values()) {
			addColumn(colum.getNombre());
		}
	}

	/**
	 * Any exception while reading the values list yields zero rows.
	 */
	public int getRowCount() {
		try {
			return SingletonConfiguracion.getInstancia().getValuesAnalogInputs().size();
		} catch (Exception ex) {
			return 0;
		}
	}

	/**
	 * Funcion encargada de determinar que valior se muestran en cada una de las
	 * columnas.
	 * 
	 * @param rowIndex
	 *            Número de la fila
	 * @param columnIndex
	 *            Número de la columna
	 * 
	 * @return Retorna el objeto corespondiente a la columna indicada
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		// getColumnas returns null for an index outside 0 to 2, and a switch on null throws
		// NullPointerException.
		switch (ColumnasCanalEntradasAnalogicas.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			return ((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(rowIndex))
					.getName();

		case COLUMN_NAME_SOURCE:
			if (((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(rowIndex))
					.getTipoSource() == TipoSourceEntradaAnalogica.SOURCE_VARIABLE) {

				// For a variable source the text is the source type followed by the variable found
				// for the source number.
				return ""
						+ ((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs()
								.get(rowIndex)).getTipoSource()
						+ Variables.getVariable(((ChannelAnalogInputs) SingletonConfiguracion.getInstancia()
								.getChannelAnalogInputs().get(rowIndex)).getSource());
			} else {
				// Other source types show only the type, and the source number is added only when
				// getMostrarNum is true.
				if (!(((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs()
						.get(rowIndex)).getTipoSource().getMostrarNum())) {
					return ""
							+ ((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs()
									.get(rowIndex)).getTipoSource();
				} else {
					return ""
							+ ((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs()
									.get(rowIndex)).getTipoSource()
							+ ((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs()
									.get(rowIndex)).getSource();
				}
			}

		case COLUMN_NAME_VALUE:

			int source = ((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs()
					.get(rowIndex)).getSource();
			int decimales = 0;
			String unidad = "";

			// Only analog input sources get decimals and a unit; the source number counts from 1,
			// hence source - 1. Other sources show the raw value with no decimals or unit.
			if (((ChannelAnalogInputs) SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(rowIndex))
					.getTipoSource() == TipoSourceEntradaAnalogica.SOURCE_ANALOGINPUT) {
				decimales = ((AnalogInputs) SingletonConfiguracion.getInstancia().getEntradasAnalogicas()
						.get(source - 1)).getTipoEntrada().getDecimales();
				unidad = " "
						+ ((AnalogInputs) SingletonConfiguracion.getInstancia().getEntradasAnalogicas()
								.get(source - 1)).getTipoEntrada().getUnidad();
			}

			return format(((ValuesAnalogInputs) SingletonConfiguracion.getInstancia().getValuesAnalogInputs()
					.get(rowIndex)).getValor(), decimales) + unidad;
		default:
			return null;
		}
	}

	// Metodo que cambia la coma decimal
	private String format(double num, int decimales) {
		// Example: 1234 with 2 decimals becomes 12.34; the sign is split off first, so -1234 gives
		// "-12.34".
		num = num / Math.pow(10, decimales);
		String signo = "";
		if (num < 0) {
			num = num * -1;
			signo = "-";
		}
		int entero = (int) num;
		int mult = (int) Math.pow(10, decimales);
		// The fraction is scaled back to an integer and rounded: 12.34*100 - 12*100 gives 34.
		int dec = (int) Math.round(num * mult - entero * mult);
		String val = signo + entero;
		if (decimales != 0) {
			val += ".";
			String rest = "" + dec;
			// Left-pads the fraction with zeros: 1205 with 2 decimals gives dec 5, written as
			// "12.05".
			for (int i = rest.length(); i < decimales; i++) {
				val += "0";
			}
			val += rest;
		}
		return val;
	}

	public boolean isCellEditable(int rowIndex, int vColIndex) {
		return false;
	}

	/**
	 * Column class is the runtime class of the row 0 value, and the source and value columns
	 * always build Strings.
	 */
	public Class getColumnClass(int c) {
		return getValueAt(0, c).getClass();
	}

}
