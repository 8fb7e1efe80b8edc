/*
 * Read-only table model that shows a vector of analog outputs as name and output type rows. Values
 * are read from the vector on each call, so after an output's type changes a repaint shows the new
 * type.
 */
package com.cylalio.configurator.frames.ios.model;

import com.cylalio.configurator.intermedio.componentes.AnalogOutputs;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class ModelTablaSalidasAnalogicas extends DefaultTableModel {

	private Vector<AnalogOutputs> salidasAnalogicas;
	
	public ModelTablaSalidasAnalogicas(Vector<AnalogOutputs> salidasAnalogicas) {
		this.salidasAnalogicas = salidasAnalogicas;
		for (ColumnasSalidasAnalogicas columna : ColumnasSalidasAnalogicas.values()) {
			this.addColumn(columna.getNombre());
		}
	}
	
	@Override
	public int getRowCount() {
		// A null vector gives zero rows instead of failing.
		if (salidasAnalogicas == null) {
			return 0;
		}
		return salidasAnalogicas.size();
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// An unknown column index makes getColumnas return null, and a switch on null throws
		// NullPointerException.
		switch(ColumnasSalidasAnalogicas.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			return salidasAnalogicas.get(rowIndex).getName();
		case COLUMN_NAME_INP_TYPE:
			return salidasAnalogicas.get(rowIndex).getTipoSalida();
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
		// Based on row 0's value, so at least one output is needed when the table asks for a
		// column class.
		return getValueAt(0, c).getClass();
	}

}
