/*
 * Header-only table model with the four ColumnasCanalEntradasPulsosSup2 column names and zero
 * rows. Each known column returns the Integer 0 as a placeholder, which getColumnClass uses for
 * the column type.
 */
package com.cylalio.configurator.frames.channels.model;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class ModelTablaCanalEntradasPulsosSup2 extends DefaultTableModel{
	
	public ModelTablaCanalEntradasPulsosSup2() {

		for(ColumnasCanalEntradasPulsosSup2 columna:ColumnasCanalEntradasPulsosSup2.values()){
			addColumn(columna.getNombre());
		}

	}

	@Override
	public int getRowCount() {
		return 0;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (ColumnasCanalEntradasPulsosSup2.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			return 0;
		case COLUMN_NAME_SOURCE:
			return 0;
		case COLUMN_NAME_REP_BY_COUNT:
			return 0;
		case COLUMN_NAME_REP_BY_TIME:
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
		// No row 0 is needed, since getValueAt ignores the row index and each known column gives
		// Integer.
		return getValueAt(0, columnIndex).getClass();
	}

}
