package com.cylalio.configurator.frames.ios.renderer;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Tabla de entradas analogicas de un concentrador; todas sus celdas usan
 * MiTablaEntradasAnalogicasRendererConcentrador.
 */
public class MiTablaEntradasAnalogicasConcentrador extends JTable {

	private MiTablaEntradasAnalogicasRendererConcentrador renderer = null;

	public MiTablaEntradasAnalogicasConcentrador() {
		renderer = new MiTablaEntradasAnalogicasRendererConcentrador();
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		return renderer;
	}
}
