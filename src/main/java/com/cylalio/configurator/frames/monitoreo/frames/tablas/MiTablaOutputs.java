/*
 * Provides a JTable for outputs that renders every cell with one shared MiTablaOutputsRenderer.
 * initTable fixes the layout of the columns that exist when it runs, so it belongs after the model
 * is set.
 */
package com.cylalio.configurator.frames.monitoreo.frames.tablas;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public class MiTablaOutputs extends JTable {
	
	private MiTablaOutputsRenderer renderer = null;
	
	public MiTablaOutputs() {
		super();
		renderer = new MiTablaOutputsRenderer();
		try {
			jbInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Turning off auto-creation keeps later model changes from rebuilding the columns, so the
	 * fixed 60-pixel, non-resizable widths set below stay in place.
	 */
	public void initTable() {
		this.setAutoCreateColumnsFromModel(false);
		this.setAutoResizeMode(this.AUTO_RESIZE_OFF);
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);   //sin seleccion multiple
		this.getTableHeader().setReorderingAllowed(false);
		for (int i=0; i < this.getColumnCount(); i++){
			this.getColumnModel().getColumn(i).setPreferredWidth(60);
			this.getColumnModel().getColumn(i).setResizable(false);
		}
	}
	
	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
        return renderer;
    }
	
	private void jbInit() throws Exception {
		
		
	}
}
