/*
 * Read-only table model that shows a vector of digital inputs as rows. The divider and
 * antidebounce cells show values only when the configuration's data model reports getDIpulsos as
 * true for that row, and "-" otherwise.
 */
package com.cylalio.configurator.frames.ios.model;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.DigitalInputs;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class ModelTablaEntradasDigitalesConcentrador extends DefaultTableModel {

	private Vector<DigitalInputs> entradasDigitales;
	
	public ModelTablaEntradasDigitalesConcentrador(Vector<DigitalInputs> entradasDigitales) {
		this.entradasDigitales = entradasDigitales;
		for (ColumnasEntradasDigitalesConcentrador columna : ColumnasEntradasDigitalesConcentrador.values()) {
			this.addColumn(columna.getNombre());
		}
	}
	
	@Override
	public int getRowCount() {
		if (entradasDigitales != null) {
			return entradasDigitales.size();
		}
		return 0;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch(ColumnasEntradasDigitalesConcentrador.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			return entradasDigitales.get(rowIndex).getName();
		case COLUMN_NAME_DIVISOR:
			// The data model is asked by row index, so row i of the vector must match input i of
			// the model.
			if (SingletonConfiguracion.getInstancia().getModelo().getDIpulsos(rowIndex)) {
				return String.valueOf(entradasDigitales.get(rowIndex).getDivisorContador());				
			} else {
				return "-";
			}
		case COLUMN_NAME_ANTIDEB:
			if (SingletonConfiguracion.getInstancia().getModelo().getDIpulsos(rowIndex)) {
				// An antirrebote of 50 is shown as "50 msec".
				return String.valueOf(entradasDigitales.get(rowIndex).getAntirrebote()+" msec");				
			} else {
				return "-";
			}
		default:
			return null;
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
		return false;
	}
	
	//This method will be used by invoking getClass() on every Object of the DefaultTableModel
	@Override
	public Class getColumnClass(int c) {
		// Taken from row 0; the divider and antidebounce columns always hold Strings here, so
		// their class does not depend on the row.
		return getValueAt(0, c).getClass();
	}
}
