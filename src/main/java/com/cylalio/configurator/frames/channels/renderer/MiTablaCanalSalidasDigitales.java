/*
 * A table for digital output channels that routes every cell to one shared renderer. initTable
 * expects a model with at least five columns. It sets each of those columns to 100 pixels, blocks
 * resizing and reordering, and allows only single-row selection.
 */
package com.cylalio.configurator.frames.channels.renderer;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public class MiTablaCanalSalidasDigitales extends JTable {

	/**
	 * Single renderer instance, created in the constructor and reused for all cells.
	 */
	private MiTablaCanalSalidasDigitalesRenderer renderer = null;
	
	public MiTablaCanalSalidasDigitales() {
		renderer = new MiTablaCanalSalidasDigitalesRenderer();
	}
	
	/**
	 * Inicializa la tabla con valores determinados
	 */
	public void initTable() {
		// Keeping auto-creation off stops a model structure change from discarding the widths set
		// below.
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
