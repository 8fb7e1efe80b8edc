/*
 * Shows a vector of integers as one read-only column titled from ColumnasModbus. The vector is
 * kept by reference, so the row count and values are read from it each time the table asks.
 */
package com.cylalio.configurator.frames.modbus;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class ModelTablaModbus extends DefaultTableModel {

	private Vector<Integer> valores;

	public ModelTablaModbus(Vector<Integer> v) {
		super();
		valores=v;
		for (ColumnasModbus colum: ColumnasModbus.values())
			addColumn(colum.getNombre());
	}

	// If the vector is null, the resulting exception is caught and the table shows zero rows.
	public int getRowCount() {
	      try{
	      return valores.size();
	      } catch (Exception ex){
	        return 0;
	      }
  	}

	public Object getValueAt(int rowIndex, int columnIndex) {
        // The column index is mapped to its constant. Only index 0 is handled, and it returns the
        // vector element for that row.
        switch (ColumnasModbus.getColumnas(columnIndex)) {
	      case COLUMN_NAME_NAME:        return valores.get(rowIndex);
	    }
	    return null;
	}

    public boolean isCellEditable(int rowIndex, int vColIndex) {
        return false;
    }

    // The column class comes from the value in row 0, for example Integer when the vector holds
    // numbers.
    public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}
}
