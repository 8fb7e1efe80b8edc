/*
 * Modal dialog that holds a PanelWifi in the center and a BuscarRedesWifi search panel on the east
 * side. Both panels share the same Comunicacion object. It passes calls between them: when a
 * search starts the PanelWifi is locked, when it ends the PanelWifi is unlocked, and a chosen
 * network is forwarded to the PanelWifi. flagCerrado records whether the dialog was closed.
 */
package com.cylalio.configurator.frames.wifi;

import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.intermedio.componentes.ListadoRedesWifi;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class FrameConfigWifi extends JDialog {

	JPanel panelPpal = new JPanel();
	JPanel panelBusqueda = new JPanel();
	private final JPanel panelMon = new JPanel();
	BuscarRedesWifi fg;
	PanelWifi pwf;
	/**
	 * Set to true by closing the window or by cerrarVentana, and read through isClosed.
	 */
	boolean flagCerrado = false;

	public FrameConfigWifi(Comunicacion com) {
		// A width of 615 fits both panels and 315 fits only the main one, the same widths
		// ventanaBusqueda switches between.
		this.setSize(new Dimension(615, 403));
		this.setPreferredSize(new Dimension(315, 403));
		addWindowListener(new ThisWindowListener());
		this.setResizable(false);
		setModal(true);
		this.setTitle("WiFi Configuration");
		getContentPane().setLayout(new BorderLayout(0, 0));
		
				getContentPane().add(panelPpal, BorderLayout.CENTER);
				pwf = new PanelWifi(this, com);
				panelPpal.add(pwf);
		getContentPane().add(panelBusqueda, BorderLayout.EAST);
				panelBusqueda.setLayout(new BorderLayout(0, 0));
				
				// Stays hidden until ventanaBusqueda(true) shows it and widens the dialog.
				panelBusqueda.setVisible(false);
				fg = new BuscarRedesWifi(this, com);
				panelBusqueda.add(fg);
	}

	private class ThisWindowListener extends WindowAdapter {
		/**
		 * Marks the dialog closed and locks the PanelWifi as the window closes.
		 */
		public void windowClosing(WindowEvent e) {
			flagCerrado = true;
			fg.detenerBusquedaRedes();
			pwf.bloquearPanel();
		}
	}

	/**
	 * Shows or hides the search panel and resizes the dialog to match, then lays it out again.
	 */
	public void ventanaBusqueda(boolean estadoVentana) {
		if (estadoVentana) {
			panelBusqueda.setVisible(true);
			this.setSize(new Dimension(615, 403));
		} else {
			panelBusqueda.setVisible(false);
			this.setSize(new Dimension(315, 403));
		}
		repaint();
		this.validate();
		this.revalidate();
	}

	public void redElegida(ListadoRedesWifi redSeleccionada) {
		pwf.redElegida(redSeleccionada);
	}

	public void activarBusqueda() {
		fg.arrancarBusquedaRedes();
	}

	public void detenerBusqueda() {
		fg.detenerBusquedaRedes();
	}

	public void cerrarVentana() {
		flagCerrado = true;
		this.dispose();
	}

	public void enBusquedaDeRed() {
		pwf.bloquearPanel();

	}

	public void finBusquedaDeRed() {
		pwf.desbloquearPanel();
	}
	public boolean isClosed(){
		return flagCerrado;
	}
}
