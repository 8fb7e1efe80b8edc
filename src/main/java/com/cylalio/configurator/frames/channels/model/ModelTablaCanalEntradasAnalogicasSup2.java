/*
 * Builds a table model with one column per ColumnasCanalEntradasAnalogicasSup2 constant, added in
 * values() order, and no rows, since getRowCount returns 0. getValueAt returns Integer 0 for the
 * four listed columns and null for others.
 */
package com.cylalio.configurator.frames.channels.model;

import javax.swing.table.DefaultTableModel;

public class ModelTablaCanalEntradasAnalogicasSup2 extends DefaultTableModel
{
	public ModelTablaCanalEntradasAnalogicasSup2()
	{
		for (ColumnasCanalEntradasAnalogicasSup2 colum : ColumnasCanalEntradasAnalogicasSup2.values())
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
		switch (ColumnasCanalEntradasAnalogicasSup2.getColumnas(columnIndex))
		{
			case COLUMN_NAME_NAME:
				return 0;
			case COLUMN_NAME_SOURCE:
				return 0;
			case COLUMN_NAME_REP_CHANGE:
				return 0;
			case COLUMN_NAME_REP_TIME:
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
		// although the table has no rows.
		return getValueAt(0, c).getClass();
	}
}
