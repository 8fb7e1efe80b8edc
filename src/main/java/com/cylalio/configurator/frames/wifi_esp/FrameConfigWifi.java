/*
 * Modal dialog with PanelWifi in the centre and a BuscarRedesWifi search panel to the east, which
 * starts hidden. It relays between the two panels: a chosen network goes to PanelWifi.redElegida,
 * and a search start or end locks or unlocks PanelWifi. ventanaBusqueda shows the search panel at
 * 615 pixels wide or hides it at 315. flagCerrado is set on cerrarVentana or on window closing and
 * is read through isClosed.
 */
package com.cylalio.configurator.frames.wifi_esp;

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
	boolean flagCerrado=false;
	
	/**
	 * Create the frame.
	 */
	public FrameConfigWifi(Comunicacion com) {
		// The preferred width of 315 is what the caller's pack() applies, which matches the search
		// panel starting hidden.
		setSize(new Dimension(615, 403));
		setPreferredSize(new Dimension(315, 403));
		
		this.addWindowListener(new ThisWindowListener());
		this.setResizable(false);
		this.setModal(true);
		this.setTitle("WiFi Configuration");
		this.getContentPane().setLayout(new BorderLayout(0, 0));		
		this.getContentPane().add(this.panelPpal, BorderLayout.CENTER);
		
		pwf=new PanelWifi(this, com);
		panelPpal.add(pwf);
		
		this.getContentPane().add(this.panelBusqueda, BorderLayout.EAST);
		this.panelBusqueda.setLayout(new BorderLayout(0, 0));
		this.panelBusqueda.setVisible(false);
				
		fg = new BuscarRedesWifi(this, com);
		panelBusqueda.add(this.fg);
	

}
	public void ventanaBusqueda(boolean estadoVentana) {
		if(estadoVentana==true) {
			this.panelBusqueda.setVisible(true);
			setSize(new Dimension(615, 403));
		} else {
			this.panelBusqueda.setVisible(false);
			setSize(new Dimension(315, 403));
		}
		this.repaint();
		this.validate();
		this.revalidate();
	}
	
	public void redElegida (ListadoRedesWifi redSeleccionada) {
		pwf.redElegida(redSeleccionada);
	}
	
	public void activarBusqueda() {
		fg.arrancarBusquedaRedes();
	}
	
	public void detenerBusqueda() {
		fg.detenerBusquedaRedes();
	}
	
	public void cerrarVentana() {
		flagCerrado=true;
		this.dispose();
	}
	
	public void enBusquedaDeRed() {
		pwf.bloquearPanel();
	}
	
	public void finBusquedaDeRed() {
		pwf.desbloquearPanel();
	}
	
	public boolean isClosed() {
		return flagCerrado;
	}

	/**
	 * Closing marks the dialog closed, stops the search and locks PanelWifi. JDialog's default
	 * close operation then hides the window instead of disposing it.
	 */
	private class ThisWindowListener extends WindowAdapter {
		public void windowClosing(WindowEvent e) {
			flagCerrado=true;
			FrameConfigWifi.this.fg.detenerBusquedaRedes();
			FrameConfigWifi.this.pwf.bloquearPanel();
		}
	}

}
