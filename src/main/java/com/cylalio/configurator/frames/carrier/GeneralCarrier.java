/*
 * Edits the carrier settings stored on the Sim entries of the configuration singleton: main SIM,
 * PIN, GPRS enable and GSM band. actualizar copies the first Sim into the widgets, and while it
 * runs flag_actualizo stops the widget handlers from notifying apply listeners. User edits set
 * change and notify listeners. aplicar checks the PIN, writes the values back to the Sims and
 * notifies apply listeners. Monitoring mode reloads the panel and disables its inputs.
 */
package com.cylalio.configurator.frames.carrier;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.modelos.ListenerReportarModificacion;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.Sim;
import com.cylalio.configurator.intermedio.componentes.enums.BandasGSM;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class GeneralCarrier extends JPanel {
	
	// ##### LISTENER DE CAMBIOS #####
	
	private Vector<ListenerReportarModificacion> listener = new Vector<ListenerReportarModificacion>();
	/**
	 * Holds the last value passed to informarMonitoreo. When true, the inputs are disabled.
	 */
	private boolean estadoMonitoreo = false;
	
	// ##### LISTENER DE APLICACION DE CAMBIOS #####
	Vector<ListenerApply> listenerApply = new Vector<ListenerApply>(); 
	
	public void addListenerApply(ListenerApply l){
		listenerApply.add(l);
	}
	
	/**
	 * Calls each apply listener in the order it was registered. It runs on user edits made outside
	 * actualizar and after every successful write in aplicar.
	 */
	private void enviarAvisoApply(){
		for(ListenerApply la:listenerApply){
			la.cambioAplicado();
		}
	}
	
	/**
	 * The constructor only builds the widgets. Exceptions are printed and swallowed.
	 */
	public GeneralCarrier(Comunicacion com2) {
		try {
		    jbInit();
		} catch(Exception ex) {
		    ex.printStackTrace();
		}
	}
	/**
	 * Widgets sit at fixed XY positions inside jPanel1.
	 */
	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout1);
		jLabel1.setText("SIM cards PIN:");
		jLabel2.setPreferredSize(new Dimension(20, 14));
		jLabel2.setText(" ");
		jLabel3.setText("GSM Band:");
		jComboBoxBanda.setPreferredSize(new Dimension(120, 19));
		jComboBoxBanda.addActionListener(new GeneralCarrier_jComboBoxBanda_actionAdapter(this));
		jTextPin.setPreferredSize(new Dimension(70, 19));
		jTextPin.addKeyListener(new GeneralCarrier_jTextPin_keyAdapter(this));
		jLabel4.setFont(new Font("Tahoma", 1, 12));
		jLabel4.setText("General configuration");
		this.setBackground(Color.white);
		this.setOpaque(false);
		jLabelSimPpal.setText("Main SIM card:");
		jComboBoxSimPpal.addActionListener(new GeneralCarrier_jComboBoxSimPpal_actionAdapter(this));
		jSeparator1.setBackground(Color.gray);
		jSeparator1.setPreferredSize(new Dimension(2, 2));
		jLabel5.setText("GPRS:");
		jComboBoxGPRS.setPreferredSize(new Dimension(27, 19));
		
		jComboBoxGPRS.addActionListener(new GeneralCarrier_jComboBoxGPRS_actionAdapter(this));
		jLabel6.setFont(new Font("Tahoma", 0, 9));
		jLabel6.setText("Remember to use the 'Send the Configuration with band' button");
		jLabel7.setFont(new Font("Tahoma", 0, 9));
		jLabel7.setText("to actually change the GSM band on the GRD.");
		jPanel1.setBackground(Color.white);
		jPanel1.setOpaque(false);
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jLabel2, new XYConstraints(158, 7, -1, -1));
		jPanel1.add(jLabel4, new XYConstraints(51, 0, -1, -1));

		// The band combo holds the two BandasGSM constants. actualizar selects one with
		// setSelectedItem, and aplicar casts the selection back to BandasGSM.
		jComboBoxBanda.addItem(BandasGSM.FREC_850_1900);
		jComboBoxBanda.addItem(BandasGSM.FREC_900_1800);
		jComboBoxSimPpal.setPreferredSize(new Dimension(27, 19));
		jPanel1.add(jSeparator1, new XYConstraints(65, 138, 419, 11));
		jPanel1.add(jLabel3, new XYConstraints(65, 163, -1, -1));
		jPanel1.add(jLabel1, new XYConstraints(65, 70, -1, -1));
		jPanel1.add(jLabel5, new XYConstraints(65, 102, -1, -1));
		jPanel1.add(jLabelSimPpal, new XYConstraints(65, 38, -1, -1));
		jPanel1.add(jComboBoxSimPpal, new XYConstraints(148, 35, 96, -1));
		jPanel1.add(jTextPin, new XYConstraints(148, 67, 96, -1));
		jPanel1.add(jComboBoxGPRS, new XYConstraints(148, 99, 96, -1));
		jPanel1.add(jComboBoxBanda, new XYConstraints(148, 161, 190, -1));
		jPanel1.add(jLabel6, new XYConstraints(148, 187, -1, -1));
		jPanel1.add(jLabel7, new XYConstraints(148, 200, -1, -1));
		// Index 0 is "None" and index i+1 is "SIM i+1", so the selected index is the SIM number,
		// with 0 meaning none. With two SIMs, choosing "SIM 2" stores 2.
		jComboBoxSimPpal.addItem("None");
		for(int i=0;i<SingletonConfiguracion.getInstancia().getSims().size();i++)
			jComboBoxSimPpal.addItem("SIM "+(i+1));
		// Preselects SIM 1. When there are no SIMs, index 1 is out of range and the exception is
		// ignored.
		try{
			jComboBoxSimPpal.setSelectedIndex(1);}catch(Exception e){}
		jLabelSimPpal.setVisible(true);
		jComboBoxSimPpal.setVisible(true);
		// Index 0 means enabled. aplicar and actualizar both depend on this order.
		jComboBoxGPRS.addItem("Enabled");
		jComboBoxGPRS.addItem("Disabled");
	}
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JTextField jTextPin = new JTextField();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JComboBox jComboBoxBanda = new JComboBox();
	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel4 = new JLabel();
	JLabel jLabelSimPpal = new JLabel();
	JComboBox jComboBoxSimPpal = new JComboBox();
	JPanel jPanel2 = new JPanel();
	JSeparator jSeparator1 = new JSeparator();
	JLabel jLabel5 = new JLabel();
	JComboBox jComboBoxGPRS = new JComboBox();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	/**
	 * True only while actualizar is filling the widgets, so the handlers can tell loaded values
	 * from user edits.
	 */
	boolean flag_actualizo=false;
	/**
	 * If the Sim list is empty, get(0) throws and the outer catch skips every widget update. Band
	 * widgets are shown or hidden according to the model's isShowBand.
	 */
	public void actualizar(){
		try{
			flag_actualizo=true;
			Sim sim = (Sim)SingletonConfiguracion.getInstancia().getSims().get(0);
			jComboBoxSimPpal.setSelectedIndex(sim.getSimPrincipal());
			jComboBoxBanda.setSelectedItem(sim.getBandaGSM());
			jTextPin.setText(sim.getPin() + "");
			jComboBoxGPRS.setSelectedIndex((sim.getEnableGPRS()?0:1));
			try{
				if(!SingletonConfiguracion.getInstancia().getModelo().isShowBand()){
					jLabel3.setVisible(false); // band	
					jComboBoxBanda.setVisible(false); // combo
					jLabel6.setVisible(false); // de remember..
					jLabel7.setVisible(false); // ...to change.
					jSeparator1.setVisible(false);
				}
				else{
					jLabel3.setVisible(true); // band	
					jComboBoxBanda.setVisible(true); // combo
					jLabel6.setVisible(true); // de remember..
					jLabel7.setVisible(true); // ...to change.
					jSeparator1.setVisible(true);
				}
			}catch(Exception e){}
		}catch(Exception e){}
		// Both flags are reset after the try blocks, so they are cleared even when loading fails.
		// Clearing change keeps loaded values from counting as edits.
		change=false;
		flag_actualizo=false;
	}
	/**
	 * Only clears the change flag. The widgets keep their values until the next actualizar.
	 */
	public void anularCambios(){
		change=false;
	}
	public void informarConexion(boolean con){
	}
	/**
	 * Reloads from the configuration, then turns the inputs off while monitoring is active and
	 * back on when it stops.
	 */
	public void informarMonitoreo(boolean mon){
		estadoMonitoreo=mon;
		actualizar();
		jComboBoxBanda.setEnabled(!estadoMonitoreo);
		jComboBoxSimPpal.setEnabled(!estadoMonitoreo);
		jTextPin.setEnabled(!estadoMonitoreo);
		jLabel1.setEnabled(!estadoMonitoreo);
		jLabel3.setEnabled(!estadoMonitoreo);
		jComboBoxGPRS.setEnabled(!estadoMonitoreo);
	}

	/**
	 * Unlike the other three handlers, a band change does not call avisaListener.
	 */
	public void jComboBoxBanda_actionPerformed(ActionEvent e) {
		change = true;
		if(!flag_actualizo)
			enviarAvisoApply();
	}

	public void jComboBoxSimPpal_actionPerformed(ActionEvent e) {
		change = true;
		if(!flag_actualizo)
			enviarAvisoApply();
		avisaListener();
	}
	private boolean change=false;
	/**
	 * With no pending change it returns true and writes nothing. A PIN longer than 8 characters,
	 * or one with a character other than a letter or digit, shows an error, returns false and
	 * leaves change set. For example, "12 34" fails on the space. An empty PIN passes both checks.
	 */
	public boolean aplicar(){
		if(change){
			if(jTextPin.getText().length()>8){
				JOptionPane.showMessageDialog(null,"Invalid PIN value, maximum lenght 8 characters.","ERROR",JOptionPane.ERROR_MESSAGE);
				return false;
			}
			else if(!checkCaracteres(jTextPin.getText())){
				JOptionPane.showMessageDialog(null,"Invalid PIN value.","ERROR",JOptionPane.ERROR_MESSAGE);
				return false;
			}
			change=false;
			for(int i=0;i<SingletonConfiguracion.getInstancia().getSims().size();i++)
				((Sim)SingletonConfiguracion.getInstancia().getSims().get(i)).setPin(jTextPin.getText());
			// The main SIM index is written to every Sim, while the GPRS flag that follows is
			// written only to the first Sim, the one actualizar reads back.
			for(int i=0;i<SingletonConfiguracion.getInstancia().getSims().size();i++)
				((Sim)SingletonConfiguracion.getInstancia().getSims().get(i)).setSimPrincipal(jComboBoxSimPpal.getSelectedIndex());
			((Sim)SingletonConfiguracion.getInstancia().getSims().get(0)).setEnableGPRS(jComboBoxGPRS.getSelectedIndex()==0?true:false);
			for(int i=0;i<SingletonConfiguracion.getInstancia().getSims().size();i++)
				((Sim)SingletonConfiguracion.getInstancia().getSims().get(i)).setBandaGSM((BandasGSM)jComboBoxBanda.getSelectedItem());
			enviarAvisoApply();
			return true;
		}
		else
			return true;
	}
	public void addListenerCambio(ListenerReportarModificacion l){
		listener.add(l);
	}
	/**
	 * Calls cambioProducido on each registered change listener.
	 */
	private void avisaListener(){
		for(ListenerReportarModificacion l:listener)
			l.cambioProducido();
	}
	/**
	 * Every typed key counts as an edit, even one that does not change the text.
	 */
	public void jTextPin_keyTyped(KeyEvent e) {
		change = true;
		if(!flag_actualizo)
			enviarAvisoApply();
		avisaListener();
	}
	public void jComboBoxGPRS_actionPerformed(ActionEvent e) {
		change = true;
		if(!flag_actualizo)
			enviarAvisoApply();
		avisaListener();
	}
	
	// only ASCII letters and digits are accepted in the PIN
	private boolean checkCaracteres(String val) {
		for(int i=0;i<val.length();i++) {
			char c=val.charAt(i);
			// A character fails only when it falls outside all three ranges. For example, '-' or
			// 'é' returns false.
			if((c<'0' || c>'9') && (c<'A' || c>'Z') && (c<'a' || c>'z'))
				return false;
		}
		return true;
	}
}
