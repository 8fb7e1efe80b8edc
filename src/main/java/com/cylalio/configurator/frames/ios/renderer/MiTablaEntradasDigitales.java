package com.cylalio.configurator.frames.ios.renderer;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * Tabla personalizada para ser usada en la pestaña de entradas digitales
 * 
 */
public class MiTablaEntradasDigitales extends JTable {

	/**
	 * One renderer instance is shared by every cell of this table.
	 */
	private MiTablaEntradasDigitalesRenderer renderer = null;
	
	public MiTablaEntradasDigitales() {
		renderer = new MiTablaEntradasDigitalesRenderer();
	}
	
	
	/**
	 * Este método acomoda el ancho de las columnas y realiza algunas otras configuraciones para esta custom JTable
	 * 
	 */
	public void initTable() {
		// Call only after the model with its four columns is set. Columns are no longer rebuilt
		// from later model changes, so the widths set here persist.
		this.setAutoCreateColumnsFromModel(false);
		this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.getTableHeader().setReorderingAllowed(false);	// Deshabilito la posibilidad de intercambiar las columnas de posición

		// Ancho fijo de la primera columna
		this.getColumnModel().getColumn(0).setPreferredWidth(150);
		this.getColumnModel().getColumn(0).setResizable(false);    //  No permitir que se sea redimensionable
		// Anti-debounce[ms] and Counter Divisor need more than the default width for their headers.
		this.getColumnModel().getColumn(2).setPreferredWidth(110);
		this.getColumnModel().getColumn(3).setPreferredWidth(110);
	}

	
	/**
	 * Devuelve el renderer usado. Se sobrecarga el método que se encuentra en la superclase para asignar la  configuración del renderer en el instante que se lo necesita
	 * 
     * @param row	fila
     * @param column	columna 
     */
	@Override
	public TableCellRenderer getCellRenderer(int row, int column) 
	{
		// Every cell uses this renderer whatever its row, column or class, in place of the JTable
		// per-class defaults.
		return renderer;
	}

}
