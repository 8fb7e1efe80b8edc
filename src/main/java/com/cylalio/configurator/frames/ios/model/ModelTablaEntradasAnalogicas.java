package com.cylalio.configurator.frames.ios.model;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.AnalogInputs;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Modelo de tabla de entradas analógicas
 *
 */
@SuppressWarnings("serial")
public class ModelTablaEntradasAnalogicas extends DefaultTableModel{
	
	/**
	 * Lista de entradas analógicas
	 */
	private Vector<AnalogInputs> entradasAnalogicas;
	
	/**
	 * Obtiene la lista de entradas analógicas
	 * Agrega las columnas con los enum {@link ColumnasEntradasAnalogicas}
	 * @param entradasAnalogicas es Vector {@link AnalogInputs}
	 */
	public ModelTablaEntradasAnalogicas(Vector<AnalogInputs> entradasAnalogicas){
		super();
		// The vector is kept by reference, not copied, and every row query reads it directly.
		this.entradasAnalogicas = entradasAnalogicas;
		
		// Columns are added in declaration order, so column index i shows the constant whose valor
		// is i.
		for (ColumnasEntradasAnalogicas colum : ColumnasEntradasAnalogicas.values()) {
			this.addColumn(colum.getNombre());
		}
	}
	
	/**
	 * Cada fila correspondera a una posición del vector de entradas analogicas
	 * @return rowCount
	 */
	@Override
	public int getRowCount() {
		
		// A null vector is shown as an empty table.
		if (this.entradasAnalogicas == null){
			return 0;
		} else {
			return this.entradasAnalogicas.size();	
		}
		
	}

	/**
	 * Dependiendo de cada columna se obtiene un atributo a traves del get.
	 * W/Name: get Name
	 * W/Input Type: get Tipo de Entradas
	 * W/Warm Up: get Tiempo de Calentamiento
	 * @return valor de dicho atributo
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		switch (ColumnasEntradasAnalogicas.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			return this.entradasAnalogicas.get(rowIndex).getName();
		case COLUMN_NAME_INP_TYPE:
			return this.entradasAnalogicas.get(rowIndex).getTipoEntrada();
		case COLUMN_NAME_SWU:
			// Warm-up is shown only when the configured model is low power; otherwise every row
			// shows "-". For example, time 5 with calentamiento set shows "5 (SWU)".
			if(SingletonConfiguracion.getInstancia().getModelo().getLowPower()){
				String texto = ""+this.entradasAnalogicas.get(rowIndex).getTiempoCalentamiento();
				if(this.entradasAnalogicas.get(rowIndex).getCalentamiento()){
					texto = texto+" (SWU)";
				}
				return texto;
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
		return getValueAt(0, c).getClass();
	}
	
}
