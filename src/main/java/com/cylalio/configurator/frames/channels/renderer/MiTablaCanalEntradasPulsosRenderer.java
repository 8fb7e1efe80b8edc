/*
 * Turns each pulse input cell into a centered label. Selected rows get a light green background,
 * other rows alternate white and pale yellow starting with white at row 0, and the first column is
 * drawn bold. Because the component is shared, text, font and colors are reassigned on every call.
 */
package com.cylalio.configurator.frames.channels.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class MiTablaCanalEntradasPulsosRenderer extends DefaultTableCellRenderer {
	public MiTablaCanalEntradasPulsosRenderer() {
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
        	// Example: rows 0, 2 and 4 are white; rows 1, 3 and 5 are yellow.
        	if(esImpar(row)){
        		setBackground(new Color(255, 255, 212));
        	}else{
        		setBackground(Color.WHITE);
        	}
        }
    	
        // An empty string is shown for a null value.
        setText((value ==null) ? "": value.toString());
        // Resetting to plain here keeps the bold from column 0 out of the other columns.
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
    	   // Any nonzero remainder counts as odd, including -1 for negative inputs.
    	   if (iNumero % 2 != 0)
    	      return true;
    	   else
    	      return false;
    }
}
