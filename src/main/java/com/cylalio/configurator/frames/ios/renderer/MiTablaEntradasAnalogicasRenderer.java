package com.cylalio.configurator.frames.ios.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer de la tabla de entradas analógicas
 * 
 */
class MiTablaEntradasAnalogicasRenderer extends DefaultTableCellRenderer {

	public MiTablaEntradasAnalogicasRenderer() {
		super();	
	}

    @Override
	public Component getTableCellRendererComponent(JTable table, Object value,
    													boolean isSelected, boolean hasFocus,
    													int row, int column) {
    	
    	// The renderer is one component reused for every cell, so the background must be set on
    	// each call or the last row's colour carries over. Odd rows are pale yellow and even rows
    	// white, so row 3 is yellow and row 4 is white. Selection and focus do not change the
    	// look.
    	if (esImpar(row)) this.setBackground(new Color(255, 255, 212));
		else 			  this.setBackground(Color.white);
		
		// setear el resto de los datos de la celda
		this.setText(((value == null) ? "" : value.toString()));
		// Reset to the plain font every time, because column 0 switches to bold and that would
		// otherwise stick for the next cells.
		this.setFont(new java.awt.Font("Tahoma", 0, 11));
		this.setHorizontalAlignment(SwingConstants.CENTER);
		this.setVerticalAlignment(SwingConstants.CENTER);
		
		switch(column) {
			case 0:	// Columna de los puntos
				this.setFont(new java.awt.Font("Tahoma", 1, 11)); // negrita
				break;
		}
		
		return this;
    }
    
    
    /**
     * Devuelve true si iNumero es impar sino, false.
     * @param iNumero El número a evaluar.
     */
    private static boolean esImpar(int iNumero)
    {
    	// A negative number still counts as odd, because -3 % 2 is -1, not 0.
    	return ((iNumero % 2) != 0);
    }
    	     
}
