/*
 * Renders each analog input cell as a centered label. Selected rows are light green, unselected
 * odd rows pale yellow and even rows white, and the first column is bold. The same component is
 * reconfigured and returned for every cell, so every property that varies by cell is set on each
 * call.
 */
package com.cylalio.configurator.frames.channels.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class MiTablaCanalEntradasAnalogicasRenderer extends DefaultTableCellRenderer {
	public MiTablaCanalEntradasAnalogicasRenderer() {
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
        	// Row indexes start at 0, so the first row is white and, for example, row 3 is yellow.
        	if(esImpar(row)){
        		setBackground(new Color(255, 255, 212));
        	}else{
        		setBackground(Color.WHITE);
        	}
        }
    	
        // A null value shows as an empty cell rather than the text "null".
        setText((value ==null) ? "": value.toString());
        // The plain font is set first because the shared component would otherwise keep the bold
        // font from column 0 in later cells.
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
    	   // Testing != 0 also treats negative odd numbers as odd, since -3 % 2 is -1.
    	   if (iNumero % 2 != 0)
    	      return true;
    	   else
    	      return false;
    }
}
