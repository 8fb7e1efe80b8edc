/*
 * Swing panel that swaps its centre area between a menu of two image buttons, the GeneralModbus
 * panel and the QueriesMB panel. pantalla records which screen is shown: 0 for the menu, 1 for
 * general, 2 for queries. aplicar hands off to the panel on screen. Back returns to the menu only
 * when that apply succeeds, then reloads both sub-panels from the configuration. Connection and
 * monitoring notices, and anularCambios, are passed on to both sub-panels.
 */
package com.cylalio.configurator.frames.modbus_node;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.imagen.Imagenes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ModbusMaster extends JPanel{
	/**
	 * Frame that is repainted and made visible after each swap so the new centre content shows.
	 */
	private JFrame parent;
	
	//Aviso de Comprobación de parametros;
	private Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();
	
	public void addListenerApply(ListenerApply listener){
	}
	
	public void enviarAvisoApply(){
	}
	
	private ImageIcon ImagenQueries = new ImageIcon( Imagenes.class.getResource("rayo.png"));
	private ImageIcon ImagenGeneral = new ImageIcon(Imagenes.class.getResource("configuracionMBM.png"));
	
	/**
	 * Needs jbInit to have created both sub-panels; the fields start as null.
	 */
	public void informarConexion(boolean state){
		generalModbus.informarConexion(state);
		query.informarConexion(state);
	}
	
	public void informarMonitoreo(boolean state){
		generalModbus.informarMonitoreo(state);
		query.informarMonitoreo(state);
	}
	
	/**
	 * Exceptions from jbInit are only printed.
	 */
	public ModbusMaster(JFrame parent) {
		try {
			this.parent=parent;
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * jPanel5 is the swappable centre. It holds the button menu (jPanel1), a 60-pixel left spacer
	 * (jPanel2) and the title strip (jPanel6). Back stays hidden until a sub-screen is opened.
	 */
	private void jbInit() throws Exception {
		setLayout(borderLayout1);

		jPanel2.setBackground(Color.white);
		jPanel2.setOpaque(false);
		jPanel2.setPreferredSize(new Dimension(60, 10));
		header.setBackground(Color.white);
		jPanel1.setBackground(Color.white);
		jPanel1.setOpaque(false);
		jPanel1.setLayout(flowLayout1);
		setBackground( Color.white );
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
		add(header, BorderLayout.NORTH);
		add(jPanel3, BorderLayout.SOUTH);
		add(jPanel5, BorderLayout.CENTER);
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		jPanel5.setLayout(borderLayout2);
		jLabel1.setPreferredSize(new Dimension(30, 14));
		jPanel5.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jButtonGeneral);
		jPanel1.add(jButtonQueries);
		jPanel5.add( jPanel2, BorderLayout.WEST );
		jPanel3.add(jButtonBack);
		jPanel3.add(jLabel1);
		jButtonBack.setVisible(false);
		
		// Both sub-panels are built once here and receive this panel for call-backs; they are
		// placed in jPanel5 only when their button is pressed.
		generalModbus = new GeneralModbus(this);
		query = new QueriesMB(this);
		jLabel2.setFont(new Font("Tahoma", 1, 12));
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
	 * 0 for the menu, 1 for general settings, 2 for queries; aplicar uses it to pick which panel
	 * to check.
	 */
	int pantalla=0;
	private final JPanel jPanel6 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel2 = new JLabel();

	/**
	 * removeAll also drops the spacer and title, so Back must add all three menu parts again.
	 */
	public void jButtonGeneral_actionPerformed(ActionEvent e) {
		jPanel5.removeAll();
		jPanel5.add(generalModbus,BorderLayout.CENTER);
		parent.repaint();
		parent.setVisible(true);
		jButtonBack.setText("Back");
		jButtonBack.setVisible(true);
		pantalla=1;
	}

	/**
	 * When the shown panel rejects its values, the user stays on that screen with the dialog
	 * already shown. On success, both panels reload from the configuration and the menu, spacer
	 * and title are added back.
	 */
	public void jButtonBack_actionPerformed(ActionEvent e) {
		if(!aplicar()) return;
		generalModbus.actualizar();
		query.actualizar();
		jButtonBack.setVisible(false);
		jPanel5.removeAll();
		jPanel5.add(jPanel1,BorderLayout.CENTER);
		jPanel5.add( jPanel2, BorderLayout.WEST );
		jPanel5.add(jPanel6, BorderLayout.NORTH);
		parent.repaint();
		parent.setVisible(true);
		pantalla=0;
	}

	public void jButtonQueries_actionPerformed(ActionEvent e) {
		jPanel5.removeAll();
		jPanel5.add(query,BorderLayout.CENTER);
		parent.repaint();
		parent.setVisible(true);
		jButtonBack.setText("Back");
		jButtonBack.setVisible(true);
		pantalla=2;
	}

	/**
	 * Passes a null event, which the Back handler never reads.
	 */
	public void menuPrincipal(){
		jButtonBack_actionPerformed(null);
	}

	/**
	 * The menu and any unknown screen value count as applied.
	 */
	public boolean aplicar() {
		switch (pantalla){
		case 0:
			return true;
		case 1:
			return generalModbus.aplicar();
		case 2:
			return query.aplicar();
		default: 	
			return true;
		}
	}
	
	/**
	 * Clears only the change flags of both sub-panels; what they display stays as it is.
	 */
	public void anularCambios(){
		generalModbus.anularCambios();
		query.anularCambios();
	}

}
