/*
 * Serves a read-only Swing table of configured SMS messages, one row per MensajeSMS in the vector
 * passed in, with columns built from ColumnasMensajesSMS in declaration order. Row count and cell
 * values are read straight from that vector, and getValueAt maps each column index back to its
 * enum constant to pick which message field to show.
 */
package com.cylalio.configurator.frames.sms.model;

import com.cylalio.configurator.intermedio.componentes.MensajeSMS;
import com.cylalio.configurator.intermedio.componentes.enums.Alarmas;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/** Creacion del modelo de la tabla
 * Mensajes configurados
 */
public class ModelTablaMensajes extends DefaultTableModel {

	private Vector<MensajeSMS> mensajes;

	public ModelTablaMensajes(Vector<MensajeSMS> mensajes) {

		this.mensajes = mensajes;

		// Column positions follow enum order, so each getUbicacion value (0 to 3) must match the
		// position that getValueAt looks up.
		for (ColumnasMensajesSMS colum : ColumnasMensajesSMS.values()) {
			addColumn(colum.getNombre());
		}

	}

	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#getRowCount()
	 */
	public int getRowCount() {
		// A null vector shows as an empty table.
		if (mensajes != null)
			return mensajes.size();
		else
			return 0;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {

		String aux;
		
		switch (ColumnasMensajesSMS.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			// Returns the message object itself, so the renderer shows its toString text.
			return mensajes.get(rowIndex);
		case COLUMN_NAME_IN:
			// The leading empty string makes the channel type and number join as text with no
			// separator.
			return "" + mensajes.get(rowIndex).getTipoEntrada() + 
					mensajes.get(rowIndex).getEntrada();
		case COLUMN_NAME_EVENT:
			aux = "" + Alarmas.getAlarmas(
					mensajes.get(rowIndex).getTipoHistorico(), 
					mensajes.get(rowIndex).getTipoEntrada()); 
			// Keeps only the text before the first "Alarm", so "DoorAlarm" shows as "Door".
			return ""+aux.split("Alarm")[0];
		case COLUMN_NAME_MSG:
			// The three leading spaces pad the text, since the renderer left-aligns column 3.
			return "   " + mensajes.get(rowIndex).getMensaje();
		default:
			return null;
		}

	}

	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int rowIndex, int vColIndex) {
		return false;
	}

	/**
	 * The class comes from row 0's value, e.g. String for the Channel column.
	 */
	public Class getColumnClass(int c) {
		return getValueAt(0, c).getClass();
	}
}
