/*
 * Supplies a read-only Swing table model for monitoring pulse inputs, with every cell read from
 * the SingletonConfiguracion instance on each call. The row count comes from the pulse input
 * values list, and the name and source columns read the pulse input channel list at the same
 * index, so the two lists are paired by position. The value column shows whatever getValor
 * returns, turned into text.
 */
package com.cylalio.configurator.frames.monitoreo;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelPulseInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesPulseInputs;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaPulsos;
import com.cylalio.configurator.intermedio.componentes.enums.Variables;

import javax.swing.table.DefaultTableModel;

public class ModelTablaMonitoreoEntradasPulsos extends DefaultTableModel {

	public ModelTablaMonitoreoEntradasPulsos() {
		super();
		// Adds one column per ColumnasCanalEntradasPulsos constant, in values() order, and uses
		// getNombre as the header.
		for (ColumnasCanalEntradasPulsos columna : ColumnasCanalEntradasPulsos.values()) {
			this.addColumn(columna.getNombre());
		}
	}

	@Override
	public int getRowCount() {
		try {
			// Any exception while fetching the list, such as a null list, yields zero rows.
			return SingletonConfiguracion.getInstancia().getValuesPulseInputs().size();
		}
		catch (Exception ex) {
			return 0;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		// Columns are matched through getColumnas; an unmatched constant reaches the default case
		// and gives null.
		switch (ColumnasCanalEntradasPulsos.getColumnas(columnIndex)) {
			case COLUMN_NAME_NAME:
				return ((ChannelPulseInputs) SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(rowIndex)).getName();
			case COLUMN_NAME_SOURCE:
				// A non-variable source shows the source type followed directly by the raw source
				// value; a variable source has that value mapped through Variables.getVariable.
				if (((ChannelPulseInputs) SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(rowIndex)).getTipoSource() != TipoSourceEntradaPulsos.SOURCE_VARIABLE) {
					return ((ChannelPulseInputs) SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(rowIndex)).getTipoSource() + ""
							+ ((ChannelPulseInputs) SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(rowIndex)).getSource();
				}
				else {
					return ((ChannelPulseInputs) SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(rowIndex)).getTipoSource() + ""
							+ Variables.getVariable(((ChannelPulseInputs) SingletonConfiguracion.getInstancia().getChannelPulseInputs().get(rowIndex)).getSource());
				}
			case COLUMN_NAME_VALUE:
				// Concatenating with an empty string turns the reading into a String, so this
				// column always holds text.
				return ((ValuesPulseInputs) SingletonConfiguracion.getInstancia().getValuesPulseInputs().get(rowIndex)).getValor() + "";
			default:
				return null;
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
		// No cell can be edited from the table.
		return false;
	}

	@Override
	public Class getColumnClass(int c) {
		return getValueAt(0, c).getClass();
	}
}
