/*
 * Draws digital output cells as centered labels. Selection gives a light green background;
 * otherwise odd rows are pale yellow and even rows white. Column 0 uses a bold font. The one
 * component instance is rewritten on each call, so no setting from a previous cell leaks into the
 * next.
 */
package com.cylalio.configurator.frames.channels.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class MiTablaCanalSalidasDigitalesRenderer extends DefaultTableCellRenderer {

	public MiTablaCanalSalidasDigitalesRenderer() {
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
        	// For example, with no selection, row 2 is white and row 7 is yellow.
        	if(esImpar(row)){
        		setBackground(new Color(255, 255, 212));
        	}else{
        		setBackground(Color.WHITE);
        	}
        }
    	
        // A null cell value displays as blank.
        setText((value ==null) ? "": value.toString());
        // The plain font is applied on every call so a reused bold setting from column 0 does not
        // stick.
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
    	   // A nonzero remainder marks the number as odd; in Java -5 % 2 is -1, which also counts.
    	   if (iNumero % 2 != 0)
    	      return true;
    	   else
    	      return false;
    }
}
