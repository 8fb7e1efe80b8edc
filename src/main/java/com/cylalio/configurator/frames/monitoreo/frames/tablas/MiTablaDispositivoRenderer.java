/*
 * Paints each device-table cell by looking up the device at the same row index in the
 * configuration singleton's state vector, so table rows must follow that vector's order. The
 * background shows the device's attach and connection flags, and the device type decides the color
 * for the attached-and-connected case. Text is centered Tahoma 11, bold in the first column.
 */
package com.cylalio.configurator.frames.monitoreo.frames.tablas;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ValuesStateDevice;
import com.cylalio.configurator.intermedio.componentes.enums.TipoGRD;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class MiTablaDispositivoRenderer extends DefaultTableCellRenderer {
	
	public MiTablaDispositivoRenderer() {
		super();
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		try {
			SingletonConfiguracion ref = SingletonConfiguracion.getInstancia();
			Vector<ValuesStateDevice> dev = ref.getValuesStateDevice();
    		// Common devices: attached and connected gives a green tint, connected only pale
    		// yellow, attached only light grey, neither white.
    		if (dev.get(row).getTipoGRD() == TipoGRD.TIPO_GRD_COMUN) {
    			if (dev.get(row).getAttach() && dev.get(row).getConnection()) {
    				this.setBackground(new Color(180, 255, 180));
    			} else if (dev.get(row).getConnection()) {
    				this.setBackground(new Color(255, 255, 180));
    			} else if (dev.get(row).getAttach()) {
    				this.setBackground(new Color(235, 235, 235));
    			} else {
    				this.setBackground(new Color(255, 255, 255));
    			}
    		} else {
    			// Any other type uses the same last three colors; only attached-and-connected
    			// changes, to an orange tint.
    			if (dev.get(row).getAttach() && dev.get(row).getConnection()) {
    				this.setBackground(new Color(255, 200, 150));
    			} else if (dev.get(row).getConnection()) {
    				this.setBackground(new Color(255, 255, 180));
    			} else if (dev.get(row).getAttach()) {
    				this.setBackground(new Color(235, 235, 235));
    			} else {
    				this.setBackground(new Color(255, 255, 255));
    			}
    		}
			
			
	        this.setText(value == null ? "" : value.toString());
	        // The font is set again on every call because one renderer instance is reused for all
	        // cells, and column 0 would otherwise leave bold behind.
	        this.setFont(new Font("Tahoma", Font.PLAIN, 11));
	        this.setHorizontalAlignment(SwingConstants.CENTER);
	        this.setVerticalAlignment(SwingConstants.CENTER);

	        //formatos
	        switch (column){
	        	case 0:
	        		this.setFont(new Font("Tahoma", Font.BOLD, 11));
	        		break;
	        }
	        
	        return this;
		} catch(Exception ex) {
			return this;
		}
    }

}
