/*
 * Shows a Vector of Queries as a read-only Swing table, one row per query, under the
 * ColumnasQueries headers. getValueAt maps each column index back to its constant and turns the
 * row's query into text, with the Registers column built by determinarQuery from the command,
 * address and variable type. The row count is read from the vector on every call, and a null
 * vector gives zero rows.
 */
package com.cylalio.configurator.frames.modbus.master.model;

import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.ComandosMB;
import com.cylalio.configurator.intermedio.componentes.enums.VarTypes;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class ModelTablaQueries extends DefaultTableModel{
	private Vector<Queries> queries;

	public ModelTablaQueries(Vector<Queries> queries) {
		this.queries = queries;
		// Headers are added in declaration order, which matches each constant's position 0 to 7,
		// so a column index maps back through getColumnas.
		for(ColumnasQueries columna : ColumnasQueries.values()) {
			addColumn(columna.getNombre());
		}
	}

	@Override
	public int getRowCount() {
		if(queries == null) {
			return 0;
		}else {
			return queries.size();
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Column indices outside 0 to 7 make getColumnas return null, and a switch on a null enum
		// throws NullPointerException.
		switch(ColumnasQueries.getColumnas(columnIndex)) {
		case COLUMN_QUERY_NUM:
			return "Q" + (rowIndex + 1);
		case COLUMN_REFERENCE:
			return queries.get(rowIndex).getReference();
		case COLUMN_SLAVE_ID:
			return queries.get(rowIndex).getSlaveId() + "";
		case COLUMN_COMMAND:
			return queries.get(rowIndex).getCommandMB() + "";
		case COLUMN_ADDRESS:
			return queries.get(rowIndex).getAddress() + "";
		case COLUMN_QUANTITY:
			// Quantity is derived from the variable type rather than stored: 32-bit types span 2
			// registers, 64-bit types 4, single-register and bit types 1, and any other type shows
			// blank.
			switch(queries.get(rowIndex).getVarType()) {
			case INTEGER_32_BITS_SIGNED:
			case INTEGER_32_BITS_INV_SIGNED:
			case FLOAT_32_BITS_X1:
				return "2";
			case FLOAT_64_BITS_X1:
			case INTEGER_64_BITS_X1:
				return "4";
			case INTEGER_SIGNED:
			case INTEGER:
			case BIT:
			case BIT_WORD:
				return "1";
			default:
				return "";
			}
		case COLUMN_VARIABLE_TYPE:
			return queries.get(rowIndex).getVarType() + "";
		case COLUMN_REGISTER:
			return determinarQuery(rowIndex);
		default:
			return null;
		}
	}

	/**
	 * Coils are zero-padded to 5 digits, or 6 from address 10000 on, so address 25 gives 00025;
	 * input status adds 10000 or 100000, so 25 gives 10025. Unlisted commands or register types
	 * leave the empty string.
	 */
	private String determinarQuery(int indice) {
		String rta = "";
		int base = 0;
		switch(queries.get(indice).getCommandMB()) {
		case COIL_STATUS:
			int digitos = 5;
			rta = queries.get(indice).getAddress() + "";
			if (queries.get(indice).getAddress() >= 10000) {
				digitos = 6;
			}
			for(int i=rta.length();i<digitos;i++) {
				rta = "0" + rta;
			}
			break;
		case INPUT_STATUS:
			if(queries.get(indice).getAddress() < 10000) {
				rta = 10000 + queries.get(indice).getAddress() + "";
			}else {
				rta = 100000 + queries.get(indice).getAddress() + "";
			}
			break;
		case INPUT_REGISTER:
			// Input and holding registers add 30000 or 40000 below address 10000, and 300000 or
			// 400000 from there on.
			if(queries.get(indice).getAddress() < 10000) {
				base = 30000 + queries.get(indice).getAddress();
			}else {
				base = 300000 + queries.get(indice).getAddress();
			}
			switch(queries.get(indice).getVarType()) {
			case INTEGER_SIGNED:
			case INTEGER:
				rta = base + "";
				break;
			case INTEGER_32_BITS_SIGNED:
				// Without the swap flag the higher register comes first: a FLOAT_32_BITS_X1
				// holding register at address 100 gives 40101 : 40100, swapped 40100 : 40101, and
				// 64-bit types span base+3, as in 40103 : 40100.
				if(! queries.get(indice).getInvertido()) {
					rta = (base + 1) + " : " + base;
				}else {
					rta = base + " : " + (base + 1);
				}
				break;
			case INTEGER_32_BITS_INV_SIGNED:
				// This type lists the lower register first whatever the swap flag is.
				rta = base + " : " + (base + 1);
				break;
			case FLOAT_32_BITS_X1:
				if(! queries.get(indice).getInvertido()) {
					rta = (base + 1) + " : " + base;
				}else {
					rta = base + " : " + (base + 1);
				}
				break;	
			case FLOAT_64_BITS_X1:
				if(! queries.get(indice).getInvertido()) {
					rta = (base + 3) + " : " + base;
				}else {
					rta = base + " : " + (base + 3);
				}
				break;
			case INTEGER_64_BITS_X1:
				if(! queries.get(indice).getInvertido()) {
					rta = (base + 3) + " : " + base;
				}else {
					rta = base + " : " + (base + 3);
				}
				break;
			case BIT_WORD:
				// The bit offset follows in parentheses, as in 40100 (3).
				rta = base + " (" + queries.get(indice).getOffset() + ")";
				break;
			}
			break;
		case HOLDING_REGISTER:
			if(queries.get(indice).getAddress() < 10000) {
				base = 40000 + queries.get(indice).getAddress();
			}else {
				base = 400000 + queries.get(indice).getAddress();
			}
			switch(queries.get(indice).getVarType()) {
			case INTEGER_SIGNED:
			case INTEGER:
				rta = base + "";
				break;
			case INTEGER_32_BITS_SIGNED:
				if(! queries.get(indice).getInvertido()) {
					rta = (base + 1) + " : " + base;
				}else {
					rta = base + " : " + (base + 1);
				}
				break;
			case INTEGER_32_BITS_INV_SIGNED:
				rta = base + " : " + (base + 1);
				break;
			case FLOAT_32_BITS_X1:
				if(! queries.get(indice).getInvertido()) {
					rta = (base + 1) + " : " + base;
				}else {
					rta = base + " : " + (base + 1);
				}
				break;
			case FLOAT_64_BITS_X1:
				if(! queries.get(indice).getInvertido()) {
					rta = (base + 3) + " : " + base;
				}else {
					rta = base + " : " + (base + 3);
				}
				break;
			case INTEGER_64_BITS_X1:
				if(! queries.get(indice).getInvertido()) {
					rta = (base + 3) + " : " + base;
				}else {
					rta = base + " : " + (base + 3);
				}
				break;
			case BIT_WORD:
				rta = base + " (" + queries.get(indice).getOffset() + ")";
				break;
			}
			break;
		default:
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
		// Each column's class is taken from its row-0 value, so columns other than Query # expect
		// at least one query in the vector.
		return getValueAt(0, c).getClass();
	}       
}
