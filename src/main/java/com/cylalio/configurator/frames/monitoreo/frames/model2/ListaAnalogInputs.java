/*
 * Builds a panel with one row per analog input value held by the configuration singleton: a label,
 * a read-only text field and an "On" toggle button. The `texto`, `label` and `boton` vectors are
 * filled once in `jbInit` and share the same row index, which every later method uses.
 * `actualizar` rewrites each field with the scaled reading and re-applies enablement from the
 * network state. A toggle press stops monitoring and sends an activation request for that row
 * through `Comunicacion`. `flagSelected` stops a refresh from re-enabling rows while a toggle is
 * on.
 */
package com.cylalio.configurator.frames.monitoreo.frames.model2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.AnalogInputs;
import com.cylalio.configurator.intermedio.componentes.ValuesAnalogInputs;
import com.cylalio.configurator.intermedio.componentes.enums.TipoEntradaAnalogica;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class ListaAnalogInputs extends JPanel {

	Comunicacion com;
		
	public ListaAnalogInputs(Comunicacion m_com) {
		try {
			
			com = m_com;
			
			jbInit();
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setLayout(xYLayout1);
		
		int cant  = SingletonConfiguracion.getInstancia().getValuesAnalogInputs().size();
		
		for(int i=0;i<cant;i++) {
			label.add(new JLabel("AI"+(i+1)+":"));
			add(label.get(i), new XYConstraints(0,10+i*26,-1,-1));
			
			texto.add(new JTextField(""));
			texto.get(i).setEditable(false);
			texto.get(i).setBackground(new Color(255,255,255));
			texto.get(i).setHorizontalAlignment(JTextField.CENTER);
			add(texto.get(i), new XYConstraints(24,8+i*26,58,-1));
						
			boton.add(new JToggleButton());
			boton.get(i).setFont(new Font("Tahoma", 0, 9));
		    boton.get(i).setBorder(null);
		    boton.get(i).setOpaque(false);
		    boton.get(i).setMargin(new Insets(0, 0, 0, 0));
		    boton.get(i).setText("On");
		    boton.get(i).setFocusable(false);
		    
		    // The toggle is always created and wired, but it is only placed on the panel for
		    // low-power models.
		    if (SingletonConfiguracion.getInstancia().getModelo().getLowPower())
		    	add(boton.get(i), new XYConstraints(93,9+i*26,25,18));
		    
		    boton.get(i).setSelected(false);
		    boton.get(i).addActionListener(new ListaAnalogOutputs_jBoton_actionAdapter(this,i));
		    
		    // Rows are disabled while the network reports a nonzero connect value and is attached;
		    // otherwise they start enabled.
		    if (SingletonConfiguracion.getInstancia().getNetwork().getConnect()!=0 && SingletonConfiguracion.getInstancia().getNetwork().getAttached()) {
		    	boton.get(i).setEnabled(false);
		    	texto.get(i).setEnabled(false);
		    }
		    else {
		    	boton.get(i).setEnabled(true);
		    	texto.get(i).setEnabled(true);
		    }
		}
		setOpaque(false);
	}

	Vector<JTextField> texto = new Vector<JTextField>();
	Vector<JLabel> label = new Vector<JLabel>();
	Vector<JToggleButton> boton = new Vector<JToggleButton>();
	
	XYLayout xYLayout1 = new XYLayout();
	
	boolean flagSelected = false;
	
	public void actualizar() {
		
		try {
			int cant  = SingletonConfiguracion.getInstancia().getValuesAnalogInputs().size();
			
			for(int i=0;i<cant;i++) {
				try {
					// Decimals and unit come from the `AnalogInputs` entry at the same index as
					// the value, so the two singleton lists are assumed to be aligned.
					TipoEntradaAnalogica ti= ((AnalogInputs)(SingletonConfiguracion.getInstancia().getEntradasAnalogicas()).get(i)).getTipoEntrada();
					texto.get(i).setText(this.format(((ValuesAnalogInputs)(SingletonConfiguracion.getInstancia().getValuesAnalogInputs())
							.get(i)).getValor(),ti.getDecimales()) + " " + ti.getUnidad());
				}
		        catch(Exception ex) {
		        	// Any failure for this row, such as a missing entry or a wrong cast, shows "-"
		        	// instead of a value.
		        	texto.get(i).setText("-");
		        }
			}
		}		
		catch(Exception e) {}
		
		// Enablement is re-evaluated on every refresh; an attached network also clears any active
		// toggle and `flagSelected`.
		for(int i=0;i<SingletonConfiguracion.getInstancia().getValuesAnalogInputs().size();i++) {		
			if (SingletonConfiguracion.getInstancia().getNetwork().getConnect()!=0 && SingletonConfiguracion.getInstancia().getNetwork().getAttached()) {
		    	boton.get(i).setEnabled(false);
		    	boton.get(i).setSelected(false);
		    	texto.get(i).setEnabled(false);
		    	flagSelected = false;
		    }
		    else {
		    	// While a toggle is active, the other rows stay locked because they are not
		    	// re-enabled here.
		    	if (!flagSelected) {
		    		boton.get(i).setEnabled(true);
		    		texto.get(i).setEnabled(true);
		    	}
		    }
		}
	}
	
	/**
	 * Treats the value as an integer scaled by 10^decimales. For example, -1234 with 2 decimals
	 * gives `raw`=1234 and `entero`=12, `dec`=1234%100=34, which formats as "-12.34".
	 */
	private String format(double num,int decimales) {
		double raw=Math.abs(num);
		num/=Math.pow(10.0,decimales);
		String signo="";
		
		if (num<0) {
			num*=-1.0;
			signo="-";
		}
		int entero=(int)num;
		int mult=(int)Math.pow(10.0,decimales);
		// The fraction is taken from the integer remainder of the absolute value, so any
		// fractional part of `raw` is dropped.
		int dec=(int)((long)raw%mult);
		
		String val=signo+entero;
		
		if (decimales!=0) {
			val+=".";
			String rest="" + dec;
			// Left-pads the fraction with zeros: 1205 with 2 decimals gives `dec`=5, which becomes
			// "05" and formats as "12.05".
			for(int i=rest.length();i<decimales;i++)
				val+="0";
				
			val+=rest;
			return val;
		}
		return val;
	}
	
	/**
	 * When toggled on, the other rows are locked, monitoring stops, and 1 is sent for this index.
	 * When toggled off, 0 is sent and every row is re-enabled.
	 */
	public void jBoton_actionPerformed(ActionEvent e, int indice) {
		if (boton.get(indice).isSelected()) {
			for(int i=0;i<SingletonConfiguracion.getInstancia().getValuesAnalogInputs().size();i++)
                if(i != indice){
                    boton.get(i).setEnabled(false);
                    texto.get(i).setEnabled(false);
                }
			com.desactivarMonitoreo();
			com.activarEnvioActivacionAnalogica(indice,1);
			flagSelected = true;
		}
		else {
		    flagSelected = false;
		    com.desactivarMonitoreo();
			com.activarEnvioActivacionAnalogica(indice,0);
			
			for(int i=0;i<SingletonConfiguracion.getInstancia().getValuesAnalogInputs().size();i++){
                boton.get(i).setEnabled(true);
                texto.get(i).setEnabled(true);
            }
		}
	}
}
