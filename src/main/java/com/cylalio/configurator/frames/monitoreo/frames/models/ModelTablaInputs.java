/*
 * Read-only table model with a single row and one column "I1".."In" per digital-input value in the
 * singleton. Each boolean is shown as "ON" or "OFF" and read live on every getValueAt call.
 * Columns are fixed at construction.
 */
package com.cylalio.configurator.frames.monitoreo.frames.models;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ValuesDigitalInputs;

import javax.swing.table.DefaultTableModel;

public class ModelTablaInputs extends DefaultTableModel {

	public ModelTablaInputs() {
		super();
		try {
			int cant = SingletonConfiguracion.getInstancia().getValuesDigitalInputs().size();
			for (int i = 0 ; i < cant ; i++) {
				this.addColumn("I" + (i + 1));	
			}			
		} catch (Exception e) {
		}
	}

	@Override
	public int getRowCount() {
		return 1;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		try {
			// A true value shows "ON" and false shows "OFF"; any failure, such as a missing entry,
			// shows "-".
			return ((ValuesDigitalInputs)SingletonConfiguracion.getInstancia().getValuesDigitalInputs().get(columnIndex)).getValor() ? "ON" : "OFF";
		} catch (Exception ex) {
			return "-";
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
		return false;
	}

	@Override
	public Class getColumnClass(int c) {
		// Every possible return above is a String, so each column's class is String.
		return getValueAt(0, c).getClass();
	}
	
}
