/*
 * Shows a Vector of Queries as a read-only Swing table with the columns of ColumnasQueriesFull,
 * whose last column shows a length where the other model shows a quantity. The constructor adds
 * one column per enum constant in declaration order, and getValueAt resolves each column index
 * through getColumnas before reading the query at that row. Because the model keeps the caller's
 * Vector itself, getRowCount follows its current size.
 */
package com.cylalio.configurator.frames.modbus_node.model;

import com.cylalio.configurator.intermedio.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.ComandosMB;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class ModelTablaQueries2 extends DefaultTableModel{

	private Vector<Queries> 	queries;
	
	
	
	public ModelTablaQueries2(Vector<Queries> queries) {
		
		// Copio las queries.
		this.queries = queries;
		
		// Aagrego las columnas.
		for(ColumnasQueriesFull columna : ColumnasQueriesFull.values())
				addColumn(columna.getNombre());
	}

	/**
	 * Zero also covers the row count the DefaultTableModel constructor requests, which runs before
	 * queries is set.
	 */
	@Override
	public int getRowCount() {
				
		// Si es nulo devuelvo cero elementos.
		if(queries == null) return 0;
		
		return queries.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		// Creo el objeto que se va a devolver.
		Object object = null;
		
		// Only indexes 0 to 4 map to a constant: for any other index getColumnas returns null, and
		// switching on null throws NullPointerException.
		ColumnasQueriesFull switchs;
		
		// Determino que columna de la tabla se pide.
		switch(switchs = ColumnasQueriesFull.getColumnas(columnIndex)){
			case COLUMN_QUERY_NUM:		
										// Rows are counted from one, so row 0 is labelled Q1.
										object = "Q" + (rowIndex + 1);
										break;
								
			case COLUMN_SLAVE_ID:	
										object = queries.get(rowIndex).getSlaveId() + "";
										break;
								
			case COLUMN_COMMAND:
										object = queries.get(rowIndex).getCommandMB() + "";
										break;
								
			case COLUMN_ADDRESS: 			
										object = queries.get(rowIndex).getAddress() + "";
										break;
								
			// Every command other than HOLDING_REGISTER and INPUT_REGISTER, for example
			// COIL_STATUS, shows "-" in place of getLargo.
			case COLUMN_LARGO: 
										// El largo solo aplica a los registros.
										if (queries.get(rowIndex).getCommandMB() == ComandosMB.HOLDING_REGISTER || queries.get(rowIndex).getCommandMB() ==ComandosMB.INPUT_REGISTER)
											object = queries.get(rowIndex).getLargo() + "";
										else
											object = "-";
										
										break;
			
			
		}
		
		// Devuelvo el objeto seleccionado en la tabla.
		return object;
	}
	
	/**
	 * For COIL_STATUS the address is padded with leading zeros to five digits below 10000 and to
	 * six from there on, so 25 becomes 00025 and 12345 becomes 012345. For INPUT_STATUS it is
	 * offset by 10000 or 100000, so 25 becomes 10025.
	 */
	private String determinarQuery(int indice) {
		
		String rta = "";
		int indiceBase = 0;
		int tamanioDireccion6 = 0;
		
		switch(queries.get(indice).getCommandMB()) {
			case COIL_STATUS:
								// Determino la longitud del la direccion.
								tamanioDireccion6 = (queries.get(indice).getAddress() < 10000) ? 5 : 6;
								// Creo el numero.
								rta = "" + queries.get(indice).getAddress();
								// Le agrego los 0 necesarios para que tenga el largo de la direccion.
								for(int i = rta.length() ; i < tamanioDireccion6 ; i ++)
									rta = "0" + rta;
								break;
								
			case INPUT_STATUS:	
								if(queries.get(indice).getAddress() < 10000) {
									rta = (10000 + queries.get(indice).getAddress()) + "";
								} else {
									rta = (100000 + queries.get(indice).getAddress()) + "";
								}
								break;
								
			case HOLDING_REGISTER:
								if(queries.get(indice).getAddress() < 10000) {
									indiceBase = 40000 + queries.get(indice).getAddress();
								} else {
									indiceBase = 400000 + queries.get(indice).getAddress();
								}
								break;
								
			case INPUT_REGISTER: 
								if(queries.get(indice).getAddress() < 10000) {
									indiceBase = 30000 + queries.get(indice).getAddress();
								} else {
									indiceBase = 300000 + queries.get(indice).getAddress();
								}
								break;
		}
		
		return rta;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
        return false;
    }
	
	@Override
    public Class getColumnClass(int c) {
        // All valid columns return concatenated text, so the class read from row 0 is String for
        // each column.
        return getValueAt(0, c).getClass();
    }
	
}
