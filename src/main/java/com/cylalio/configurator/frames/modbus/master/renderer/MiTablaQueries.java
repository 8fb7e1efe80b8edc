package com.cylalio.configurator.frames.modbus.master.renderer;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * Tabla de queries Modbus master. El modelo puede ser ModelTablaQueries (8 columnas) o
 * ModelTablaQueries2 (10 columnas, agrega Multiplier y Swapped).
 */
public class MiTablaQueries extends JTable {

	/**
	 * One renderer instance is shared by every cell of this table.
	 */
	private MiTablaQueriesRenderer renderer = null;

	public MiTablaQueries() {
		renderer = new MiTablaQueriesRenderer();
	}

	/**
	 * Configura la tabla. Se llama una vez, después de asignar el modelo.
	 */
	public void initTable() {
		// Columns stay auto-created from the model, because QueriesMB sets a new model after each
		// edit and the two models have different column counts. The widths are applied again
		// each time the columns are rebuilt (see createDefaultColumnsFromModel).
		this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.getTableHeader().setReorderingAllowed(false);	// Deshabilito la posibilidad de intercambiar las columnas de posición
		anchoColumnas();
	}

	/**
	 * Rebuilds the columns from the model, then sets their widths again.
	 */
	@Override
	public void createDefaultColumnsFromModel() {
		super.createDefaultColumnsFromModel();
		anchoColumnas();
	}

	/**
	 * Ancho de cada columna según su encabezado. Las columnas no se pueden redimensionar.
	 */
	private void anchoColumnas() {
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			String nombre = getColumnName(i);
			int ancho = 80;
			if (nombre.equals("Command") || nombre.equals("Registers")) {
				ancho = 120;
			} else if (nombre.equals("Variable Type")) {
				ancho = 170;
			}
			getColumnModel().getColumn(i).setPreferredWidth(ancho);
			getColumnModel().getColumn(i).setResizable(false);
		}
	}

	/**
	 * Every cell uses the shared renderer whatever its row, column or class.
	 */
	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		return renderer;
	}

}
