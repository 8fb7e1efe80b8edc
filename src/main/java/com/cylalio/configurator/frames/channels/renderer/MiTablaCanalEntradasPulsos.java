/*
 * A table for pulse input channels in which every cell uses a single striped renderer. initTable
 * must run after a model with at least six columns is set. It fixes those six columns at 100
 * pixels and forbids resizing and reordering; selection is limited to one row.
 */
package com.cylalio.configurator.frames.channels.renderer;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public class MiTablaCanalEntradasPulsos extends JTable {

	/**
	 * One renderer, created in the constructor and handed out for each cell.
	 */
	private MiTablaCanalEntradasPulsosRenderer renderer = null;
	
	public MiTablaCanalEntradasPulsos() {
		renderer = new MiTablaCanalEntradasPulsosRenderer();
	}
	
	/**
	 * Inicializa la tabla con valores determinados
	 */
	public void initTable() {
		// The column model is not regenerated from the table model after this call, so the widths
		// set below persist.
		setAutoCreateColumnsFromModel(false);
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);
		
		for(int i=0;i< 6; i++){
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
