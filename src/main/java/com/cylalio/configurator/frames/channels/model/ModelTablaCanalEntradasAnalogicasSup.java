/*
 * Builds a table model with one column per ColumnasCanalEntradasAnalogicasSup constant, added in
 * values() order, and no rows, since getRowCount returns 0. getValueAt returns Integer 0 for the
 * six listed columns and null for others, and cells are never editable.
 */
package com.cylalio.configurator.frames.channels.model;

import javax.swing.table.DefaultTableModel;

public class ModelTablaCanalEntradasAnalogicasSup extends DefaultTableModel
{
	public ModelTablaCanalEntradasAnalogicasSup()
	{
		for (ColumnasCanalEntradasAnalogicasSup colum : ColumnasCanalEntradasAnalogicasSup.values())
		{
			addColumn(colum.getNombre());
		}
	}

	@Override
	public int getRowCount()
	{
		return 0;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		switch (ColumnasCanalEntradasAnalogicasSup.getColumnas(columnIndex))
		{
			case COLUMN_NAME_NAME:
				return 0;
			case COLUMN_NAME_SOURCE:
				return 0;
			case COLUMN_NAME_REP_CHANGE:
				return 0;
			case COLUMN_NAME_REP_TIME:
				return 0;
			case COLUMN_NAME_HIST_ALARM:
				return 0;
			case COLUMN_NAME_HIST_TIME:
				return 0;
			default:
				break;
		}
		return null;
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex)
	{
		return false;
	}

/*
 *  JTable uses this method to determine the default renderer/
 *  editor for each cell.
 */
	@Override
	public Class getColumnClass(int c)
	{
		// The class comes from the Integer 0 returned for row 0, so listed columns report Integer
		// even though no row exists.
		return getValueAt(0, c).getClass();
	}
}
