/*
 * Table that draws every cell with one shared MiTablaMonitoreoAnalogicasRenderer, whatever the row
 * or column. initTable keeps the existing columns when the model changes, allows one selected row
 * and stops header reordering.
 */
package com.cylalio.configurator.frames.monitoreo;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public class MiTablaMonitoreoAnalogicas extends JTable {

	private MiTablaMonitoreoAnalogicasRenderer renderer = null;

	public MiTablaMonitoreoAnalogicas() {
		renderer = new MiTablaMonitoreoAnalogicasRenderer();
	}

	/**
	 * Establece el comportamiento deseado para la tabla
	 */
	public void initTable() {
		setAutoCreateColumnsFromModel(false);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);

	}

	public TableCellRenderer getCellRenderer(int row, int column) {
		return renderer;
	}
}
