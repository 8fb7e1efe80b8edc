/*
 * Colors output-state cells: a red background for the exact string "OFF" and green for any other
 * value or null, with black, bold, centered Tahoma 11 text.
 */
package com.cylalio.configurator.frames.monitoreo.frames.tablas;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class MiTablaOutputsRenderer extends DefaultTableCellRenderer {

	public MiTablaOutputsRenderer() {
		super();
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		// The superclass call sets the default state first, and everything after it overrides
		// colors, text and font for this cell.
		JLabel renderedLabel = (JLabel)super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

		this.setForeground(Color.BLACK);
	    // A non-null value of a type other than String throws ClassCastException at this cast.
	    if(value != null && ((String)value).contentEquals("OFF")) {
	    	this.setBackground(new Color(255, 60, 60));
		} else {
			this.setBackground(new Color(97, 238, 77));
		}
		
        this.setText(value == null ? "" : value.toString());
        this.setFont(new Font("Tahoma", Font.BOLD, 11));
        this.setHorizontalAlignment(SwingConstants.CENTER);
        this.setVerticalAlignment(SwingConstants.CENTER);
                
        return this;
    }
	
}
