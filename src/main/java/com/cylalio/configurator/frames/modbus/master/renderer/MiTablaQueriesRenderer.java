package com.cylalio.configurator.frames.modbus.master.renderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/*######################################################################
CLASE MiTablaQueriesRenderer

-> Aspecto visual de la tabla de queries
-> Se obtiene el formato que tendrá la tabla
-> Los métodos se encuentran sobreescritos, se recibe como parametro 
el valor de la celda y se define como será mostrado

######################################################################*/

class MiTablaQueriesRenderer extends DefaultTableCellRenderer {

	// Método constructor, heredamos el constructor de la clase padre

	public MiTablaQueriesRenderer() {

		super();

	}

	// Método principal, se recibe como parámetro el valor de la celda y define como

	// se imprimirá

	@SuppressWarnings("unchecked")
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {

		if (isSelected) {

			// Color de la letra cuando queda seleccionada la celda. Black:

			// negro

			this.setForeground(Color.BLACK);

			// Color de fondo de la celda seleccionada

			this.setBackground(new Color(149, 255, 168));

		} else {

			this.setForeground(Color.BLACK);

			// Row indexes are 0-based, so rows 1, 3, 5 (the second, fourth, sixth shown) get the
			// yellow background.
			if (esImpar(row)) {

				// Color de todas las filas impares: amarillo

				// claro

				this.setBackground(new Color(255, 255, 212));

			} else {

				// Blanco

				this.setBackground(Color.WHITE);

			}

		}

		// A null cell value paints as an empty cell.
		this.setText((value == null) ? "" : value.toString());
		
		// The one renderer instance paints every cell, so font, colours and alignment are reset on
		// each call; otherwise the bold of columns 0 and 1 would carry into later cells.
		this.setFont(new Font("Tahoma", Font.PLAIN, 11));

		// Alineación del texto

		super.setHorizontalAlignment(SwingConstants.CENTER);

		super.setVerticalAlignment(SwingConstants.CENTER);
		
		switch(column){
			case 0:
			case 1:
				this.setFont(new Font("Tahoma", Font.BOLD, 11));
			break;
		}
		

		return this;

	}

	// Método privado, detecta si la fila es impar para alternar

	// los colores de fondo.

	private static boolean esImpar(int iNumero) {

		return !(iNumero % 2 == 0);

	}

}
