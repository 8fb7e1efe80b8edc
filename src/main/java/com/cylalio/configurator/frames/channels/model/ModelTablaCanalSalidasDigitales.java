/*
 * Shows a vector of digital-output channels as a read-only Swing table, with one row per channel
 * and one column per constant of the column enum. The constructor adds the headers in enum
 * declaration order. getValueAt turns each column index back into its enum constant and builds
 * display text from the channel. The two report columns also read the low-power flag from the
 * shared configuration singleton. The row count reads the vector's size on every call, so it
 * follows the current contents of the stored vector.
 */
package com.cylalio.configurator.frames.channels.model;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelDigitalOutputs;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceSalidaDigital;
import com.cylalio.configurator.intermedio.componentes.enums.Variables;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class ModelTablaCanalSalidasDigitales extends DefaultTableModel {

	/**
	 * Backing channel list, kept as passed in; when null the table reports zero rows.
	 */
	private Vector<ChannelDigitalOutputs> salidasDigitales; 
	
	public ModelTablaCanalSalidasDigitales(Vector<ChannelDigitalOutputs> salidasDigitales) {
		super();
		this.salidasDigitales = salidasDigitales;
		
		// The headers are added in the order the enum declares its constants, and getColumnas maps
		// indexes back to those same constants.
		for(ColumnasCanalSalidasDigitales columna : ColumnasCanalSalidasDigitales.values()) {
			addColumn(columna.getNombre());
		}
	}

	@Override
	public int getRowCount() {
		if(salidasDigitales == null) return 0;
		return salidasDigitales.size();
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch(ColumnasCanalSalidasDigitales.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			return salidasDigitales.get(rowIndex).getName();

		case COLUMN_NAME_SOURCE:
			// The text is the source type followed directly by the source, with no separator; for
			// variable sources the raw value is first resolved through Variables.getVariable.
			if(salidasDigitales.get(rowIndex).getTipoSource()!=TipoSourceSalidaDigital.SOURCE_VARIABLE){
				return ""+salidasDigitales.get(rowIndex).getTipoSource()+salidasDigitales.get(rowIndex).getSource();
			} else{
				return ""+salidasDigitales.get(rowIndex).getTipoSource() +
						Variables.getVariable(salidasDigitales.get(rowIndex).getSource());
			}

		case COLUMN_NAME_REP_BY_CHANGE:
			// In low-power mode both report columns show "-" whatever the channel's own settings
			// are.
			if (SingletonConfiguracion.getInstancia().getModelo().getLowPower()){
				return "-";
			} else{
				return salidasDigitales.get(rowIndex).getReportsByChange()?"Enabled":"Disabled";
			}
			
		case COLUMN_NAME_REP_BY_TIME:
			if (SingletonConfiguracion.getInstancia().getModelo().getLowPower()){
				return "-";
			} else{
				// When time reports are enabled the interval is shown in minutes, e.g. a value of
				// 15 gives "15 min".
				return salidasDigitales.get(rowIndex).getEnableReportsByTime()?salidasDigitales.get(rowIndex).getReportsByTime()+" min":"Disabled";
			}
			
		case COLUMN_NAME_HIST_BY_CHANGE:
			// Joins the enabled historical targets with "-", e.g. change and SNMP enabled but SMS
			// disabled gives "MW-Trap"; none enabled gives "Disabled".
			String rtaLocal="";
			
			if(salidasDigitales.get(rowIndex).getHistoricalByChange()){
				rtaLocal="MW";
			}
			if(salidasDigitales.get(rowIndex).getHistoricalByChangeSms()){
				if(rtaLocal.length()!=0)rtaLocal+="-";
				rtaLocal+="SMS";
			}
			if(salidasDigitales.get(rowIndex).getHistoricalByChangeSnmp()){
				if(rtaLocal.length()!=0)rtaLocal+="-";
				rtaLocal+="Trap";
			}
			if(rtaLocal.length()==0) rtaLocal="Disabled";
			
			return rtaLocal;
			
		default:
			return null;
		}
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
		return false;
	}

	@Override
	public Class getColumnClass(int c) {
		// The column type is taken from the first row's value, so the text columns report String.
		return getValueAt(0, c).getClass();
	}
}
