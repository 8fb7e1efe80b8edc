package com.cylalio.configurator.frames.ios.model;

import com.cylalio.configurator.intermedio.componentes.DigitalInputs;
import com.cylalio.configurator.intermedio.componentes.enums.TipoDIreversible;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Modelo de tabla de las entradas digitales 
 * 
 *
 */
@SuppressWarnings("serial")
public class ModelTablaEntradasDigitales extends DefaultTableModel{
	
	/**
	 * Lista de entradas digitales
	 */
	private Vector<DigitalInputs> entradasDigitales;
	
	/**
	 * Obtiene la lista de entradas digiales
	 * Agrega al modela las columnas con los enum {@link ColumnasEntradasDigitales}
	 * @param entradasDigitales es Vector {@link DigitalInputs}
	 */
	public ModelTablaEntradasDigitales(Vector<DigitalInputs> entradasDigitales){
		super();
		// The vector is kept by reference, not copied, and every row query reads it directly.
		this.entradasDigitales = entradasDigitales;
		
		// Columns are added in declaration order, so column index i shows the constant whose valor
		// is i.
		for (ColumnasEntradasDigitales colum : ColumnasEntradasDigitales.values()) {
			this.addColumn(colum.getNombre());
		}
	}
	
	/**
	 * Cada fila correspondera a una posición del vector de grupo de entradas digitales
	 * @return rowCount
	 */
	@Override
	public int getRowCount() {
		
		// A null vector is shown as an empty table.
		if (this.entradasDigitales != null){
			return this.entradasDigitales.size();	
		} else {
			return 0;
		}
		
	}

	/**
	 * Dependiendo de cada columna se obtiene un atributo a traves del get
	 * W/Name: get Name
	 * W/Direction: get Direccion dentro del enumerado {@link TipoDIreversible}
	 * En el caso que no sea un canal bidireccional: ENTRADA
	 * W/Antirrebote: se obtiene el atributo
	 * En el caso que no sea un canal por pulso: "-"
	 * W/Divisor contador: se obtiene el atributo
	 * En el caso que no sea un canal por pulso: "-"
	 * @return valor de ese atributo
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (ColumnasEntradasDigitales.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			return this.entradasDigitales.get(rowIndex).getName();
		case COLUMN_NAME_DIREC:
			// Only bidirectional channels show their stored direction; every other channel always
			// shows ENTRADA.
			if(this.entradasDigitales.get(rowIndex).getIsBidireccional()){
				return(this.entradasDigitales.get(rowIndex).getTipoDIO());
			} else {
				return(TipoDIreversible.ENTRADA);
			}
		case COLUMN_NAME_ANTIDEB:
			// Anti-debounce is shown only for pulse channels, as text, so 20 becomes "20"; other
			// channels show "-".
			if (this.entradasDigitales.get(rowIndex).getIsPulso()){
				return String.valueOf(this.entradasDigitales.get(rowIndex).getAntirrebote());
			} else {
				return "-";
			}
		case COLUMN_NAME_COUNTER:
			// The counter divisor follows the same rule: it is text for pulse channels and "-" for
			// all others.
			if (this.entradasDigitales.get(rowIndex).getIsPulso()){
				return String.valueOf(this.entradasDigitales.get(rowIndex).getDivisorContador());
			} else {
				return "-";
			}
		default:
			return null;
		}
	}
	
	/**
	 * Se anula la edición de las celdas
	 * @return boolean
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
		// All cells are read-only, and the table only displays the vector.
		return false;
	}

	/**
	 * obtiene la clase de la table para manejar los datos
	 * @return class
	 */
	@Override
	public Class getColumnClass(int c) {
		// The column class comes from the value in row 0, so the first channel decides the type
		// for the whole column.
		return getValueAt(0, c).getClass();
	}
	
}
