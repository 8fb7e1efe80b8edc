/*
 * Paints the cells of a query table: black text centred in Tahoma 11, a green background on
 * selected rows, pale yellow on odd unselected rows and white on even ones, with columns 0 and 1
 * in bold.
 */
package com.cylalio.configurator.frames.modbus_node.renderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;


class MiTablaQueriesRenderer extends DefaultTableCellRenderer {

	public MiTablaQueriesRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		if (isSelected) {
			setForeground(Color.BLACK);
			setBackground(new Color(149, 255, 168));
		} else {
			setForeground(Color.black);
			if (esImpar(row)) {
				setBackground(new Color(255, 255, 212));
			} else {
				setBackground(Color.white);
			}
		}

		setText((value == null) ? "" : value.toString());

		// The same renderer instance is reused for every cell, so the plain font is reset here;
		// otherwise the bold from column 0 or 1 would carry into later columns.
		setFont(new java.awt.Font("Tahoma", 0, 11));
		setHorizontalAlignment(CENTER);
		setVerticalAlignment(CENTER);
		switch (column) {
		case 0:
		case 1:
			setFont(new java.awt.Font("Tahoma", 1, 11));
			break;

		}
		return this;
	}

	private static boolean esImpar(int iNumero) {
		return (iNumero % 2 == 0) ? false : true;
	}
}
