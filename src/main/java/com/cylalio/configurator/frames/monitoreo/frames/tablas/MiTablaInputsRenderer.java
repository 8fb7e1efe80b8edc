/*
 * Colors input-state cells: a value equal to "OFF" gets a red background, and anything else,
 * including null, gets green. Text is black, bold Tahoma 11 and centered.
 */
package com.cylalio.configurator.frames.monitoreo.frames.tablas;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class MiTablaInputsRenderer extends DefaultTableCellRenderer {

	public MiTablaInputsRenderer() {
		super();
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		// The superclass call sets up the default cell state first; the calls below then replace
		// the colors, text and font.
		JLabel renderedLabel = (JLabel)super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

		this.setForeground(Color.BLACK);
	    // Non-null values are cast to String, so any other value type throws ClassCastException
	    // here.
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
