package com.cylalio.configurator.frames.monitoreo;

import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ValuesAnalogInputs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class MiTablaMonitoreoAnalogicasRenderer extends DefaultTableCellRenderer {

	public MiTablaMonitoreoAnalogicasRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		
		// Si el equipo es LOWPOWER modifico el color de la letra
		if (SingletonConfiguracion.getInstancia().getModelo().getLowPower()){
				
				// Me fijo en la información corespondiente al valor para saber si establecer el color
				ValuesAnalogInputs valToTmp = (ValuesAnalogInputs) 
						SingletonConfiguracion.getInstancia().getValuesAnalogInputs().get(row);				
				if (valToTmp.getEncendida()){
					setForeground(Color.RED);
				} else {
					setForeground(Color.BLACK);
				}
		}
		else{
			// The foreground is reset on every call because this renderer is shared by all cells.
			setForeground(Color.BLACK);
		}
		
		if (isSelected) {
			this.setBackground(new Color(219, 240, 235));
		} else {
			this.setBackground(Color.WHITE);
		}

		// This runs after the selection check, so the final background depends only on the row:
		// odd rows are tinted, even rows are white.
		if (esImpar(row)) {
			this.setBackground(new Color(219, 240, 235));
		} else {
			this.setBackground(Color.WHITE);
		}
		this.setText((value == null) ? "" : value.toString());
		this.setFont(new Font("Tahoma", Font.PLAIN, 11));
		this.setHorizontalAlignment(SwingConstants.CENTER);

		this.setVerticalAlignment(SwingConstants.CENTER);
		

		
		// Only column 0, the channel name, is bold.
		switch (column) {
		case 0:
			setFont(new Font("Tahoma", Font.BOLD, 11));
			break;
		case 1:
			break;
		case 2:
			break;
		}

		return (this);
	}

	/**
	 * Chequea si el numero es impar.
	 * 
	 * 
	 * @return true si el número es impar
	 */
	static private boolean esImpar(int iNumero) {
		return (iNumero % 2) != 0;
	}
	
	
	
}
