/*
 * Header-only table model with the ColumnasCanalEntradasPulsosSup column names and zero rows. Its
 * getValueAt returns the Integer 0 for each known column, and getColumnClass reads the column
 * class from that placeholder.
 */
package com.cylalio.configurator.frames.channels.model;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class ModelTablaCanalEntradasPulsosSup extends DefaultTableModel{
	
	public ModelTablaCanalEntradasPulsosSup() {

		for(ColumnasCanalEntradasPulsosSup columna:ColumnasCanalEntradasPulsosSup.values()){
			addColumn(columna.getNombre());
		}

	}

	@Override
	public int getRowCount() {
		return 0;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (ColumnasCanalEntradasPulsosSup.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			return 0;
		case COLUMN_NAME_SOURCE:
			return 0;
		case COLUMN_NAME_REP_BY_COUNT:
			return 0;
		case COLUMN_NAME_REP_BY_TIME:
			return 0;
		case COLUMN_NAME_HIST_BY_TIME:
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
		// This works with no rows because getValueAt never reads rowIndex, so each known column
		// reports Integer.
		return getValueAt(0, columnIndex).getClass();
	}

}
