/*
 * Builds a panel of analog output rows: the first `cant` rows ("AO") each have a read-only value
 * field, an "Edit"/"Apply" button and an "X" cancel button, and the next `cant` rows ("FO") show
 * feedback. `texto` and `label` therefore hold 2·`cant` entries, where index i is output i and
 * index i+`cant` is its feedback. `actualizar` refreshes value fields not being edited and writes
 * feedback text chosen by the output type. Edit puts a field into edit mode; Apply parses the
 * typed number, scales it by 100 and sends it through `Comunicacion` after stopping monitoring;
 * cancel leaves edit mode without sending.
 */
package com.cylalio.configurator.frames.monitoreo.frames.model2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.AnalogOutputs;
import com.cylalio.configurator.intermedio.componentes.ValuesAnalogOutputs;
import com.cylalio.configurator.intermedio.componentes.enums.TipoSalidaAnalogica;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ListaAnalogOutputs extends JPanel {

	Comunicacion com;
		
	public ListaAnalogOutputs(Comunicacion m_com) {
		try {
			
			com = m_com;
			
			jbInit();
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setLayout(xYLayout1);
		
		int cant  = SingletonConfiguracion.getInstancia().getValuesAnalogOutputs().size();
		
		for(int i=0;i<cant;i++) {			
			texto.add(new JTextField(""));
			texto.get(i).setEditable(false);
			texto.get(i).setBackground(new Color(255,255,255));
			texto.get(i).setHorizontalAlignment(JTextField.CENTER);
			// Rows are stacked 26 pixels apart, and the button vectors are indexed like the first
			// `cant` entries of `texto`.
			add(texto.get(i), new XYConstraints(26,8+i*26,58,-1));
			
			label.add(new JLabel("AO"+(i+1)+":"));
			add(label.get(i), new XYConstraints(0,10+i*26,-1,-1));
			
			// Boton 1
			botonEdit.add(new JButton());
			botonEdit.get(i).setFont(new Font("Tahoma", 0, 9));
		    botonEdit.get(i).setBorder(null);
		    botonEdit.get(i).setOpaque(false);
		    botonEdit.get(i).setMargin(new Insets(0, 0, 0, 0));
		    botonEdit.get(i).setText("Edit");
		    botonEdit.get(i).setFocusable(false);
		    add(botonEdit.get(i), new XYConstraints(93,9+i*26,34,18));
		    
		    botonEdit.get(i).addActionListener(new ListaAnalogOutputs_jButton_actionAdapter(this,i));
		    
		    // Boton 2
		    botonCancel.add(new JButton());
		    botonCancel.get(i).setFont(new Font("Tahoma", 0, 9));
		    botonCancel.get(i).setBorder(null);
		    botonCancel.get(i).setOpaque(false);
		    botonCancel.get(i).setMargin(new Insets(0, 0, 0, 0));
		    botonCancel.get(i).setText("X");
		    botonCancel.get(i).setFocusable(false);
		    add(botonCancel.get(i), new XYConstraints(130,9+i*26,15,15));
		    
		    botonCancel.get(i).addActionListener(new ListaAnalogOutputs_jButtonCancel_actionAdapter(this,i));
		    
		    // Cancel is only usable while the row is in edit mode.
		    botonCancel.get(i).setEnabled(false);
		    
		    texto.get(i).setText("0");
		}
		
		// Feedback rows continue below the output rows: with `cant`=2, FO1 sits at y=8+2·26=60.
		for(int i=0;i<cant;i++) {			
			texto.add(new JTextField(""));
			texto.get(i+cant).setEditable(false);
			texto.get(i+cant).setBackground(new Color(255,255,255));
			texto.get(i+cant).setHorizontalAlignment(JTextField.CENTER);
			texto.get(i+cant).setMargin(new Insets(2,0,2,0));
			add(texto.get(i+cant), new XYConstraints(26,8+(i+cant)*26,58,-1));
			
			label.add(new JLabel("FO"+(i+1)+":"));
			add(label.get(i+cant), new XYConstraints(0,10+(i+cant)*26,-1,-1));
			
			texto.get(i+cant).setText("0");
		}
		setOpaque(false);
	}
	
	Vector<JButton> botonEdit = new Vector<JButton>();
	Vector<JButton> botonCancel = new Vector<JButton>();
	Vector<JTextField> texto = new Vector<JTextField>();
	Vector<JLabel> label = new Vector<JLabel>();
	
	XYLayout xYLayout1 = new XYLayout();
	
	public void actualizar() {
		
		try {
			int cant  = SingletonConfiguracion.getInstancia().getValuesAnalogOutputs().size();
			
			for(int i=0;i<cant;i++) {
				try {
				   // A field that is editable is in edit mode, so it is skipped to keep the user's
				   // typing.
				   if (!texto.get(i).isEditable()) {
					   TipoSalidaAnalogica ti= ((AnalogOutputs)(SingletonConfiguracion.getInstancia().getSalidasAnalogicas()).get(i)).getTipoSalida();
					   texto.get(i).setText(this.format(((ValuesAnalogOutputs)(SingletonConfiguracion.getInstancia().getValuesAnalogOutputs())
							   .get(i)).getValor(),ti.getDecimales()) + " " + ti.getUnidad());
				   }
				}
				catch(Exception ex) {
					texto.get(i).setText("-");
				}
			}
			
			for(int i=0;i<cant;i++) {
				try {
				   // The feedback row is tied to the edit state of its own field (i+`cant`), which
				   // `jbInit` sets to not editable.
				   if (!texto.get(i+cant).isEditable()) {				   
					   TipoSalidaAnalogica ti= ((AnalogOutputs)(SingletonConfiguracion.getInstancia().getSalidasAnalogicas()).get(i)).getTipoSalida();
				   
					   // For `ENTRADA_V_2D`: feedback exactly 0.05 shows "0.00" when the output
					   // value is 0, else "No Load". Feedback above 0.05 shows the raw feedback
					   // with its unit, and negative feedback shows "Over Load". Values between 0
					   // and 0.05 leave the previous text.
					   if (ti == TipoSalidaAnalogica.ENTRADA_V_2D) {
						   if ((((ValuesAnalogOutputs)(SingletonConfiguracion.getInstancia().getValuesAnalogOutputs())
								   .get(i)).getFeedback()) == 0.05) {		
							   if (((ValuesAnalogOutputs)(SingletonConfiguracion.getInstancia().getValuesAnalogOutputs())
									   .get(i)).getValor() == 0) {	
								   texto.get(i+cant).setText("0.00 " + ti.getUnidadF());
							   }
							   else
								   texto.get(i+cant).setText("No Load");
						   }	
						   if (((ValuesAnalogOutputs)(SingletonConfiguracion.getInstancia().getValuesAnalogOutputs())
								   .get(i)).getFeedback() > 0.05)
							   texto.get(i+cant).setText(((ValuesAnalogOutputs)(SingletonConfiguracion.getInstancia().getValuesAnalogOutputs())
									   .get(i)).getFeedback() + " " + ti.getUnidadF());
						   if (((ValuesAnalogOutputs)(SingletonConfiguracion.getInstancia().getValuesAnalogOutputs())
								   .get(i)).getFeedback() < 0)
							   texto.get(i+cant).setText("Over Load"); 
					   }
				   
					   // For `ENTRADA_MA_2D`, non-negative feedback is shown with its unit and
					   // negative feedback shows "Open Loop". Other types leave the feedback text
					   // unchanged.
					   if (ti == TipoSalidaAnalogica.ENTRADA_MA_2D) {
						   if (((ValuesAnalogOutputs)(SingletonConfiguracion.getInstancia().getValuesAnalogOutputs())
								   .get(i)).getFeedback() >= 0)
							   texto.get(i+cant).setText(((ValuesAnalogOutputs)(SingletonConfiguracion.getInstancia().getValuesAnalogOutputs())
									   .get(i)).getFeedback() + " " + ti.getUnidadF());
						   if (((ValuesAnalogOutputs)(SingletonConfiguracion.getInstancia().getValuesAnalogOutputs())
								   .get(i)).getFeedback() < 0)
							   texto.get(i+cant).setText("Open Loop");
					   }				    
				   }
				}
				catch(Exception ex) {
					texto.get(i+cant).setText("-");
				}				
			}
		}		
		catch(Exception e) {}
	}
	
	/**
	 * Same scaled-integer format as the input panel, but the fraction is `escalado` minus the
	 * integer part times `mult`. For -1234 with 2 decimals this is 1234-1200=34, giving "-12.34".
	 * A value of 1234.7 also yields 34, because the cast truncates.
	 */
	private String format(double num,int decimales) {
		double escalado=Math.abs(num);
		num/=Math.pow(10.0,decimales);
		String signo="";
		
		if (num<0) {
			num*=-1.0;
			signo="-";
		}
		int entero=(int)num;
		int mult=(int)Math.pow(10.0,decimales);
		int dec=(int)(escalado-(double)entero*mult);
		
		String val=signo+entero;
		
		if (decimales!=0) {
			val+=".";
			String rest="" + dec;
			for(int i=rest.length();i<decimales;i++)
				val+="0";
				
			val+=rest;
			return val;
		}
		return val;
	}
	
	/**
	 * The button toggles on the field's editable flag: in edit mode it applies the typed value,
	 * otherwise it enters edit mode.
	 */
	public void jButton_actionPerformed(ActionEvent e, int indice) {
		if (texto.get(indice).isEditable()) {
			try {
				float val;
				Integer rel;
				
				try {
					val=Float.parseFloat(texto.get(indice).getText());
					// The typed number is sent in hundredths: "12.5" becomes 1250.0.
					val*=100.0f;
					// Keeps the digits before the dot of the float's string form: "1250.0" becomes
					// 1250, and -0.5 becomes "-50.0" and then -50.
					rel = Integer.valueOf(Float.valueOf(val).toString().split("\\.")[0]);
				}
				catch(Exception ex) {
					// On a parse failure the row stays in edit mode so the value can be corrected.
					JOptionPane.showMessageDialog(null,"Number error (AO" + (indice+1) + ")","ERROR",JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				// Monitoring is stopped before the new output value is queued for sending.
				com.desactivarMonitoreo();			
				com.activarEnvioSalidaAnalogica(indice,rel);
				
				botonEdit.get(indice).setText("Edit");
			    texto.get(indice).setEditable(false);
			    texto.get(indice).setBackground(new Color(255,255,255));
			    botonCancel.get(indice).setEnabled(false);
			    
			    // Moves focus to the panel so the field no longer holds it after leaving edit
			    // mode.
			    requestFocus(true);
			}
			catch(Exception ex) {
				JOptionPane.showMessageDialog(null,"Number error (AO" + (indice+1) + ")","ERROR",JOptionPane.ERROR_MESSAGE);
			}
		}
		else {
			// Entering edit mode highlights the field in yellow, clears it and enables cancel.
			botonEdit.get(indice).setText("Apply");
		    texto.get(indice).setEditable(true);
		    texto.get(indice).setBackground(new Color(255,255,200));
		    botonCancel.get(indice).setEnabled(true);
		    
		    texto.get(indice).setText("");
		    
		    requestFocus(true);
		    texto.get(indice).requestFocus(true);
		    texto.get(indice).setSelectionStart(0);
		    texto.get(indice).setSelectionEnd(texto.get(indice).getText().length());
		}
	}
	
	/**
	 * The typed text stays until the next `actualizar`, which overwrites it now that the field is
	 * no longer editable.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent e, int indice) {
		botonEdit.get(indice).setText("Edit");
	    texto.get(indice).setEditable(false);
	    texto.get(indice).setBackground(new Color(255,255,255));
	    botonCancel.get(indice).setEnabled(false);
	    
	    requestFocus(true);
	}
}
