package com.cylalio.configurator.frames.sms.model;

import com.cylalio.configurator.intermedio.componentes.DestinatarioSMS;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/** Creacion del modelo de la tabla
 * Destinatarios de la agenda de celulares
 */
public class ModelTablaAgenda extends DefaultTableModel {
	
	/**
	 * The caller's vector is kept by reference, and the row count and every cell are read from it
	 * on each call.
	 */
	private Vector<DestinatarioSMS> destinatarios;
	
	/** Instancia el modelo de datos para la tabla
	 * @param destinatarios 
	 */
	public ModelTablaAgenda(Vector<DestinatarioSMS> destinatarios) {
		
		this.destinatarios = destinatarios;

		// Columns are added in enum order, so a column's index equals its getUbicacion().
		for (ColumnasAgenda colum : ColumnasAgenda.values()) {
			addColumn(colum.getNombre());
		}

	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#getRowCount()
	 */
	public int getRowCount() {
		// A null vector shows an empty table instead of failing.
		if (destinatarios != null)
			return destinatarios.size();
		else
			return 0;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (ColumnasAgenda.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			return destinatarios.get(rowIndex).getName();
		case COLUMN_NAME_NUMBER:
			return destinatarios.get(rowIndex).getNumber();
		default:
			return null;
		}

	}

	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int rowIndex, int vColIndex) {
		// Every cell is read-only, so the contents change only through the vector.
		return false;
	}

	public Class getColumnClass(int c) {
		// The column class is taken from the value in the first row.
		return getValueAt(0, c).getClass();
	}
}
