/*
 * Draws digital input cells as centered labels with striped backgrounds: light green when
 * selected, pale yellow for odd rows and white for even rows. Column 0 is bold. One component
 * instance is reused for every cell, so each call resets its background, text, font and alignment.
 */
package com.cylalio.configurator.frames.channels.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class MiTablaCanalEntradasDigitalesRenderer extends DefaultTableCellRenderer {
	
	public MiTablaCanalEntradasDigitalesRenderer() {
		super();
	}
	
	 /*
     * (non-Javadoc)
     * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        
    	//Setea los colores a las filas
    	if (isSelected){
	    	setBackground(new Color(149, 255, 168));
        }else{
        	// Striping follows the view row index, e.g. row 1 is yellow and rows 0 and 2 are
        	// white.
        	if(esImpar(row)){
        		setBackground(new Color(255, 255, 212));
        	}else{
        		setBackground(Color.WHITE);
        	}
        }
    	
        // Null values render as empty text.
        setText((value ==null) ? "": value.toString());
        // The font goes back to plain before the bold case, so the bold from column 0 does not
        // carry over to other columns of the reused component.
        setFont(new java.awt.Font("Tahoma", 0, 11));
        setHorizontalAlignment(SwingConstants.CENTER);
		setVerticalAlignment(SwingConstants.CENTER);
        
    	switch(column){
        case 0:
        	setFont(new java.awt.Font("Tahoma", 1, 11));
        	break;
		}
        
        return this;
    }
    
    private static boolean esImpar(int iNumero)
    {
    	   // Odd means a nonzero remainder, so a negative index such as -1 also counts as odd.
    	   if (iNumero % 2 != 0)
    	      return true;
    	   else
    	      return false;
    }
}
