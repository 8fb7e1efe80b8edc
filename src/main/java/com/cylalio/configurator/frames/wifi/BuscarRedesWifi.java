/*
 * Shows the WiFi networks the device reports, sorted by signal strength, and passes the one the
 * user picks to the parent FrameConfigWifi. A refresh button starts a read through Comunicacion
 * and locks the parent's panel. The result comes back as a communication event on
 * eventoComuncacion, which copies the network list from SingletonConfiguracion, sorts it, rebuilds
 * one ItemRed row per network and unlocks the parent. A row reports its position through
 * informeSeleccion, which looks that position up in the sorted list. The status label text is
 * cleared one second after a completed read by timerTexto.
 */
package com.cylalio.configurator.frames.wifi;

import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacionEvents;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ListadoRedesWifi;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;

public class BuscarRedesWifi extends JPanel implements
		ListenerComunicacionEvents, RedSeleccionada, ActionListener {

	JScrollPane scrollPane = new JScrollPane();
	JPanel panelRedes = new JPanel();
	JButton btnNewButton = new JButton("Refresh");
	Comunicacion com;
	/**
	 * Set by either button's handler; until it is set, every communication event is ignored.
	 */
	private boolean flagLectura = false;
	/**
	 * After a completed read, holds the networks in row order, so a row's position indexes
	 * straight into it; null before the first completed read.
	 */
	private Vector<ListadoRedesWifi> lista;

	int indiceSel;
	Timer timer = new Timer(10000, new BtnNewButtonActionListener());

	ListadoRedesWifi redSeleccionada;

	FrameConfigWifi parent;
	private final JPanel panelRefresh = new JPanel();
	private final JButton btnRefresh = new JButton("Refresh");
	private final JLabel lblInfoRefresh = new JLabel("");
	/**
	 * Calls this panel's own actionPerformed one second after it is started.
	 */
	Timer timerTexto = new Timer(1000, this);

	public BuscarRedesWifi(FrameConfigWifi parent, Comunicacion com) {
		this.com = com;
		// Registers with the communication object so read results reach eventoComuncacion.
		com.addListenerEvents(this);
		lista = null;
		this.parent = parent;
		this.setSize(300, 383);
		this.setPreferredSize(new Dimension(300, 370));
		
				this.setLayout(new BorderLayout(0, 0));
				
				JPanel panelCentro = new JPanel();
				this.add(panelCentro, BorderLayout.CENTER);
				panelCentro.setLayout(new BorderLayout(0, 0));
				
				
				panelCentro.setSize(300, 300);
				panelCentro.add(scrollPane);
				
				
				panelRedes.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null,
						null, null));
				
				scrollPane.setViewportView(panelRedes);
				panelRedes.setSize(new Dimension(300, 150));
				
				JPanel panelBoton = new JPanel();
				FlowLayout flowLayout = (FlowLayout) panelBoton.getLayout();
				flowLayout.setAlignment(FlowLayout.LEFT);
				
				btnNewButton.addActionListener(new BtnNewButtonActionListener());
				panelBoton.add(btnNewButton);
				panelRedes.setLayout(new BoxLayout(panelRedes, BoxLayout.Y_AXIS));
				
				panelCentro.add(panelRefresh, BorderLayout.SOUTH);
				FlowLayout flowLayout_1 = new FlowLayout(FlowLayout.LEFT, 10, 8);
				panelRefresh.setLayout(flowLayout_1);
				
				btnRefresh.addActionListener(new BtnRefreshActionListener());
				panelRefresh.add(btnRefresh);
				panelRefresh.add(lblInfoRefresh);
	}

	/**
	 * Starts a read without locking the parent panel or changing the status label, unlike
	 * BtnRefreshActionListener.
	 */
	private class BtnNewButtonActionListener implements ActionListener {
		public void actionPerformed(ActionEvent arg0) {
			flagLectura = true;
			btnNewButton.setEnabled(false);
			com.leerRedesWifi();
		}
	}

	/**
	 * With no response from the device, this re-enables refresh, stops the search, shows Fail and
	 * unlocks the parent panel.
	 */
	public void eventoComuncacion(EventosComunicacion evento) {
		if (flagLectura) {
			switch (evento) {
			case NO_HAY_RESPUESTA_DEL_EQUIPO:
				btnRefresh.setEnabled(true);
				com.detenerBusquedaRedesWifi();
				lblInfoRefresh.setText("Fail");
				parent.finBusquedaDeRed();
				break;
			case LECTURA_WIFI_FINALIZADA:

				lista = new Vector<ListadoRedesWifi>(SingletonConfiguracion
						.getInstancia().getListadoRedesWifi());
				// Descending insertion sort: each network goes in front of the first placed entry
				// whose signal is less than or equal to its own. For signals -70, -50, -60 the
				// order becomes -50, -60, -70. A signal string that is not an integer makes
				// parseInt throw.
				int indice = 0;
				// insertion ordered by signal, strongest first
				Vector<ListadoRedesWifi> listaOrd = new Vector<ListadoRedesWifi>();
				for (ListadoRedesWifi red : lista) {
					indice = 0;
					for (ListadoRedesWifi redNueva : listaOrd) {
						if (Integer.parseInt(red.getSignal()) >= Integer.parseInt(redNueva.getSignal())) {
							break;
						}
						indice ++;
					}
					listaOrd.add(indice, red);
				}
				panelRedes.removeAll();
				// Each row gets its position in listaOrd, which is what informeSeleccion later
				// receives.
				int cont=0;
				for (ListadoRedesWifi red : listaOrd) {
					ItemRed itemRed = new ItemRed(red.getSsid(), red
							.getSeguridad(), Integer.parseInt(red.getSignal()), red
							.getMac());
					itemRed.addListener(this, cont);
					panelRedes.add(itemRed);
					cont++;
				}
				// The rows were replaced, so the panel is repainted and laid out again to show
				// them.
				panelRedes.repaint();
				panelRedes.validate();
				panelRedes.revalidate();
				btnRefresh.setEnabled(true);
				lblInfoRefresh.setText("Ready");
			
				parent.finBusquedaDeRed();
				// The sorted list replaces the copy so row positions match list indexes.
				lista = listaOrd;
				// Starts the one-second timer that clears the status label.
				timerTexto.start();
				break;
			default:
				break;
			}
		}
	}

	public void arrancarBusquedaRedes() {
		
	}

	public void detenerBusquedaRedes() {
	}

	/**
	 * Any exception here is swallowed and leaves the previous selection in place, for example
	 * lista still null before a read or an index out of range.
	 */
	public void informeSeleccion(int indice) {
		try {
		redSeleccionada = lista.get(indice);
		parent.redElegida(redSeleccionada);
		}catch (Exception e) {
			
		}
	}

	public ListadoRedesWifi getRedSeleccionada() {
		return redSeleccionada;
	}

	/**
	 * Starts a read, shows the waiting text, locks the parent's panel and empties the list until
	 * the result event arrives.
	 */
	private class BtnRefreshActionListener implements ActionListener {
		public void actionPerformed(ActionEvent arg0) {
			flagLectura = true;
			btnRefresh.setEnabled(false);
			com.leerRedesWifi();
			lblInfoRefresh.setText("Refreshing. Please wait...");
			parent.enBusquedaDeRed();
			panelRedes.removeAll();
			panelRedes.repaint();
			panelRedes.validate();
			panelRedes.revalidate();
		}
	}
	
	// clears the status text once timerTexto fires
	public void actionPerformed(ActionEvent e) {
		// A Swing Timer repeats by default, so stopping it here makes each start clear the label
		// only once.
		timerTexto.stop();
		lblInfoRefresh.setText("");
	}
	
}
