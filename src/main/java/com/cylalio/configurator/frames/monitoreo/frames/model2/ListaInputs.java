/*
 * Shows one read-only row per digital input value in the configuration singleton, each a label and
 * a field. `jbInit` builds the rows once from the list size at construction. `actualizar` then
 * sets each field to "ON" or "OFF" and colours it by state.
 */
package com.cylalio.configurator.frames.monitoreo.frames.model2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ValuesDigitalInputs;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ListaInputs extends JPanel {

	Comunicacion com;
		
	public ListaInputs(Comunicacion m_com) {
		try {
			
			com = m_com;
			
			jbInit();
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setLayout(xYLayout1);
		
		int cant  = SingletonConfiguracion.getInstancia().getValuesDigitalInputs().size();
		
		for(int i=0;i<cant;i++) {
			texto.add(new JTextField(""));
			texto.get(i).setEditable(false);
			texto.get(i).setBackground(new Color(255,255,183));
			texto.get(i).setHorizontalAlignment(JTextField.CENTER);
			
			// Fields are stacked 26 pixels apart, and only the fields are kept in `texto`, since
			// labels never change.
			add(texto.get(i), new XYConstraints(24,8+i*26,50,-1));
			add(new JLabel("DI"+(i+1)+":"), new XYConstraints(0,10+i*26,-1,-1));
		}
		
		setBorder(null);
		setOpaque(false);
	}

	Vector<JTextField> texto = new Vector<JTextField>();
	
	XYLayout xYLayout1 = new XYLayout();

	public void actualizar() {
		
		try {
			int cant  = SingletonConfiguracion.getInstancia().getValuesDigitalInputs().size();
			
			for(int i=0;i<cant;i++){
				try {
					texto.get(i).setText(
							((ValuesDigitalInputs)(SingletonConfiguracion.getInstancia().getValuesDigitalInputs())
									.get(i)).getValor() ? "ON" : "OFF");
					// An ON input is coloured green and an OFF input reddish; both replace the
					// initial yellow background.
					if (((ValuesDigitalInputs)(SingletonConfiguracion.getInstancia().getValuesDigitalInputs()).get(i)).getValor())
						texto.get(i).setBackground(new Color(196,255,216));
					else
						texto.get(i).setBackground(new Color(255,196,180));
				}
				catch(Exception ex) {
					// A failed read for a row shows "-" and keeps the last background colour.
					texto.get(i).setText("-");
				}
			}
		}
		catch(Exception e) {}
	}	
}
