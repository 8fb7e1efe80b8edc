/*
 * Read-only Swing table model that lists digital outputs by name, with one row per vector element
 * and one column per ColumnasSalidasDigitales constant. The vector is kept by reference and read
 * on every call.
 */
package com.cylalio.configurator.frames.ios.model;

import com.cylalio.configurator.intermedio.componentes.DigitalOutputs;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class ModelTablaSalidasDigitales extends DefaultTableModel{
	
	private Vector<DigitalOutputs> salidasDigitales;
	
	public ModelTablaSalidasDigitales(Vector<DigitalOutputs> salidasDigitales){
		super();
		this.salidasDigitales = salidasDigitales;
		
		for (ColumnasSalidasDigitales colum : ColumnasSalidasDigitales.values()) {
			this.addColumn(colum.getNombre());
		}
	}

	@Override
	public int getRowCount() {
		
		// A null vector gives an empty table instead of a NullPointerException.
		if (this.salidasDigitales != null){
			return this.salidasDigitales.size();	
		} else {
			return 0;
		}
		
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		// An index other than 0 makes getColumnas return null, and switching on null throws
		// NullPointerException before default is reached.
		switch (ColumnasSalidasDigitales.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			return this.salidasDigitales.get(rowIndex).getName();
		default:
			return null;
		}
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
		return false;
	}
	
	@Override
	public Class getColumnClass(int c) {
		// With no rows there is no value to inspect. In that case, or when row 0 has a null name,
		// Object.class is returned.
		Object valor = getRowCount() > 0 ? getValueAt(0, c) : null;
		return valor != null ? valor.getClass() : Object.class;
	}
}
