/*
 * Header-only table model: the constructor adds the column names from
 * ColumnasCanalEntradasDigitalesSup, and getRowCount returns 0, so no body rows are shown.
 */
package com.cylalio.configurator.frames.channels.model;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class ModelTablaCanalEntradasDigitalesSup extends DefaultTableModel{
	
	public ModelTablaCanalEntradasDigitalesSup() {

		for(ColumnasCanalEntradasDigitalesSup columna:ColumnasCanalEntradasDigitalesSup.values()){
			addColumn(columna.getNombre());
		}

	}

	@Override
	public int getRowCount() {
		return 0;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// rowIndex is ignored; each known column returns the Integer 0.
		switch (ColumnasCanalEntradasDigitalesSup.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			return 0;
		case COLUMN_NAME_SOURCE:
			return 0;
		case COLUMN_NAME_REPORTS:
			return 0;
		case COLUMN_NAME_HISTORICAL:
			return 0;
		default:
			break;
		}
		return null;
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
        return false;
    }
	
	@Override
	public Class getColumnClass(int columnIndex) {
		// Row 0 does not have to exist, because getValueAt ignores the row, so each known column
		// reports Integer.
		return getValueAt(0, columnIndex).getClass();
	}

}
