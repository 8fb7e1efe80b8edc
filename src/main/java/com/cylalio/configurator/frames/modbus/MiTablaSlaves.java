package com.cylalio.configurator.frames.modbus;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * A JTable whose cells are all drawn by one MiTablaSlaveRenderer. initTable, called after
 * construction, fixes the columns, selection mode and header order.
 */
public class MiTablaSlaves extends JTable {

	private MiTablaSlaveRenderer renderer=null;
	
	public MiTablaSlaves() {
		renderer=new MiTablaSlaveRenderer();
	}
	
	public void initTable(){

		// Columns stay as added explicitly and are not recreated from the model.
		this.setAutoCreateColumnsFromModel(false);
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.getTableHeader().setReorderingAllowed(false);
	

	}
	
	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		// The same renderer is returned for any cell.
		return renderer;
	}

}
