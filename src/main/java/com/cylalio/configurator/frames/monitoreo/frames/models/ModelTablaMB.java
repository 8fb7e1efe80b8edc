/*
 * Table model with the ColumnasMB columns and five fixed rows of constant placeholder text. It
 * reads no live data, so every row shows the same values.
 */
package com.cylalio.configurator.frames.monitoreo.frames.models;

import javax.swing.table.DefaultTableModel;

public class ModelTablaMB extends DefaultTableModel {

	public ModelTablaMB() {
		super();
		for (ColumnasMB columna : ColumnasMB.values()) {
			this.addColumn(columna.getNombre());
		}
	}
	
	@Override
	public int getRowCount() {
		return 5;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The column index is mapped back to its enum constant by position; indices 0 to 3 are
		// defined.
		switch (ColumnasMB.getColumnas(columnIndex)) {
		case COLUMN_NAME_ID:
			return "-";
		case COLUMN_NAME_NETWORK:
			return "Connected";
		case COLUMN_NAME_SERIAL:
			return "";
		case COLUMN_NAME_STATE:
			return "Attached";
		}
		return null; 
	}

	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
		return false;
	}

	@Override
	public Class getColumnClass(int c) {
		// Each defined column returns a String, so the column class is String.
		return getValueAt(0, c).getClass();
	}	
	
}
