/*
 * Builds the top Modbus configuration panel. Its menu has a master button and a slave button: the
 * slave button swaps the slave panel into the central area, and the master button swaps the master
 * panel in place of both the header and the menu. A bottom Cancel/Back bar returns to the menu.
 * The pantalla field records which screen is showing, so aplicar validates only that one, while
 * connection, monitoring and discard notices go to both children. The master panel calls back
 * through ocultarBack, mostrarBack and enviarAvisoApply, and menuPrincipal resets both levels and
 * enables the buttons from the shared configuration.
 */
package com.cylalio.configurator.frames.modbus;

import com.cylalio.configurator.frames.modbus.slave.GeneralModbusSlave;
import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.enums.SelectSerial;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MenuMB extends JPanel{
	
	private JFrame parent;
	
	//listener de los cambios a aplicar
	private Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();
	/**
	 * Duplicates are not filtered, so a listener added twice is notified twice.
	 */
	public void addListenerApply(ListenerApply listener){
		listenerApply.add(listener);
	}
	/**
	 * Each registered listener is notified in the order it was added, including when the master
	 * panel relays an apply notice here.
	 */
	public void enviarAvisoApply(){
		for (ListenerApply la : listenerApply)
			la.cambioAplicado();
	}
	
	/**
	 * Forwards the state to both child panels, which are created only at the end of jbInit, so
	 * this needs construction to have completed.
	 */
	public void informarConexion(boolean state){
		generalModbusSlave.informarConexion(state);
		compreteMaster.informarConexion(state);
	}
	public void informarMonitoreo(boolean state){
		generalModbusSlave.informarMonitoreo(state);
		compreteMaster.informarMonitoreo(state);
	}
	
	/**
	 * Called by the master panel when it opens a sub-screen, so this panel's Cancel bar does not
	 * show under it; mostrarBack puts the bar back at SOUTH.
	 */
	public void ocultarBack(){
		remove(jPanel3);
	}
	public void mostrarBack(){
		add(jPanel3,BorderLayout.SOUTH);
	}
	
	//************************
	//IMAGENES
	private ImageIcon masterIco = new ImageIcon(Imagenes.class.getResource("master.png"));
	private ImageIcon slaveIco = new ImageIcon(Imagenes.class.getResource("slave.png"));
	//************************
	
	public MenuMB(JFrame parent) {
		// Failures in jbInit are printed and swallowed, so the panel is still returned, possibly
		// without its child panels.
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
		jButtonSlave.setPreferredSize(new Dimension(180, 80));
		jButtonSlave.setIcon(slaveIco);
		// The slave button is wired to the General handler and the master button to the Queries
		// handler.
		jButtonSlave.addActionListener(new MenuMB_jButtonGeneral_actionAdapter(this));
		jButtonSlave.setContentAreaFilled(false);
		jButtonSlave.setOpaque(false);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jButtonMaster.setPreferredSize(new Dimension(150, 80));
		jButtonMaster.addActionListener(new MenuMB_jButtonQueries_actionAdapter(this));
		jButtonMaster.setIcon(masterIco);
		jButtonMaster.setContentAreaFilled(false);
		jButtonMaster.setOpaque(false);
		jPanel3.setBackground(Color.white);
		jPanel3.setOpaque(false);
		jPanel3.setLayout(flowLayout2);
		jButtonBack.setPreferredSize(new Dimension(130, 25));
		jButtonBack.setText("Cancel");
		jButtonBack.addActionListener(new MenuMB_jButtonBack_actionAdapter(this));
		jPanel5.setBackground(Color.white);
		jPanel5.setOpaque(false);
		this.add(header, BorderLayout.NORTH);
		this.add(jPanel3, BorderLayout.SOUTH);
		this.add(jPanel5, BorderLayout.CENTER);
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		jPanel5.setLayout(borderLayout2);
		jLabel1.setPreferredSize(new Dimension(30, 14));
		jPanel5.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jButtonMaster, null);
		jPanel1.add(jButtonSlave, null);
		jPanel5.add(jPanel2, BorderLayout.WEST);
		jPanel3.add(jButtonBack, null);
		jPanel3.add(jLabel1, null);
		// The Cancel bar is hidden on the menu and shown only once a child screen is entered.
		jButtonBack.setVisible(false);
		// Both children receive this panel so they can call back into it.
		generalModbusSlave=new GeneralModbusSlave(this);
		compreteMaster = new Modbus(this);
		
	}
	/**
	 * These fields come after jbInit in the source, but as instance initializers they are set
	 * before the constructor body calls it.
	 */
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	Header header = new Header("Modbus configuration");
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton jButtonSlave = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton jButtonMaster = new JButton();
	JPanel jPanel3 = new JPanel();
	JButton jButtonBack = new JButton();
	FlowLayout flowLayout2 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JPanel jPanel5 = new JPanel();
	GeneralModbusSlave generalModbusSlave = null;
	Modbus compreteMaster = null;
	
	/**
	 * Which screen is showing: 0 for the menu, 1 for the slave panel, 2 for the master panel.
	 */
	int pantalla=0;
	
	/**
	 * Only the contents of jPanel5 change, so the header stays on top of the slave panel and the
	 * bar button reads Cancel.
	 */
	public void jButtonGeneral_actionPerformed(ActionEvent e) {
		jPanel5.removeAll();
		jPanel5.add(generalModbusSlave, BorderLayout.CENTER);
		parent.repaint();
		parent.setVisible(true);
		jButtonBack.setText("Cancel");
		jButtonBack.setVisible(true);
		pantalla=1;
	}
	
	/**
	 * Undoes either screen swap. Removing a component that is not a child does nothing in Swing,
	 * so both removals are harmless whichever screen was open. No validation runs on this path.
	 */
	public void jButtonBack_actionPerformed(ActionEvent e) {
		this.remove(compreteMaster);
		this.remove(generalModbusSlave);
		this.add(header, BorderLayout.NORTH);
		this.add(jPanel5, BorderLayout.CENTER);
		generalModbusSlave.actualizar();
		jButtonBack.setVisible(false);
		jPanel5.removeAll();
		jPanel5.add(jPanel1, BorderLayout.CENTER);
		jPanel5.add(jPanel2, BorderLayout.WEST);
		parent.repaint();
		parent.setVisible(true);
		pantalla=0;
	}
	/**
	 * Unlike the slave screen, the master panel replaces both the header and jPanel5, because it
	 * carries its own header and Back button.
	 */
	public void jButtonQueries_actionPerformed(ActionEvent e) {
		this.remove(header);
		this.remove(jPanel5);
		this.add(compreteMaster, BorderLayout.CENTER);
		parent.repaint();
		parent.setVisible(true);
		jButtonBack.setText("Back");
		jButtonBack.setVisible(true);
		pantalla=2;
	}
	/**
	 * Returns this panel to its menu first, then resets the master panel to its own menu. For
	 * example, with TCP off and port 0 in MODBUS mode the master button is enabled.
	 */
	public void menuPrincipal() {
		jButtonBack_actionPerformed(null);
		compreteMaster.menuPrincipal();
		boolean hab = (SingletonConfiguracion.getInstancia().getGeneralMB().getMode(0)==SelectSerial.MODBUS || SingletonConfiguracion.getInstancia().getGeneralMB().getMode(1)==SelectSerial.MODBUS);
		if (SingletonConfiguracion.getInstancia().getModelo().getMbTcp())
			jButtonMaster.setEnabled(true);
		else
			jButtonMaster.setEnabled(hab);
		hab = false;
		// A model whose raw name starts with the checked prefix gets the slave button regardless
		// of the serial modes; otherwise either port being in SLAVE mode enables it.
		if(SingletonConfiguracion.getInstancia().getModelo().getModeloCrudo().startsWith("CLAN"))
			hab = true;
		else
			hab = SingletonConfiguracion.getInstancia().getGeneralMB().getMode(0)==SelectSerial.SLAVE || SingletonConfiguracion.getInstancia().getGeneralMB().getMode(1)==SelectSerial.SLAVE;
		jButtonSlave.setEnabled(hab);
	}
	/**
	 * On the menu (pantalla 0) nothing is validated and true is returned.
	 */
	public boolean aplicar(){
		boolean aceptado = true;
		switch(pantalla){
		case 1:
			aceptado=generalModbusSlave.aplicar();
			break;
		case 2:
			aceptado=compreteMaster.aplicar();
			break;
		}
		return aceptado;
	}

	/**
	 * Both children discard their changes, not only the one showing.
	 */
	public void anularCambios() {
		generalModbusSlave.anularCambios();
		compreteMaster.anularCambios();
	}
}
