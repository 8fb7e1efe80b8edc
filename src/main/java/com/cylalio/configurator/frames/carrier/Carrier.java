/*
 * Shows a menu of three icon buttons and swaps the center of the panel for one of three editors:
 * general carrier settings, SIM 1 or SIM 2. Each menu handler discards pending edits on all three
 * editors, removes the menu, inserts the chosen editor, refreshes the parent frame and records the
 * choice in pantalla. Back and menuPrincipal reverse the swap. aplicar and the save handler pass
 * work to whichever editor pantalla names, so pantalla must always match the editor on screen.
 * Connection and monitoring state are passed on to all three editors.
 */
package com.cylalio.configurator.frames.carrier;

import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.modelos.ListenerReportarModificacion;
import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Carrier extends JPanel implements ListenerReportarModificacion{
	 /**
	  * jButton1 gets the sim2 icon and jButton2 gets sim1, which matches their handlers: jButton1
	  * opens SIM 2 and jButton2 opens SIM 1.
	  */
	 private ImageIcon sim1=new ImageIcon(Imagenes.class.getResource("SIM1.png"));
	 private ImageIcon sim2=new ImageIcon(Imagenes.class.getResource("SIM2.png"));
	 private ImageIcon gralConf=new ImageIcon(Imagenes.class.getResource("carrierconf.png"));
	/**
	 * Set by every navigation handler. aplicar and jButtonSave_actionPerformed read it to pick the
	 * editor that receives the apply.
	 */
	private int pantalla;   //0: principal
							//1: general
							//2: sim1
							//3: sim2
	public void addListenerApply(ListenerApply l){
		simLocal1.addListenerApply(l);
		simLocal2.addListenerApply(l);
		generalCarrier.addListenerApply(l);
	}
	
	/**
	 * The field initializers have already created the menu widgets when jbInit runs. Any exception
	 * is printed and construction carries on.
	 */
	public Carrier(JFrame p, Comunicacion com1) {
		try {
			parent=p;
		    jbInit();
		    // The menu is the first screen, so both footer buttons start hidden.
		    jButtonBack.setVisible(false);
		    jButtonVolver.setVisible(false);
		    simLocal1 = new SimConfig(1);
		    simLocal2 = new SimConfig(2);
		    generalCarrier = new GeneralCarrier(com1);
		    // Carrier registers itself for change reports, but its cambioProducido is empty.
		    simLocal1.addListenerCambio(this);
		    simLocal2.addListenerCambio(this);
		    generalCarrier.addListenerCambio(this);
		    pantalla=0;
		} catch(Exception ex) {
		    ex.printStackTrace();
		}
	}

	/**
	 * jPanel1 holds the left-aligned row of icon buttons (jPanel2) in the center, with a 60-pixel
	 * spacer (jPanel4) to the west. The header goes at the top and a right-aligned footer at the
	 * bottom.
	 */
	private void jbInit() throws Exception {
		setBackground(Color.white);
		setOpaque(false);
		this.setLayout(borderLayout1);
		jButton1.setBackground(Color.white);
		jButton1.setMaximumSize(new Dimension(100, 100));
		jButton1.setMinimumSize(new Dimension(100, 100));
		jButton1.setPreferredSize(new Dimension(150, 80));
		jButton1.setContentAreaFilled(false);
		jButton1.addActionListener(new Carrier_jButton1_actionAdapter(this));
		jButton2.setBackground(Color.white);
		jButton2.setForeground(Color.white);
		jButton2.setMaximumSize(new Dimension(150, 100));
		jButton2.setMinimumSize(new Dimension(150, 100));
		jButton2.setPreferredSize(new Dimension(150, 80));
		jButton2.setContentAreaFilled(false);
		jButton2.addActionListener(new Carrier_jButton2_actionAdapter(this));
		jButton3.setBackground(Color.white);
		jButton3.setForeground(Color.white);
		jButton3.setMaximumSize(new Dimension(150, 100));
		jButton3.setMinimumSize(new Dimension(150, 100));
		jButton3.setPreferredSize(new Dimension(150, 80));
		jButton3.setContentAreaFilled(false);
		jButton3.addActionListener(new Carrier_jButton3_actionAdapter(this));
		jPanel1.setOpaque(false);
		jPanel1.setLayout(borderLayout3);
		jPanel2.setLayout(flowLayout1);
		jPanel4.setOpaque(false);
		jPanel4.setPreferredSize(new Dimension(60, 10));
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		jPanel5.setLayout(flowLayout2);
		jButtonBack.setPreferredSize(new Dimension(130, 25));
		jButtonBack.setToolTipText("");
		jButtonBack.setText("Cancel");
		jButtonBack.addActionListener(new Carrier_jButtonBack_actionAdapter(this));
		jLabel1.setPreferredSize(new Dimension(30, 14));
		jPanel5.setOpaque(false);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jPanel2.setOpaque(false);
		jButtonVolver.setPreferredSize(new Dimension(100, 25));
		jButtonVolver.setText("Back");
		// The add order puts general, then SIM 1, then SIM 2 on screen. actualizar depends on
		// jButton1 being last, because it re-appends that button at the end.
		jPanel2.add(jButton3, null);
		jPanel2.add(jButton2, null);
		jPanel2.add(jButton1, null);
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel5.add(jButtonVolver);
		jPanel5.add(jButtonBack);
		jPanel5.add(jLabel1);
		this.add(jPanel5, BorderLayout.SOUTH);
		this.add(header,BorderLayout.NORTH);
		jPanel1.add(jPanel2, BorderLayout.CENTER);
		jPanel1.add(jPanel4, BorderLayout.WEST);
		
		jButton1.setIcon(sim2);
		jButton2.setIcon(sim1);
		jButton3.setIcon(gralConf);
	}
	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
	JButton jButton3 = new JButton();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	Header header = new Header("GSM/GPRS configuration");
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel4 = new JPanel();
	SimConfig simLocal1;
	SimConfig simLocal2;
	GeneralCarrier generalCarrier;
	JFrame parent;

	JPanel jPanel5 = new JPanel();
	JButton jButtonBack = new JButton();
	FlowLayout flowLayout2 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton jButtonVolver = new JButton();

	/**
	 * Opens SIM 1. Pending edits on every editor are discarded first, then SIM 1 reloads from the
	 * configuration before it is shown.
	 */
	public void jButton2_actionPerformed(ActionEvent e) {
		simLocal1.anularCambios();
		simLocal2.anularCambios();
		generalCarrier.anularCambios();
		this.remove(jPanel1);
		simLocal1.actualizar();
		this.add(simLocal1,BorderLayout.CENTER);
		// The parent frame is repainted and shown again so that the swapped center component
		// appears.
		parent.repaint();
		parent.setVisible(true);
		jButtonBack.setVisible(true);
		pantalla = 2;
	}

	/**
	 * Opens SIM 2 the same way and sets pantalla to 3.
	 */
	public void jButton1_actionPerformed(ActionEvent e) {
		simLocal1.anularCambios();
		simLocal2.anularCambios();
		generalCarrier.anularCambios();
		this.remove(jPanel1);
		simLocal2.actualizar();
		this.add(simLocal2,BorderLayout.CENTER);
		parent.repaint();
		parent.setVisible(true);
		jButtonBack.setVisible(true);
		pantalla = 3;
	}
	/**
	 * The SIM 2 button appears only when the model's carrier count is above 1. For example, a
	 * count of 1 leaves only the general and SIM 1 buttons. Removing the button first means
	 * repeated calls never add it twice.
	 */
	public void actualizar(){
		jPanel2.remove(jButton1);
		if(SingletonConfiguracion.getInstancia().getModelo().getCarrier()>1)
			jPanel2.add(jButton1, null);
	}
	public void anularCambios(){
		simLocal1.anularCambios();
		simLocal2.anularCambios();
		generalCarrier.anularCambios();
	}
	public void informarConexion(boolean conexionOk){
		generalCarrier.informarConexion(conexionOk);
		simLocal1.informarConexion(conexionOk);
		simLocal2.informarConexion(conexionOk);
	}
	public void informarMonitoreo(boolean monitoreo){
		generalCarrier.informarMonitoreo(monitoreo);
		simLocal1.informarMonitoreo(monitoreo);
		simLocal2.informarMonitoreo(monitoreo);
	}

	/**
	 * Discards edits, reloads all three editors from the configuration and removes whichever one
	 * is shown. Removing the two that are not shown has no effect. The menu is then put back and
	 * pantalla returns to 0.
	 */
	public void jButtonBack_actionPerformed(ActionEvent e) {
		simLocal1.anularCambios();
		simLocal2.anularCambios();
		generalCarrier.anularCambios();
		simLocal1.actualizar();
		simLocal2.actualizar();
		generalCarrier.actualizar();
		this.remove(simLocal1);
		this.remove(simLocal2);
		this.remove(generalCarrier);
		this.add(jPanel1,BorderLayout.CENTER);
		parent.repaint();
		parent.setVisible(true);
		jButtonBack.setVisible(false);
		pantalla=0;
	}
	
	/**
	 * Same as Back, except it does not call anularCambios first.
	 */
	public void menuPrincipal(){
		simLocal1.actualizar();
		simLocal2.actualizar();
		generalCarrier.actualizar();
		this.remove(simLocal1);
		this.remove(simLocal2);
		this.remove(generalCarrier);
		this.add(jPanel1,BorderLayout.CENTER);
		parent.repaint();
		parent.setVisible(true);
		jButtonBack.setVisible(false);
		pantalla=0;
	}

	/**
	 * Unlike the SIM handlers, this does not call actualizar, so the general editor shows whatever
	 * it last loaded.
	 */
	public void jButton3_actionPerformed(ActionEvent e) {
		simLocal1.anularCambios();
		simLocal2.anularCambios();
		generalCarrier.anularCambios();
		this.remove(jPanel1);
		this.add(generalCarrier,BorderLayout.CENTER);
		parent.repaint();
		parent.setVisible(true);
		jButtonBack.setVisible(true);
		pantalla = 1;
	}
	
	@Override
	public void cambioProducido() {
	}
	
	/**
	 * pantalla 0 (the menu) always succeeds. Values 1 to 3 return the result of that editor's
	 * aplicar. For example, pantalla 2 with a failing simLocal1.aplicar breaks out and returns
	 * false, and so does any value outside 0 to 3.
	 */
	public boolean aplicar(){
		switch(pantalla){
			case 0:{
				return true;}
			case 1:{
				if(generalCarrier.aplicar())
					return true;}break;
			case 2:{
				if(simLocal1.aplicar())
					return true;}break;
			case 3:{
				if(simLocal2.aplicar())
					return true;}break;
		}
		return false;
		
	}

	/**
	 * Uses the same dispatch as aplicar but throws the result away. With pantalla 0 it does
	 * nothing.
	 */
	public void jButtonSave_actionPerformed(ActionEvent e) {
		switch(pantalla){
			case 1:{
				if(generalCarrier.aplicar())
					return;}break;
			case 2:{
				if(simLocal1.aplicar())
					return;}break;
			case 3:{
				if(simLocal2.aplicar())
					return;}break;
		}
	}
	
}
