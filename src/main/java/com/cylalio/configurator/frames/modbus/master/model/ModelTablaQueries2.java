/*
 * Supplies a read-only Swing table model that lists Modbus master queries, one row per query, with
 * column headers taken from ColumnasQueriesFull. getValueAt turns a column index into a column
 * constant and formats the matching field of the query as text. The register column is passed to
 * determinarQuery, which builds the Modbus register number or range from the command, address,
 * variable type and inversion flag. The model keeps the caller's vector rather than a copy, so
 * each call reads its current contents.
 */
package com.cylalio.configurator.frames.modbus.master.model;

import com.cylalio.configurator.intermedio.componentes.Queries;
import com.cylalio.configurator.intermedio.componentes.enums.ComandosMB;
import com.cylalio.configurator.intermedio.componentes.enums.VarTypes;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class ModelTablaQueries2 extends DefaultTableModel{

	private Vector<Queries> queries;
	
	@SuppressWarnings({"unchecked"})
	public ModelTablaQueries2(Vector<Queries> queries) {
		// A null vector makes getRowCount report zero rows, which shows an empty table instead of
		// failing.
		this.queries = queries;
		// Headers are added in the enum's declaration order.
		for(ColumnasQueriesFull colum :  ColumnasQueriesFull.values())
			this.addColumn(colum.getNombre());
	}
	
	@Override
	public int getRowCount() {
		if(queries == null)
			return 0;
		return queries.size();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (ColumnasQueriesFull.getColumnas(columnIndex)) {
			case COLUMN_QUERY_NUM:
				// Row numbers start at one, so row 0 shows "Q1".
				return "Q" + (rowIndex+1);
			case COLUMN_REFERENCE:
				return queries.get(rowIndex).getReference();
			case COLUMN_SLAVE_ID:
				return queries.get(rowIndex).getSlaveId() + "";
			case COLUMN_COMMAND:
				return queries.get(rowIndex).getCommandMB() + "";
			case COLUMN_ADDRESS:
				return queries.get(rowIndex).getAddress() + "";
			case COLUMN_QUANTITY:
				// Shows how many registers the variable type spans; for example, FLOAT_64_BITS_X1
				// spans 4. Types not listed show an empty string.
				switch(queries.get(rowIndex).getVarType()){
				case BIT:
				case BIT_WORD:
				case INTEGER:
				case INTEGER_SIGNED:
					return "1";
				case FLOAT_32_BITS_X1:
					return "2";
				case FLOAT_64_BITS_X1:
				case INTEGER_64_BITS_X1:
					return "4";
				case INTEGER_32_BITS_INV_SIGNED:
				case INTEGER_32_BITS_SIGNED:
					return "2";
				}
				return "";
			case COLUMN_VARIABLE_TYPE:
				return queries.get(rowIndex).getVarType() + "";
			case COLUMN_MULTIPLY:
				// The stored value is a power-of-ten exponent, so 2 shows "100.0" and -1 shows
				// "0.1".
				return Math.pow(10, queries.get(rowIndex).getMuliplicador()) + "";
			case COLUMN_INV:
				return (queries.get(rowIndex).getInvertido() ? "Yes" : "No") + "";
			case COLUMN_REGISTER:
				return determinarQuery(rowIndex);
			default:
				return null;
		}
	}
	
	// Arma la notación Modbus del registro (o rango de registros) que lee la query
	private String determinarQuery(int indice){
		int cant_ceros;
		int registro_base;
		String rta = "";
		switch (queries.get(indice).getCommandMB()) {
			case COIL_STATUS:
				// Coil addresses are zero-padded to five digits, or six digits from 10000 up, so
				// address 42 gives "00042".
				cant_ceros = (queries.get(indice).getAddress() < 10000 ? 5 : 6 );
				rta = queries.get(indice).getAddress() + "";
				for(int i = rta.length(); i < cant_ceros; i++){
					rta = "0" + rta;
				}
				return rta;
			case HOLDING_REGISTER:
				// Holding registers get a 40000 prefix, or 400000 from address 10000 up, so
				// address 5 gives 40005.
				registro_base = (queries.get(indice).getAddress() < 10000 ? 40000 + queries.get(indice).getAddress(): 400000 + queries.get(indice).getAddress());
				switch(queries.get(indice).getVarType()){
					case BIT_WORD:
						return registro_base + " (" + queries.get(indice).getOffset() + ")";
					case INTEGER:
						return registro_base + "";
					case INTEGER_SIGNED:
						return registro_base + "";
					case INTEGER_64_BITS_X1:
						// Multi-register ranges list the highest register first unless the query
						// is inverted. For example, FLOAT_32_BITS_X1 at 40005 shows "40006 :
						// 40005", or "40005 : 40006" when inverted.
						return !queries.get(indice).getInvertido() ? (registro_base + 3) + " : " + registro_base : registro_base + " : " + (registro_base + 3);
					case FLOAT_32_BITS_X1:
						return !queries.get(indice).getInvertido() ? (registro_base + 1) + " : " + registro_base : registro_base + " : " + (registro_base + 1);
					case FLOAT_64_BITS_X1:
						return !queries.get(indice).getInvertido() ? (registro_base + 3) + " : " + registro_base : registro_base + " : " + (registro_base + 3);
					case INTEGER_32_BITS_INV_SIGNED:
						// This type is always shown from low to high and ignores the inversion
						// flag.
						return registro_base + " : " + (registro_base + 1);
					case INTEGER_32_BITS_SIGNED:
						return !queries.get(indice).getInvertido() ? (registro_base + 1) + " : " + registro_base : registro_base + " : " + (registro_base + 1);
				}
				// Variable types with no case here, such as BIT, fall through and give an empty
				// result.
				break;
			case INPUT_REGISTER:
				// Uses the same layout as holding registers, but with a 30000 or 300000 prefix.
				registro_base = (queries.get(indice).getAddress() < 10000 ? 30000 + queries.get(indice).getAddress(): 300000 + queries.get(indice).getAddress());
				switch(queries.get(indice).getVarType()){
				case BIT_WORD:
					return registro_base + " (" + queries.get(indice).getOffset() + ")";
				case INTEGER:
					return registro_base + "";
				case INTEGER_SIGNED:
					return registro_base + "";
				case INTEGER_32_BITS_INV_SIGNED:
					return registro_base + " : " + (registro_base + 1);
				case INTEGER_32_BITS_SIGNED:
					return !queries.get(indice).getInvertido() ? (registro_base + 1) + " : " + registro_base : registro_base + " : " + (registro_base + 1);
				case FLOAT_32_BITS_X1:
					return !queries.get(indice).getInvertido() ? (registro_base + 1) + " : " + registro_base : registro_base + " : " + (registro_base + 1);
				case FLOAT_64_BITS_X1:
					return !queries.get(indice).getInvertido() ? (registro_base + 3) + " : " + registro_base : registro_base + " : " + (registro_base + 3);
				case INTEGER_64_BITS_X1:
					return !queries.get(indice).getInvertido() ? (registro_base + 3) + " : " + registro_base : registro_base + " : " + (registro_base + 3);	
				}
				break;
			case INPUT_STATUS:
				// Discrete inputs get a 10000 or 100000 prefix and show a single number, not a
				// range.
				rta = (queries.get(indice).getAddress() < 10000 ? 10000 + queries.get(indice).getAddress() : 100000 + queries.get(indice).getAddress()) + "";
		}
		// Any other command leaves the result as an empty string.
		return rta;
	}
	
	public boolean isCellEditable(int rowIndex, int vColIndex) {
		return false;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Class getColumnClass(int c) {
        // The column class comes from the value in the first row, and getValueAt returns that
        // value as a String for each listed column.
        return getValueAt(0, c).getClass();
    }
	
}
