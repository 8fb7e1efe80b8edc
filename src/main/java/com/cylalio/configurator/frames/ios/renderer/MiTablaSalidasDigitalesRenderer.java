package com.cylalio.configurator.frames.ios.renderer;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.TipoDIreversible;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer de la tabla de salidas digitales
 * 
 */
class MiTablaSalidasDigitalesRenderer extends DefaultTableCellRenderer {

	public MiTablaSalidasDigitalesRenderer() {
		super();	
	}

    @Override
	public Component getTableCellRendererComponent(JTable table, Object value,
    													boolean isSelected, boolean hasFocus,
    													int row, int column) {
    	
    	// -------------------------------
    	// setear el background de la celda
    	// -------------------------------
		if (SingletonConfiguracion.getInstancia().getEntradasDigitales().get(row).getIsBidireccional() == true)
		{  // Si la entrada digital es bidireccional
			// This is the reverse of the inputs table. A bidirectional bit shows normal striping
			// only when set to SALIDA, and is grey otherwise.
			if (SingletonConfiguracion.getInstancia().getEntradasDigitales().get(row).getTipoDIO() == TipoDIreversible.SALIDA)
			{
				// Pintar las lineas intercaladas con los colores normales
				if (esImpar(row)) 	this.setBackground(new Color(255, 255, 212));
				else 			  	this.setBackground(Color.white);
			}
			else
			{
				// El bit está configurado como entrada.
				// Pintar la celda de otro color
				this.setBackground(new Color(188,191,199));	
			}
		}
		else
		{  // Si la entrada digital no es bidireccional
			// Pintar las lineas intercaladas con los colores normales
			if (esImpar(row)) 	this.setBackground(new Color(255, 255, 212));
			else 			  	this.setBackground(Color.white);
		}

		
		// ------------------------
		// setear el texto de la celda
		// ------------------------
		this.setText(((value == null) ? "" : value.toString()));
		// Reset each call so the bold font of column 0 does not leak into other columns.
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
    	return ((iNumero % 2) != 0);
    }
	
	
   

}
