/*
 * Striped cell renderer for monitoring tables: black, centered Tahoma 11 text, a pale green
 * background on odd rows and white on even rows, bold in the first column. The one instance is
 * reset and returned for every cell, so each property is set again on each call.
 */
package com.cylalio.configurator.frames.monitoreo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class MiTablaMonitoreoRenderer extends DefaultTableCellRenderer {

	public MiTablaMonitoreoRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		this.setForeground(Color.BLACK);
		
		// Stripes ignore selection: row 3 is tinted and row 4 is white, whether selected or not.
		if (esImpar(row)) {
			this.setBackground(new Color(219, 240, 235));
		} else {
			this.setBackground(Color.WHITE);
		}
		this.setText((value == null) ? "" : value.toString());
		this.setFont(new Font("Tahoma", Font.PLAIN, 11));
		this.setHorizontalAlignment(SwingConstants.CENTER);

		this.setVerticalAlignment(SwingConstants.CENTER);
		// Only column 0 changes the font; every other column keeps the plain font set above.
		switch (column) {
		case 0:
			setFont(new Font("Tahoma", Font.BOLD, 11));
			break;
		case 1:
			break;
		case 2:
			break;
		}

		return (this);
	}

	/**
	 * Chequea si el numero es impar.
	 * 
	 * 
	 * @return true si el número es impar
	 */
	static private boolean esImpar(int iNumero) {
		return (iNumero % 2) != 0;
	}
}
