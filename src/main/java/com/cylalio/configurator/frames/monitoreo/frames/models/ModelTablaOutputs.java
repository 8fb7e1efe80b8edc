/*
 * Read-only table model with a single row and one column "O1".."On" per digital-output value in
 * the configuration singleton. Values are read live on each getValueAt call and shown as "ON" or
 * "OFF". Columns are fixed at construction, and a failure there silently leaves none.
 */
package com.cylalio.configurator.frames.monitoreo.frames.models;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ValuesDigitalOutputs;

import javax.swing.table.DefaultTableModel;

public class ModelTablaOutputs extends DefaultTableModel {

	public ModelTablaOutputs() {
		super();
		try {
			int cant = SingletonConfiguracion.getInstancia().getValuesDigitalOutputs().size();
			for (int i = 0 ; i < cant ; i++) {
				this.addColumn("O" + (i + 1));	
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
			// A true value maps to "ON" and false to "OFF"; any exception, such as an index beyond
			// the list, yields "-".
			return ((ValuesDigitalOutputs)SingletonConfiguracion.getInstancia().getValuesDigitalOutputs().get(columnIndex)).getValor() ? "ON" : "OFF";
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
		// Every return above is a String, so each column's class is String.
		return getValueAt(0, c).getClass();
	}
	
}
