/*
 * A table for analog input channels that draws every cell with one shared renderer. Call initTable
 * once a model with at least twelve columns is attached. It fixes each of the first twelve columns
 * at 100 pixels and blocks column resizing, column reordering and multi-row selection.
 */
package com.cylalio.configurator.frames.channels.renderer;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public class MiTablaCanalEntradasAnalogicas extends JTable {

	/**
	 * Created once in the constructor and returned for every cell.
	 */
	private MiTablaCanalEntradasAnalogicasRenderer renderer = null;
	
	public MiTablaCanalEntradasAnalogicas() {
		renderer = new MiTablaCanalEntradasAnalogicasRenderer();
		try {
			jbInit();
		} catch (Exception ex) {
			// An exception from jbInit is printed and construction still completes.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Inicializa la tabla con valores determinados
	 */
	public void initTable() {
		// With auto-creation off, the columns set up here are not rebuilt when the model changes
		// its structure.
		setAutoCreateColumnsFromModel(false);
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		getTableHeader().setReorderingAllowed(false);
		
		for(int i=0;i< 12; i++){
			getColumnModel().getColumn(i).setPreferredWidth(100);
			getColumnModel().getColumn(i).setResizable(false);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTable#getCellRenderer(int, int)
	 */
	@Override
    public TableCellRenderer getCellRenderer(int row, int column){
        return renderer; 
    }

	private void jbInit() throws Exception {
	}

}
