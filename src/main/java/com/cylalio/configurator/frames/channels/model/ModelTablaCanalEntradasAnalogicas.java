/*
 * Shows each analog input channel in a vector as one read-only table row of display strings. The
 * constructor adds one column per ColumnasCanalEntradasAnalogicas constant, and getValueAt turns a
 * column index back into that constant before building the cell text from the channel's fields.
 * Before choosing the column, getValueAt reads the channel's source number from the configuration
 * singleton's channel list at the same row index. For analog-input sources it then looks up a
 * decimal count and unit, which the threshold columns pass to format. When the singleton's model
 * reports low power, the report and alarm columns show "-" instead.
 */
package com.cylalio.configurator.frames.channels.model;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.AnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ChannelAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSourceEntradaAnalogica;
import com.cylalio.configurator.intermedio.componentes.enums.Variables;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class ModelTablaCanalEntradasAnalogicas extends DefaultTableModel
{
    /**
     * Backs every row; it may be null, in which case getRowCount reports no rows.
     */
    Vector<ChannelAnalogInputs> canalEntradasAnalogicas;

    public ModelTablaCanalEntradasAnalogicas(Vector<ChannelAnalogInputs> canalEntradasAnalogicas)
    {
            // The caller's vector is kept by reference, so later changes to it change the rows
            // this model reports.
            this.canalEntradasAnalogicas = canalEntradasAnalogicas;
            // Columns are added in values() order, and getValueAt maps an index back through
            // getColumnas, so both depend on the same enum ordering.
            for (ColumnasCanalEntradasAnalogicas colum : ColumnasCanalEntradasAnalogicas.values())
            {
                    addColumn(colum.getNombre());
            }
    }

    @Override
    public int getRowCount()
    {
            if (canalEntradasAnalogicas == null)
                    return 0;
            return canalEntradasAnalogicas.size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
    	// The source number is taken from the singleton's channel list, not from the vector above,
    	// at the same row index. For analog-input sources it is used as a 1-based position, hence
    	// source-1 below.
    	int source = ((ChannelAnalogInputs)(ChannelAnalogInputs)SingletonConfiguracion.getInstancia().getChannelAnalogInputs().get(rowIndex)).getSource();
    	int decimales  = 0;
    	String unidad = "";
    
		// Decimals and unit are only known for sources that are physical analog inputs
		switch (canalEntradasAnalogicas.get(rowIndex).getTipoSource())
		{
		case SOURCE_ANALOGICA:
			break;
		case SOURCE_ANALOGINPUT:
			// If the lookup throws for any reason, such as a source number with no matching input,
			// the cell falls back to no decimals and no unit.
			try 
			{
			decimales = ((AnalogInputs) SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada().getDecimales();
			unidad = ((AnalogInputs)(AnalogInputs)SingletonConfiguracion.getInstancia().getEntradasAnalogicas().get(source-1)).getTipoEntrada().getUnidad();
			}
			catch(Exception ex)
			{
				decimales = 0;
				unidad = "";
			}
			break;
		// These source types set no decimals and no unit explicitly; SOURCE_ANALOGICA and the
		// default branch keep the initial 0 and "".
		case SOURCE_MODBUS:
			decimales = 0;
			unidad = "";
			break;
		case SOURCE_SEÑAL:
			decimales = 0;
			unidad = "";
			break;
		case SOURCE_VARIABLE:
			decimales = 0;
			unidad = "";
			break;
		default:
			break;
		
		}
    	
         switch (ColumnasCanalEntradasAnalogicas.getColumnas(columnIndex))
         {
                 case COLUMN_NAME_NAME:
                         return canalEntradasAnalogicas.get(rowIndex).getName();
                 case COLUMN_NAME_SOURCE:
                	 // Variable sources show the type text followed by the name from
                	 // Variables.getVariable. Other types show the type alone, or the type with
                	 // the source number appended without a separator when getMostrarNum is true.
                	 if(canalEntradasAnalogicas.get(rowIndex).getTipoSource() != TipoSourceEntradaAnalogica.SOURCE_VARIABLE)
                     {
                    	 if(!canalEntradasAnalogicas.get(rowIndex).getTipoSource().getMostrarNum())
                         {
                             return canalEntradasAnalogicas.get(rowIndex).getTipoSource()+"";
                         }
                         else
                         {
                        	 return canalEntradasAnalogicas.get(rowIndex).getTipoSource()+""+canalEntradasAnalogicas.get(rowIndex).getSource();
                         }
                     }
                     else
                     {
                    	 return canalEntradasAnalogicas.get(rowIndex).getTipoSource()+""+Variables.getVariable(canalEntradasAnalogicas.get(rowIndex).getSource());
                     }
                 case COLUMN_NAME_REP_CHANGE:
                	 // In low-power mode this column shows "-" whatever the channel settings are.
                	 if(SingletonConfiguracion.getInstancia().getModelo().getLowPower())
                	 {
                		 return "-";
                	 }
 					else
					{
						// The value 1 appends a percent sign and 2 shows the bare number, so a
						// value of 5 gives "5 %" or "5"; 0 and any other value give "Disabled".
						switch (canalEntradasAnalogicas.get(rowIndex).getRepChangeHab()) 
	                     {
						case 0:
	                         return "Disabled";
	                     case 1:
	                         return canalEntradasAnalogicas.get(rowIndex).getReportsPorcentaje()+" %";
	                     case 2:
	                         return canalEntradasAnalogicas.get(rowIndex).getReportsPorcentaje()+"";
	                     default:
	                    	 return "Disabled";
	                     }
					}
                     
                 case COLUMN_NAME_REP_TIME:
                	 if(SingletonConfiguracion.getInstancia().getModelo().getLowPower())
                	 {
                		 return "-";
                	 }
                     // Shows, for example, "30 min" when time reports are enabled.
                     return canalEntradasAnalogicas.get(rowIndex).getRepTimeHab()?canalEntradasAnalogicas.get(rowIndex).getRepTiempo()+" min":"Disabled";
                 case COLUMN_NAME_HIST_CHANGE:
                	 // Enabled alarm outputs are joined with "-" in the fixed order MW, SMS, Trap,
                	 // so SMS and Trap alone give "SMS-Trap"; none gives "Disabled".
                	 String rtaLocal = "";
                	 if(SingletonConfiguracion.getInstancia().getModelo().getLowPower())
                	 {
                		 return "-";
                	 }
                     if(canalEntradasAnalogicas.get(rowIndex).getHistAlarmHab())
                     {
                    	 rtaLocal += "MW";
                     }
                     if(canalEntradasAnalogicas.get(rowIndex).getHistAlarmSmsHab())
                     {
                    	 if(rtaLocal.length()!=0)
                    		 		rtaLocal += "-";
                    	 rtaLocal += "SMS";
                     }
                     if(canalEntradasAnalogicas.get(rowIndex).getHistAlarmSnmpHab())
                     {
                    	 if(rtaLocal.length()!=0)
                    		 		rtaLocal += "-";
                    	 rtaLocal += "Trap";
                     }
                     if(rtaLocal.length()==0)
                		 	rtaLocal = "Disabled";
                     return rtaLocal;
                 case COLUMN_NAME_HIST_MAX:
                	 if(SingletonConfiguracion.getInstancia().getModelo().getLowPower())
                	 {
                		 return "-";
                	 }
                     // Thresholds appear only when the MW or SMS alarm is enabled; Trap alone
                     // still shows "Disabled". A maximum of 12.5 with 2 decimals becomes "12.50"
                     // plus a space and the unit, and the space stays even when the unit is empty.
                     return (canalEntradasAnalogicas.get(rowIndex).getHistAlarmHab() || canalEntradasAnalogicas.get(rowIndex).getHistAlarmSmsHab())?format(canalEntradasAnalogicas.get(rowIndex).getHistAlarmMax(),decimales)+" "+unidad:"Disabled";
                 case COLUMN_NAME_HIST_MIN:
                	 if(SingletonConfiguracion.getInstancia().getModelo().getLowPower())
                	 {
                		 return "-";
                	 }
                     return (canalEntradasAnalogicas.get(rowIndex).getHistAlarmHab() || canalEntradasAnalogicas.get(rowIndex).getHistAlarmSmsHab())?format(canalEntradasAnalogicas.get(rowIndex).getHistAlarmMin(), decimales)+" "+unidad:"Disabled";
                 case COLUMN_NAME_HIST_HYST:
                	 if(SingletonConfiguracion.getInstancia().getModelo().getLowPower())
                	 {
                		 return "-";
                	 }
                     return (canalEntradasAnalogicas.get(rowIndex).getHistAlarmHab() || canalEntradasAnalogicas.get(rowIndex).getHistAlarmSmsHab())?format(canalEntradasAnalogicas.get(rowIndex).getHistAlarmHist(), decimales)+" "+unidad:"Disabled";
                 case COLUMN_NAME_HIST_MINDO:
                	 if(SingletonConfiguracion.getInstancia().getModelo().getLowPower())
                	 {
                		 return "-";
                	 }
                	 if(canalEntradasAnalogicas.get(rowIndex).getHistAlarmHab() || canalEntradasAnalogicas.get(rowIndex).getHistAlarmSmsHab())
                	 {
                    	 // A positive output number is shown with an "O" prefix, so 2 gives "O2";
                    	 // zero or a negative value counts as no output.
                    	 return (canalEntradasAnalogicas.get(rowIndex).getHistAlarmMinDO())>0?"O"+canalEntradasAnalogicas.get(rowIndex).getHistAlarmMinDO():"Disabled";
                	 }
                	 else
                	 {
                		 return "Disabled";
                	 }
                 case COLUMN_NAME_HIST_MAXDO:
                	 if(SingletonConfiguracion.getInstancia().getModelo().getLowPower())
                	 {
                		 return "-";
                	 }
                	 if(canalEntradasAnalogicas.get(rowIndex).getHistAlarmHab() || canalEntradasAnalogicas.get(rowIndex).getHistAlarmSmsHab())
                	 {
                		 return (canalEntradasAnalogicas.get(rowIndex).getHistAlarmMaxDO())>0?"O"+canalEntradasAnalogicas.get(rowIndex).getHistAlarmMaxDO():"Disabled";
                	 }
                	 else
                	 {
                		 return "Disabled";
                	 }
                 case COLUMN_NAME_HIST_TIME:
                	 // Unlike the alarm columns, this one is not replaced by "-" in low-power
                	 // mode. It shows the period whenever any of the four storage kinds is
                	 // enabled.
                	 if(!canalEntradasAnalogicas.get(rowIndex).getHistTimeHab() && !canalEntradasAnalogicas.get(rowIndex).getHistAverageHab() && !canalEntradasAnalogicas.get(rowIndex).getHistMinHab() && !canalEntradasAnalogicas.get(rowIndex).getHistMaxHab())
                	 {
                		 return "Disabled";
                	 }
                     return canalEntradasAnalogicas.get(rowIndex).getHistTimeTime()+" min";
                 case COLUMN_NAME_HIST_STORE:
                	 // Enabled storage kinds are joined with "-" in the order C, AV, MIN, MAX, so
                	 // current and maximum give "C-MAX".
                	 String rta = canalEntradasAnalogicas.get(rowIndex).getHistTimeHab()?"C":"";
                     if(canalEntradasAnalogicas.get(rowIndex).getHistAverageHab())
                     {
                    	 if(rta.length()!=0)
                    		 		rta+="-";
                    	 rta+="AV";
                     }
                     if(canalEntradasAnalogicas.get(rowIndex).getHistMinHab())
                     {
                    	 if(rta.length()!=0)
                    		 		rta+="-";
                    	 rta+="MIN";
                     }
                     if(canalEntradasAnalogicas.get(rowIndex).getHistMaxHab())
                     {
                    	 if(rta.length()!=0)
                    		 		rta+="-";
                    	 rta+="MAX";
                     }
                     if(rta.length()==0)
                    	 rta+="Disabled";
                     return rta;
                 default:
                         break;
         }
         return null;
    }
    
	// Formats a value with a fixed number of decimals, zero-padding the fractional part
	private String format (double num, int decimales)
	{
		String signo = "";
		// The sign is removed first, so the integer and fraction parts below are both
		// non-negative. For -1.05 with 2 decimals, num becomes 1.05, entero is 1 and dec is 5,
		// which the padding loop turns into "-1.05".
		if(num < 0)
		{
			num *=-1;
			signo = "-";
		}
		int entero = (int)num;
		// The fraction is truncated, not rounded. For 0.0625 with 3 decimals, dec is 62.
		int dec = BigDecimal.valueOf(num).subtract(BigDecimal.valueOf(entero)).movePointRight(decimales).intValue();
		
		String val = ""+signo+entero;
		// With 0 decimals only the sign and truncated integer part remain, so 7.9 gives "7".
		if(decimales!=0)
		{
			val+= ".";
			String rest = ""+dec;
			// Left-pads the fraction digits with zeros up to decimales digits, so that 5 with 2
			// decimals reads "05", not "5".
			for(int i=rest.length();i<decimales; i++)
			{
				val += "0";
			}
			val += rest;
			return val;
		}
		else
		{
			return val;
		}
	}
    
    @Override
    public boolean isCellEditable(int rowIndex, int vColIndex)
    {
            // Every cell is read-only; values change only through the channel objects.
            return false;
    }

/*
 *  JTable uses this method to determine the default renderer/
 *  editor for each cell.
 */
    @Override
    public Class getColumnClass(int c)
    {
    	// The type comes from the row-0 value, which is a String for every column above; with no
    	// rows it falls back to Object.
    	if(getRowCount() == 0)
    		return Object.class;
    	return getValueAt(0, c).getClass();
    }
}
