/*
 * Read-only Swing table model that shows a vector of analog inputs as rows, with one column per
 * ColumnasEntradasAnalogicasConcentrador constant. Name and input type are read from the stored
 * vector on each call.
 */
package com.cylalio.configurator.frames.ios.model;

import com.cylalio.configurator.intermedio.componentes.AnalogInputs;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class ModelTablaEntradasAnalogicasConcentrador extends DefaultTableModel {

	private Vector<AnalogInputs> entradasAnalogicas;

	public ModelTablaEntradasAnalogicasConcentrador(Vector<AnalogInputs> entradasAnalogicas) {
		this.entradasAnalogicas = entradasAnalogicas;
		for (ColumnasEntradasAnalogicasConcentrador columna : ColumnasEntradasAnalogicasConcentrador.values()) {
			this.addColumn(columna.getNombre());
		}
	}
	
	@Override
	public int getRowCount() {
		// A null vector shows as an empty table.
		if (entradasAnalogicas == null) {
			return 0;
		}
		return entradasAnalogicas.size();
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// getColumnas returns null for an unknown column index, and a switch on null throws
		// NullPointerException.
		switch(ColumnasEntradasAnalogicasConcentrador.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			return entradasAnalogicas.get(rowIndex).getName();
		case COLUMN_NAME_INP_TYPE:
			return entradasAnalogicas.get(rowIndex).getTipoEntrada();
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
		// The class is taken from row 0, so this needs at least one row and a non-null value in
		// that cell.
		return getValueAt(0, c).getClass();
	}

}
