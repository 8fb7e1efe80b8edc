/*
 * Supplies only the header of the digital-output channel table. Columns come from the constants of
 * the header enum, and the model always reports zero rows, so no cells are drawn. Every known
 * column returns 0 from getValueAt.
 */
package com.cylalio.configurator.frames.channels.model;

import javax.swing.table.DefaultTableModel;

public class ModelTablaCanalSalidasDigitalesSup extends DefaultTableModel {

	public ModelTablaCanalSalidasDigitalesSup() {
		super();
		for(ColumnasCanalSalidasDigitalesSup columna : ColumnasCanalSalidasDigitalesSup.values()) {
			addColumn(columna.getNombre());
		}
	}

	@Override
	public int getRowCount() {
		return 0;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch(ColumnasCanalSalidasDigitalesSup.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			return 0;
			
		case COLUMN_NAME_SOURCE:
			return 0;
			
		case COLUMN_NAME_REPORTS:
			return 0;
			
		case COLUMN_NAME_HISTORICAL:
			return 0;
			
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
		// Each known column returns the autoboxed 0, so the reported class is Integer.
		return getValueAt(0, c).getClass();
	}
}
