/*
 * Read-only string table listing the singleton's device-state entries, one row each. The columns
 * follow ColumnasDispositivos order: serial number, ID and network state. Row count and cells are
 * read live from the singleton, and actualizarTabla tells listening views to reread everything.
 */
package com.cylalio.configurator.frames.monitoreo.frames.models;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ValuesStateDevice;

import javax.swing.table.DefaultTableModel;

public class ModelTablaDispositivos extends DefaultTableModel {

	public ModelTablaDispositivos() {
		super();
		// Column order matches each enum constant's position value, which getValueAt maps back
		// through getColumnas.
		for (ColumnasDispositivos columna : ColumnasDispositivos.values()) {
			this.addColumn(columna.getNombre());
		}
	}

	@Override
	public int getRowCount() {
		// The row count is reread on every call, so devices appear as the list grows; a failure
		// reports zero rows.
		try {
			return SingletonConfiguracion.getInstancia().getValuesStateDevice().size();
		} catch (Exception ex) {
			return 0;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		try {
			// getColumnas returns null for an unknown index; switching on null throws
			// NullPointerException, which the catch below turns into "0".
			switch (ColumnasDispositivos.getColumnas(columnIndex)) {
			case COLUMN_NAME_SERIAL:
				return ((ValuesStateDevice)SingletonConfiguracion.getInstancia().getValuesStateDevice().get(rowIndex)).getSerialNumber() + "";
			case COLUMN_NAME_ID: 
				// The ID is shown only for an attached device; otherwise the cell reads
				// "Detached".
				if (((ValuesStateDevice)SingletonConfiguracion.getInstancia().getValuesStateDevice().get(rowIndex)).getAttach()) { 
					return ((ValuesStateDevice)SingletonConfiguracion.getInstancia().getValuesStateDevice().get(rowIndex)).getID() + "";
				} else {
					return "Detached";
				} 
			case COLUMN_NAME_NETWORK:
				return ((ValuesStateDevice)SingletonConfiguracion.getInstancia().getValuesStateDevice().get(rowIndex)).getConnection() ? "Connected" : "Disconnected";
			default:
				return null;
			}
		} catch (Exception ex) {			
		}
		// Reached only when an exception is caught above.
		return "0"; 
	}

	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
		return false;
	}

	@Override
	public Class getColumnClass(int c) {
		// Every cell is rendered as a String, matching the string returns above.
		return "".getClass();
	}
	
	/**
	 * Firing data-changed makes views requery the row count as well as every cell.
	 */
	public void actualizarTabla() {
		fireTableDataChanged();
	}
	
}
