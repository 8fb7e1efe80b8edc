/*
 * Read-only Swing table model that turns a vector of digital input channels into display strings,
 * one row per channel and one column per ColumnasCanalEntradasDigitales value. The constructor
 * adds the headers in the enum's order, and getValueAt maps a column index back through
 * ColumnasCanalEntradasDigitales.getColumnas to pick the field to format. Both report columns read
 * the shared SingletonConfiguracion model and show "-" while it is in low-power mode. getRowCount
 * reads the vector's size on each call.
 */
package com.cylalio.configurator.frames.channels.model;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalInputs;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.Variables;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class ModelTablaCanalEntradasDigitales extends DefaultTableModel {
	
	/**
	 * Kept by reference from the constructor; null is allowed and gives zero rows.
	 */
	private Vector<ChannelDigitalInputs> entradasDigitales;

	public ModelTablaCanalEntradasDigitales(Vector<ChannelDigitalInputs> entradasDigitales) {
		this.entradasDigitales = entradasDigitales; 
		
		for(ColumnasCanalEntradasDigitales columna:ColumnasCanalEntradasDigitales.values()){
			addColumn(columna.getNombre());
		}

	}

	@Override
	public int getRowCount() {
		if(entradasDigitales != null){
			return entradasDigitales.size();
		}
		return 0;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (ColumnasCanalEntradasDigitales.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			return entradasDigitales.get(rowIndex).getName();
		case COLUMN_NAME_SOURCE:
			// Non-variable sources show the source type followed by the raw source value.
			if(entradasDigitales.get(rowIndex).getTipoSource() != TipoSourceEntradaDigital.SOURCE_VARIABLE){
				return new StringBuilder()
						.append(entradasDigitales.get(rowIndex).getTipoSource())
						.append(entradasDigitales.get(rowIndex).getSource())
						.toString();
			}else{
				// For a variable source, the source value is first resolved through
				// Variables.getVariable before it is appended after the type.
				return new StringBuilder()
						.append(entradasDigitales.get(rowIndex).getTipoSource())
						.append(Variables.getVariable(entradasDigitales.get(rowIndex).getSource()))
						.toString();
			}
		case COLUMN_NAME_REP_BY_CHANGE:
			// In low-power mode reporting settings are not shown, so the cell holds "-" whatever
			// the channel's flags are.
			if(SingletonConfiguracion.getInstancia().getModelo().getLowPower()){
				return "-";
			}
			return (entradasDigitales.get(rowIndex).getReportsByChange() ? "Enabled":"Disabled");
		case COLUMN_NAME_REP_BY_TIME:
			if(SingletonConfiguracion.getInstancia().getModelo().getLowPower()){
				return "-";
			}
			// The interval shows only when time reports are enabled, e.g. a value of 15 renders as
			// "15 min".
			return (entradasDigitales.get(rowIndex).getEnableReportsByTime() 
					? new StringBuilder().append(entradasDigitales.get(rowIndex).getReportsByTime()).append(" min").toString()
					:"Disabled");
		case COLUMN_NAME_HIST_BY_CHANGE:
			// Builds the list of enabled history targets in the fixed order MW, SMS, Trap, putting
			// "-" only between entries; MW and Trap alone give "MW-Trap".
			String rtaLocal = "";
			if(entradasDigitales.get(rowIndex).getHistoricalByChange()){
				rtaLocal="MW";
			}
			if(entradasDigitales.get(rowIndex).getHistoricalByChangeSms()){
				if(rtaLocal.length() != 0){
					rtaLocal = new StringBuilder().append(rtaLocal).append("-").toString();
				}
				rtaLocal = new StringBuilder().append(rtaLocal).append("SMS").toString();
			}
			if(entradasDigitales.get(rowIndex).getHistoricalByChangeSnmp()){
				if(rtaLocal.length() != 0){
					rtaLocal = new StringBuilder().append(rtaLocal).append("-").toString();
				}
				rtaLocal = new StringBuilder().append(rtaLocal).append("Trap").toString();
			}
			// With no target enabled the cell reads "Disabled" rather than staying empty.
			if(rtaLocal.length() == 0){
				rtaLocal = "Disabled";
			}
			return rtaLocal;
		default:
			break;
		}
		// Any column the switch does not match yields null.
		return null;
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
        return false;
    }
	
	@Override
	public Class getColumnClass(int columnIndex) {
		// The class is taken from row 0's value; with no rows it falls back to Object.
		if(getRowCount() == 0){
			return Object.class;
		}
		return getValueAt(0, columnIndex).getClass();
	}

}
