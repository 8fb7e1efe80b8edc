/*
 * Builds the master Modbus panel shown inside MenuMB. Under a "Master configuration" title, a menu
 * offers two buttons that swap either the general settings panel or the queries panel into the
 * central area, and the panel has its own Back button. While a sub-screen is open it hides
 * MenuMB's Cancel bar, and Back validates the open sub-screen through aplicar before returning,
 * staying put if validation fails. The pantalla field tracks the shown sub-screen. Connection,
 * monitoring and discard notices go to both children, and apply notices go up to MenuMB.
 */
package com.cylalio.configurator.frames.modbus;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modbus.master.GeneralModbus;
import com.cylalio.configurator.frames.modbus.master.QueriesMB;
import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.imagenes.Imagenes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Modbus extends JPanel{
	
	private MenuMB parent;
	
	private Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();
	public void addListenerApply(ListenerApply listener){
	}
	/**
	 * Apply notices are handed to MenuMB, whose listener list serves both levels.
	 */
	public void enviarAvisoApply(){
		parent.enviarAvisoApply();
	}
	
	/**
	 * Forwards to both sub-panels, which exist only after jbInit has finished.
	 */
	public void informarConexion(boolean state){
		generalModbus.informarConexion(state);
		query.informarConexion(state);
	}
	public void informarMonitoreo(boolean state){
		generalModbus.informarMonitoreo(state);
		query.informarMonitoreo(state);
	}
	
	
	//*******************
	//IMAGENES
	private ImageIcon ImagenQueries = new ImageIcon(Imagenes.class.getResource("rayo.png"));
	private ImageIcon ImagenGeneral = new ImageIcon(Imagenes.class.getResource("configuracionMBM.png"));
	//******************
	
	public Modbus(MenuMB parent) {
		// Exceptions from jbInit are printed and swallowed, so the sub-panels may be left null.
		try {
			this.parent=parent;
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		jPanel2.setBackground(Color.white);
		jPanel2.setOpaque(false);
		jPanel2.setPreferredSize(new Dimension(60, 10));
		header.setBackground(Color.white);
		jPanel1.setBackground(Color.white);
		jPanel1.setOpaque(false);
		jPanel1.setLayout(flowLayout1);
		this.setBackground(Color.white);
		jButtonGeneral.setPreferredSize(new Dimension(180, 80));
		jButtonGeneral.setIcon(ImagenGeneral);
		jButtonGeneral.addActionListener(new Modbus_jButtonGeneral_actionAdapter(this));
		jButtonGeneral.setContentAreaFilled(false);
		jButtonGeneral.setOpaque(false);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jButtonQueries.setPreferredSize(new Dimension(150, 80));
		jButtonQueries.addActionListener(new Modbus_jButtonQueries_actionAdapter(this));
		jButtonQueries.setIcon(ImagenQueries);
		jButtonQueries.setContentAreaFilled(false);
		jButtonQueries.setOpaque(false);
		jPanel3.setBackground(Color.white);
		jPanel3.setOpaque(false);
		jPanel3.setLayout(flowLayout2);
		jButtonBack.setPreferredSize(new Dimension(130, 25));
		jButtonBack.setText("Back");
		jButtonBack.addActionListener(new Modbus_jButtonBack_actionAdapter(this));
		jPanel5.setBackground(Color.white);
		jPanel5.setOpaque(false);
		this.add(header, BorderLayout.NORTH);
		this.add(jPanel3, BorderLayout.SOUTH);
		this.add(jPanel5, BorderLayout.CENTER);
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		jPanel5.setLayout(borderLayout2);
		jLabel1.setPreferredSize(new Dimension(30, 14));
		jPanel5.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jButtonGeneral, null);
		jPanel1.add(jButtonQueries, null);
		jPanel5.add(jPanel2, BorderLayout.WEST);
		jPanel3.add(jButtonBack, null);
		jPanel3.add(jLabel1, null);
		// Back stays hidden on the menu and appears only after a sub-screen is opened.
		jButtonBack.setVisible(false);
		generalModbus=new GeneralModbus(this);
		query=new QueriesMB(this);
		
		// The title row uses an absolute layout, with the label 51 pixels from the left at the
		// top.
		jLabel2.setFont(new Font("Tahoma", Font.BOLD, 12));
		jLabel2.setText("Master configuration");
		jPanel6.setBackground(Color.WHITE);
		jPanel5.add(jPanel6, BorderLayout.NORTH);
		jPanel6.setLayout(xYLayout1);
		jPanel6.add(jLabel2, new XYConstraints(51, 0, -1, -1));
		
	}
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	Header header = new Header("Modbus configuration");
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton jButtonGeneral = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton jButtonQueries = new JButton();
	JPanel jPanel3 = new JPanel();
	JButton jButtonBack = new JButton();
	FlowLayout flowLayout2 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JPanel jPanel5 = new JPanel();
	GeneralModbus generalModbus = null;
	QueriesMB query = null;
	
	/**
	 * Which sub-screen is showing: 0 for the menu, 1 for general settings, 2 for queries.
	 */
	int pantalla=0;
	private final JPanel jPanel6 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel2 = new JLabel();
	
	public void jButtonGeneral_actionPerformed(ActionEvent e) {
		// MenuMB's Cancel bar is hidden so only this panel's Back button shows. jPanel5 then holds
		// just the general panel, without the title row.
		parent.ocultarBack();
		jPanel5.removeAll();
		jPanel5.add(generalModbus, BorderLayout.CENTER);
		parent.repaint();
		parent.setVisible(true);
		jButtonBack.setText("Back");
		jButtonBack.setVisible(true);
		pantalla=1;
	}
	
	/**
	 * If the open sub-screen fails validation, the method returns at once, leaving the screen,
	 * pantalla and the hidden Cancel bar as they were.
	 */
	public void jButtonBack_actionPerformed(ActionEvent e) {
		if(!aplicar())
			return;
		generalModbus.actualizar();
		query.actualizar();
		jButtonBack.setVisible(false);
		jPanel5.removeAll();
		jPanel5.add(jPanel1, BorderLayout.CENTER);
		jPanel5.add(jPanel2, BorderLayout.WEST);
		// removeAll also dropped the title row, so it is re-added along with the menu.
		jPanel5.add(jPanel6, BorderLayout.NORTH);
		// Restores the Cancel bar that was hidden on entry to a sub-screen.
		parent.mostrarBack();
		parent.repaint();
		parent.setVisible(true);
		pantalla=0;
	}
	/**
	 * Same swap as for general settings but with the queries panel, so pantalla 2 makes aplicar
	 * validate the queries.
	 */
	public void jButtonQueries_actionPerformed(ActionEvent e) {
		parent.ocultarBack();
		jPanel5.removeAll();
		jPanel5.add(query, BorderLayout.CENTER);
		parent.repaint();
		parent.setVisible(true);
		jButtonBack.setText("Back");
		jButtonBack.setVisible(true);
		pantalla=2;
	}
	/**
	 * Goes through the Back path, so the open sub-screen is validated first, and on failure the
	 * panel stays on that sub-screen.
	 */
	public void menuPrincipal() {
		jButtonBack_actionPerformed(null);
	}
	
	/** Valida y aplica los cambios
	 * @return true si todo esta ok, false sino
	 */
	public boolean aplicar(){
		// On the menu nothing is validated and true is returned. For example, with pantalla 2 the
		// result is whatever query.aplicar reports.
		boolean aceptado = true;
		switch(pantalla){
		case 1:
			aceptado=generalModbus.aplicar();
			break;
		case 2:
			aceptado=query.aplicar();
			break;
		}
		return aceptado;
	}

	/**
	 * Both sub-panels discard their changes, not only the one showing.
	 */
	public void anularCambios() {
		generalModbus.anularCambios();
		query.anularCambios();
		
	}
}
