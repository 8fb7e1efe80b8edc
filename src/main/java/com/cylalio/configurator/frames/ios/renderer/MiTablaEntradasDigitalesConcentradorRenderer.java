/*
 * Renders table cells as centered plain Tahoma 11 text with the first column in bold. Rows
 * alternate between pale yellow for odd indexes and white for even ones, and the same component is
 * returned for each cell.
 */
package com.cylalio.configurator.frames.ios.renderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class MiTablaEntradasDigitalesConcentradorRenderer extends DefaultTableCellRenderer {

    public MiTablaEntradasDigitalesConcentradorRenderer() { }

    public Component getTableCellRendererComponent(JTable table,  Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
         // Row 0 is white and row 1 is shaded. The color is set on every call because it would
         // otherwise stay from the previous cell.
         if (esImpar(row)) {
            setBackground(new Color(255,255,212));
         } else {
            setBackground(Color.WHITE);
         }

         // A null value shows as an empty cell.
         setText((value == null) ? "" : value.toString());

         // Resetting to plain here keeps the bold from column 0 from leaking into later columns.
         setFont(new Font("Tahoma", 0, 11));

         setHorizontalAlignment(SwingConstants.CENTER);
         setVerticalAlignment(SwingConstants.CENTER);
         
         switch(column){
         	case 0: setFont(new Font("Tahoma", 1, 11));   break;
         	
         }

         return this;
     }

     private static boolean esImpar(int iNumero) {
        return iNumero % 2 != 0;
     }


}
