/*
 * Shows one row per digital output value in the configuration singleton: a label, a read-only
 * state field and a toggle button. `actualizar` sets each field to "ON" or "OFF", colours it, and
 * labels the button with the opposite action. A button press stops monitoring and asks
 * `Comunicacion` to send the inverse of the cached state. The visible state only changes once a
 * later `actualizar` sees new values.
 */
package com.cylalio.configurator.frames.monitoreo.frames.model2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ValuesDigitalOutputs;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ListaOutputs extends JPanel {

	Comunicacion com;
		
	public ListaOutputs(Comunicacion m_com) {
		try {
			
			com = m_com;
			
			jbInit();
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setLayout(xYLayout1);
		
		int cant  = SingletonConfiguracion.getInstancia().getValuesDigitalOutputs().size();
		
		for(int i=0;i<cant;i++) {
			// Fields start as "-" and the buttons start without text until the first `actualizar`.
			texto.add(new JTextField("-"));
			texto.get(i).setEditable(false);
			texto.get(i).setBackground(new Color(255,255,183));
			texto.get(i).setHorizontalAlignment(JTextField.CENTER);
			
			add(texto.get(i), new XYConstraints(27,8+i*26,50,-1));
			add(new JLabel("DO"+(i+1)+":"), new XYConstraints(0,10+i*26,-1,-1));
			
			boton.add(new JButton());
			boton.get(i).setFont(new Font("Tahoma", 0, 9));
			boton.get(i).setBorder(null);
			boton.get(i).setOpaque(false);			
		    boton.get(i).setFocusable(false);
		    boton.get(i).setMargin(new Insets(0, 0, 0, 0));
		    add(boton.get(i), new XYConstraints(85,9+i*26,30,18));
        
		    // Each button's listener carries its row index, which also indexes the singleton's
		    // output list.
		    boton.get(i).addActionListener(new ListaOutputs_jButton_actionAdapter(this,i));
		}
		setOpaque(false);
	}

	Vector<JTextField> texto = new Vector<JTextField>();
	Vector<JButton> boton = new Vector<JButton>();
	
	XYLayout xYLayout1 = new XYLayout();

	public void actualizar() {
		
		try {
			int cant  = SingletonConfiguracion.getInstancia().getValuesDigitalOutputs().size();
			
			for(int i=0;i<cant;i++) {
				try {					
					texto.get(i).setText(
							((ValuesDigitalOutputs)(SingletonConfiguracion.getInstancia().getValuesDigitalOutputs())
									.get(i)).getValor() ? "ON" : "OFF");
					if (((ValuesDigitalOutputs)(SingletonConfiguracion.getInstancia().getValuesDigitalOutputs()).get(i)).getValor()) {
						texto.get(i).setBackground(new Color(196,255,216));
						// The button names the action it will perform, so an ON output shows
						// "Off".
						boton.get(i).setText("Off");
					}
					else {
						texto.get(i).setBackground(new Color(255,196,180));
						boton.get(i).setText("On");
					}
				}
				catch(Exception ex) {
					texto.get(i).setText("-");
				}
			}
		}
		catch(Exception e) {}
	}
	
	/**
	 * The requested state is the negation of the value currently cached in the singleton, not of
	 * what the field displays.
	 */
	public void jButton_actionPerformed(ActionEvent e, int indice) {
		com.desactivarMonitoreo();
		com.activarEnvioSalida(indice,!((ValuesDigitalOutputs)(SingletonConfiguracion.getInstancia().getValuesDigitalOutputs()).get(indice)).getValor());
	}
}
