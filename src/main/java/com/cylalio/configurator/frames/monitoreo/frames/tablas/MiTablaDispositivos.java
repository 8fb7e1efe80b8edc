/*
 * Provides a JTable that hands one shared MiTablaDispositivoRenderer to every cell, so each cell's
 * color comes from the device state at its row.
 */
package com.cylalio.configurator.frames.monitoreo.frames.tablas;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class MiTablaDispositivos extends JTable {
	
	private MiTablaDispositivoRenderer renderer = null;
	
	public MiTablaDispositivos() {
		super();
		renderer = new MiTablaDispositivoRenderer();
		try {
			jbInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
        return renderer;
    }
	
	private void jbInit() throws Exception {
		
		
	}
}
