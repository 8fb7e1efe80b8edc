/*
 * Read-only table model with a single row and one column "AI1".."AIn" per analog-input value in
 * the configuration singleton. Each cell is fetched from the singleton on every getValueAt call,
 * so repaints show current values. The column count is fixed at construction, and a failure there
 * leaves the table without columns.
 */
package com.cylalio.configurator.frames.monitoreo.frames.models;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ValuesAnalogInputs;

import javax.swing.table.DefaultTableModel;

public class ModelTablaAnalogIn extends DefaultTableModel {

	public ModelTablaAnalogIn() {
		super();
		try {
			int cant = SingletonConfiguracion.getInstancia().getValuesAnalogInputs().size();
			for (int i = 0 ; i < cant ; i++) {
				this.addColumn("AI" + (i + 1));	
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
			return ((ValuesAnalogInputs)SingletonConfiguracion.getInstancia().getValuesAnalogInputs().get(columnIndex)).getValor();
		} catch (Exception ex) {
			// Any failure, such as an index beyond the list, shows the Integer 0 instead.
			return 0;
		}
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
		return false;
	}

	@Override
	public Class getColumnClass(int c) {
		// The column type is taken from the row-0 value, which becomes Integer whenever the
		// fallback is used.
		return getValueAt(0, c).getClass();
	}
}
