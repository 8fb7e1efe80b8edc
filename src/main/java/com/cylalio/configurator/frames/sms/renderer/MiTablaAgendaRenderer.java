package com.cylalio.configurator.frames.sms.renderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer Para los datos de la tabla de la Agenda de celulares 
 */
class MiTablaAgendaRenderer extends DefaultTableCellRenderer{

	/** Instancia el Renderer para la Tabla de la agenda de celulares
	 */
	public MiTablaAgendaRenderer() {
		//Nothing
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, 
			boolean isSelected, boolean hasFocus, 
			int row, int column) {

		// Selected rows are green, odd rows light yellow, and even rows white.
		if (isSelected)
			setBackground(new Color(149,255,168));
		else{
			if(esImpar(row))
				setBackground(new Color(255,255,212));
			else
				setBackground(Color.WHITE);
		}

		this.setText(value==null ? "" : value.toString());
		
		// The same component paints every cell, so the font and alignment are reset on each call
		// before the per-column changes.
		this.setFont(new Font("Tahoma",Font.PLAIN,11));
		this.setHorizontalAlignment(SwingConstants.CENTER);
		this.setVerticalAlignment(SwingConstants.CENTER);

		switch (column) {

		case 0:
			// Column 0 holds the name and is drawn bold; falling through into default changes
			// nothing.
			this.setFont(new Font("Tahoma",Font.BOLD,11));
		default:
			break;

		}

		return this;
	}

	/** Determina si el valor del parametro es impar
	 * @param iNumero el numero a comprobar
	 * @return boolean true si el valor del parametro es impar, false cc
	 */
	private static boolean esImpar(int iNumero){

		// The test uses != 0 rather than == 1 so that a negative odd number also counts as odd.
		return (iNumero % 2 != 0);

	}

}
