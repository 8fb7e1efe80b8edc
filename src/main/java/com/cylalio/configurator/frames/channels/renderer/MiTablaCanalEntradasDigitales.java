/*
 * A table for digital input channels whose cells are all drawn by one renderer instance. initTable
 * needs a model with at least five columns. It gives the first five columns a fixed width of 100
 * pixels and turns off resizing, column reordering and multi-row selection.
 */
package com.cylalio.configurator.frames.channels.renderer;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public class MiTablaCanalEntradasDigitales extends JTable {

	/**
	 * Built in the constructor and shared by every cell.
	 */
	private MiTablaCanalEntradasDigitalesRenderer renderer = null;
	
	public MiTablaCanalEntradasDigitales() {
		renderer = new MiTablaCanalEntradasDigitalesRenderer();
	}
	
	/**
	 * Inicializa la tabla con valores determinados
	 */
	public void initTable() {
		// Turning off auto-creation keeps these column settings when the model fires structure
		// changes.
		setAutoCreateColumnsFromModel(false);
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		getTableHeader().setReorderingAllowed(false);
		
		for(int i=0;i< 5; i++){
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
}
