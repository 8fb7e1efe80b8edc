package com.cylalio.configurator.frames.ios.renderer;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Tabla de entradas digitales de un concentrador; todas sus celdas usan
 * MiTablaEntradasDigitalesConcentradorRenderer.
 */
public class MiTablaEntradasDigitalesConcentrador extends JTable {

	private MiTablaEntradasDigitalesConcentradorRenderer renderer = null;

	public MiTablaEntradasDigitalesConcentrador() {
		renderer = new MiTablaEntradasDigitalesConcentradorRenderer();
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		return renderer;
	}
}
