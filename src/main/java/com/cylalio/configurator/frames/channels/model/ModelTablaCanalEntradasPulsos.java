/*
 * Read-only Swing table model that formats a vector of pulse input channels as strings, one row
 * per channel and one column per ColumnasCanalEntradasPulsos value in enum order. getValueAt goes
 * from the column index to the enum and then to the channel field. Report columns read the shared
 * SingletonConfiguracion model and show "-" in low-power mode. History columns depend on the same
 * time-history flag.
 */
package com.cylalio.configurator.frames.channels.model;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ChannelPulseInputs;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaPulsos;
import com.cylalio.configurator.intermedio.componentes.enums.Variables;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class ModelTablaCanalEntradasPulsos extends DefaultTableModel{

	/**
	 * Package-private reference from the constructor; null gives zero rows.
	 */
	Vector<ChannelPulseInputs> channelPulseInputs;

	public ModelTablaCanalEntradasPulsos(Vector<ChannelPulseInputs> channelPulseInputs) {
		this.channelPulseInputs = channelPulseInputs; 

		for(ColumnasCanalEntradasPulsos columna:ColumnasCanalEntradasPulsos.values()){
			addColumn(columna.getNombre());
		}

	}
	@Override
	public int getRowCount() {
		if(channelPulseInputs == null){
			return 0;
		}
		return channelPulseInputs.size();
	}
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (ColumnasCanalEntradasPulsos.getColumnas(columnIndex)) {
		case COLUMN_NAME_NAME:
			return channelPulseInputs.get(rowIndex).getName();
		case COLUMN_NAME_SOURCE:
			// Variable sources are resolved through Variables.getVariable; other sources append
			// the raw value after the type.
			if(channelPulseInputs.get(rowIndex).getTipoSource() != TipoSourceEntradaPulsos.SOURCE_VARIABLE){
				return new StringBuilder()
						.append(channelPulseInputs.get(rowIndex).getTipoSource())
						.append(channelPulseInputs.get(rowIndex).getSource())
						.toString();
			}else{
				return new StringBuilder()
						.append(channelPulseInputs.get(rowIndex).getTipoSource())
						.append(Variables.getVariable(channelPulseInputs.get(rowIndex).getSource()))
						.toString();
			}
		// This column shows the count threshold from getRepByCount when count reports are enabled,
		// e.g. 100 renders as "100".
		case COLUMN_NAME_REP_BY_CHANGE:
			if(SingletonConfiguracion.getInstancia().getModelo().getLowPower()){
				return "-";
			}
			if(channelPulseInputs.get(rowIndex).getHabRepByCount()){
				return new StringBuilder().append(channelPulseInputs.get(rowIndex).getRepByCount()).toString();
			}
			return "Disabled";
		case COLUMN_NAME_REP_BY_TIME:
			if(SingletonConfiguracion.getInstancia().getModelo().getLowPower()){
				return "-";
			}
			// An enabled time report shows its interval, e.g. 30 renders as "30 min".
			if(channelPulseInputs.get(rowIndex).getHabRepByTime()){
				return new StringBuilder().append(channelPulseInputs.get(rowIndex).getRepByTime()).append(" min").toString();
			}
			return "Disabled";
		case COLUMN_NAME_HIST_BY_TIME:
			if(channelPulseInputs.get(rowIndex).getHabHistTimeTime()){
				return new StringBuilder().append(channelPulseInputs.get(rowIndex).getHistTimeTime()).append(" min").toString();
			}
			return "Disabled";
		case COLUMN_NAME_HIST_RESET:
			// The reset flag is shown only while history by time is enabled. Otherwise the cell
			// reads "Disabled" even if getHistTimeReset is true.
			if(channelPulseInputs.get(rowIndex).getHabHistTimeTime()){
				if(channelPulseInputs.get(rowIndex).getHistTimeReset()){
					return "Yes";
				}
				return "No";
			}
			return "Disabled";
		default:
			break;
		}
		// Columns the switch does not match yield null.
		return null;
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int vColIndex) {
        return false;
    }
	
	@Override
	public Class getColumnClass(int columnIndex) {
		// The class comes from row 0's value; with no rows it falls back to Object.
		if(getRowCount() == 0){
			return Object.class;
		}
		return getValueAt(0, columnIndex).getClass();
	}
}
