/*
 * Swing panel for the SMS section, with a header, a menu of two image buttons and a hidden Back
 * button. Each menu action puts a newly built PanelAgenda or PanelMensajes in the central area,
 * and Back restores the menu. The panel keeps the connection and monitoring flags and pushes them
 * to whichever sub-panels exist. A sub-panel built later is given the latest state right after it
 * is constructed.
 */
package com.cylalio.configurator.frames.sms;

import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;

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

public class Sms extends JPanel {

	private ImageIcon imagenAgenda = new ImageIcon(Imagenes.class.getResource("recipients.png"));
	private ImageIcon imagenMensajes = new ImageIcon(Imagenes.class.getResource("message.png"));
	private JFrame parent;
	/**
	 * Last states passed to informarConexion and informarMonitoreo. Both start false and are
	 * replayed into each sub-panel as soon as it is built.
	 */
	private boolean estadoConexion = false;
	private boolean estadoMonitoreo = false;
    Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();

	public void addListenerApply(ListenerApply listener) {
		listenerApply.add(listener);
	}


	/**
	 * parent is the frame that is repainted after every view switch. An exception while building
	 * the layout is only printed, which can leave the panel partly built.
	 */
	public Sms(JFrame parent) {
		try {
			this.parent = parent;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setBackground(Color.white);
		setOpaque(false);
		setLayout(borderLayout1);
		jPanel1.setOpaque(false);
		jPanel1.setLayout(borderLayout2);
		jButtonAgenda.setOpaque(false);
		jButtonAgenda.setPreferredSize(new Dimension(150, 80));
		jButtonAgenda.setContentAreaFilled(false);
		jButtonAgenda.setIcon(imagenAgenda);
		jButtonAgenda.addActionListener(new Ios_jButtonAgenda_actionAdapter(this));
		jButtonMensajes.setOpaque(false);
		jButtonMensajes.setPreferredSize(new Dimension(150, 80));
		jButtonMensajes.setContentAreaFilled(false);
		jButtonMensajes.setIcon(imagenMensajes);
		jButtonMensajes.addActionListener(new
				Ios_jButtonSalidaDigital_actionAdapter(this));
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jPanel2.setLayout(flowLayout1);
		jPanel4.setOpaque(false);
		// Fixed 60-pixel-wide spacer that sits west of the button row, indenting the menu buttons
		// from the left edge.
		jPanel4.setPreferredSize(new Dimension(60, 10));
		jPanel2.setOpaque(false);
		jButtonBack.setPreferredSize(new Dimension(130, 25));
		jButtonBack.setVisible(false);
		jButtonBack.setText("Back");
		jButtonBack.addActionListener(new
				Ios_jButtonBack_actionAdapter(this));
		jLabel1.setPreferredSize(new Dimension(30, 14));
		jPanel5.setOpaque(false);
		jPanel5.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		// jPanel1 in the centre is the area the handlers swap. The right-aligned footer holds Back
		// and a 30-pixel label that acts as a right margin.
		add(jPanel1, java.awt.BorderLayout.CENTER);
		jPanel2.add(jButtonAgenda, null);
		jPanel2.add(jButtonMensajes, null);
		add(header, java.awt.BorderLayout.NORTH);
		add(jPanel5, java.awt.BorderLayout.SOUTH);
		jPanel5.add(jButtonBack, null);
		jPanel5.add(jLabel1, null);
        jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);
        jPanel1.add(jPanel4, java.awt.BorderLayout.WEST);
        
  	  	try {
  	  		SingletonConfiguracion.getInstancia().getModelo();
  	  		jButtonAgenda.setEnabled(true);
  	  		jButtonMensajes.setEnabled(true);
  	  	}
  	  	catch (Exception e) { }
	}

	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	Header header = new Header("SMS configuration");
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JButton jButtonAgenda = new JButton();
	JButton jButtonMensajes = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JButton jButtonBack = new JButton();
	JLabel jLabel1 = new JLabel();
	FlowLayout flowLayout2 = new FlowLayout();
	PanelAgenda panelAgenda = null;
	PanelMensajes panelMensajes = null;

	/**
	 * Builds a fresh PanelAgenda on every call and replaces any earlier one. The field is set
	 * before the informar calls, so the new panel receives the current flags before it is shown.
	 */
	public void jButtonEntradaDigital_actionPerformed(ActionEvent e) {
		panelAgenda = new PanelAgenda(this);
		informarConexion(estadoConexion);
		informarMonitoreo(estadoMonitoreo);
		jPanel1.removeAll();
		jPanel1.add(panelAgenda, java.awt.BorderLayout.CENTER);
		parent.repaint();
		parent.setVisible(true);
		jButtonBack.setVisible(true);
	}

	/**
	 * Same sequence as the agenda handler, but with a newly built PanelMensajes placed in the
	 * centre.
	 */
	public void jButtonSalidaDigital_actionPerformed(ActionEvent e) {
		panelMensajes = new PanelMensajes(this);
		informarConexion(estadoConexion);
		informarMonitoreo(estadoMonitoreo);
		jPanel1.removeAll();
		jPanel1.add(panelMensajes, java.awt.BorderLayout.CENTER);
		parent.repaint();
		parent.setVisible(true);
		jButtonBack.setVisible(true);
	}

	/**
	 * Puts back the same jPanel2 and jPanel4 instances, in the places jbInit gave them. The
	 * sub-panel fields keep their references, so hidden panels go on receiving informar calls.
	 */
	public void jButtonBack_actionPerformed(ActionEvent e) {
		jPanel1.removeAll();
      jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);
      jPanel1.add(jPanel4,java.awt.BorderLayout.WEST);
		parent.repaint();
		parent.setVisible(true);
		jButtonBack.setVisible(false);
	}

	public void menuPrincipal() {
		// Passes null, which is safe because the handler never reads its event.
		this.jButtonBack_actionPerformed(null);
	}

	public void informarConexion(boolean state) {
		// The flag is stored first, so it survives a failed push. A sub-panel not yet built is
		// null, and the exception that call throws is ignored, as is any exception the panel
		// itself throws.
		estadoConexion = state;
		try { this.panelAgenda.informarConexion(state); }
		catch (Exception e) { }
		try { this.panelMensajes.informarConexion(state); }
		catch (Exception e) { }
	}

	public void informarMonitoreo(boolean state) {
		estadoMonitoreo = state;
		try { this.panelAgenda.informarMonitoreo(state); }
		catch (Exception e) { }
		try { this.panelMensajes.informarMonitoreo(state); }
		catch (Exception e) { }
	}

	/**
	 * Return the flags last stored by the informar methods, which are false until those methods
	 * are first called.
	 */
	public boolean getEstadoConexion() {
		return estadoConexion;
	}

	public boolean getEstadoMonitoreo() {
		return estadoMonitoreo;
	}

}
