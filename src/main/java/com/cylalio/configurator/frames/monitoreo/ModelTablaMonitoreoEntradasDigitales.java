/*
 * Supplies a read-only Swing table model for monitoring digital inputs. Cells are not stored in
 * the model; every cell is read from the SingletonConfiguracion instance each time it is asked
 * for. The row count comes from the digital input values list, while the name and source columns
 * read the digital input channel list at the same index, so the two lists are paired by position.
 */
package com.cylalio.configurator.frames.monitoreo;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.Variables;

import javax.swing.table.DefaultTableModel;

public class ModelTablaMonitoreoEntradasDigitales extends DefaultTableModel {

	/**
	 * Adds one column per ColumnasCanalEntradasDigitales constant, in the order values() returns
	 * them, and uses each constant's getNombre as the header.
	 */
	public ModelTablaMonitoreoEntradasDigitales() {
		super();
		for (ColumnasCanalEntradasDigitales columna : ColumnasCanalEntradasDigitales.values()) {
			this.addColumn(columna.getNombre());
		}
	}

	@Override
	public int getRowCount() {
		try {
			// Any exception while fetching the list, such as a null list, yields zero rows instead
			// of stopping the table from painting.
			return SingletonConfiguracion.getInstancia().getValuesDigitalInputs().size();
		}
		catch (Exception ex) {
			return 0;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		// The column index is mapped back to its constant by getColumnas; an unmatched constant
		// falls to the default case and gives an empty cell.
		switch (ColumnasCanalEntradasDigitales.getColumnas(columnIndex)) {
			case COLUMN_NAME_NAME:
				return ((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(rowIndex)).getName();
			case COLUMN_NAME_SOURCE:
				// A non-variable source shows the source type followed directly by the raw source
				// value; a variable source has that value passed through Variables.getVariable
				// first.
				if (((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(rowIndex)).getTipoSource() != TipoSourceEntradaDigital.SOURCE_VARIABLE) {
					return ((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(rowIndex)).getTipoSource() + ""
							+ ((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(rowIndex)).getSource();
				}
				else {
					return ((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(rowIndex)).getTipoSource() + ""
							+ Variables.getVariable(((ChannelDigitalInputs) SingletonConfiguracion.getInstancia().getChannelDigitalInputs().get(rowIndex)).getSource());
				}
			case COLUMN_NAME_VALUE:
				// A true reading shows as "1" and a false reading as "0".
				return ((ValuesDigitalInputs) SingletonConfiguracion.getInstancia().getValuesDigitalInputs().get(rowIndex)).getValor() ? "1" : "0";
			default:
				return null;
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
		// Every cell is read-only.
		return false;
	}

	@Override
	public Class getColumnClass(int c) {
		return getValueAt(0, c).getClass();
	}
}
