/*
 * Panel that asks the device, through Comunicacion, to read nearby WiFi networks and lists them as
 * ItemRed rows sorted by signal. Refresh sets flagLectura, starts the read, clears the rows and
 * locks the parent's form through enBusquedaDeRed. When the read ends or the device stops
 * answering, the button is re-enabled and finBusquedaDeRed unlocks the form. A double-clicked row
 * passes its network to the parent through redElegida. After a successful read, a one-second timer
 * clears the "Ready" text.
 */
package com.cylalio.configurator.frames.wifi_esp;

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

public class BuscarRedesWifi extends JPanel  implements ListenerComunicacionEvents, RedSeleccionada, ActionListener {
	JScrollPane scrollPane = new JScrollPane();
	JPanel panelRedes = new JPanel();
	JButton btnNewButton = new JButton("Refresh");
	Comunicacion com;
	private boolean flagLectura=false;
	private Vector<ListadoRedesWifi> lista;
	int indiceSel;		
	Timer timer = new Timer(10000, new BtnNewButtonActionListener());
	ListadoRedesWifi redSeleccionada;
	FrameConfigWifi parent;
	private final JPanel panel_2 = new JPanel();
	private final JButton btnRefresh = new JButton("Refresh");
	private final JLabel lblInfoRefresh = new JLabel("");
	
	Timer timerTexto = new Timer(1000, this);
	
	public BuscarRedesWifi(FrameConfigWifi parent, Comunicacion com1) {
		com=com1;
		com.addListenerEvents(this);
		lista=null;
		this.parent=parent;
		setSize(300, 383);
		setPreferredSize(new Dimension(300, 370));
		setLayout(new BorderLayout(0, 0));
		
		JPanel panel = new JPanel();
		add(panel, BorderLayout.CENTER);
		panel.setLayout(new BorderLayout(0, 0));
		panel.setSize(300,300);
		panel.add(this.scrollPane);
		this.panelRedes.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
		
		this.scrollPane.setViewportView(this.panelRedes);
		this.panelRedes.setSize(new Dimension(300, 150));
		JPanel panel_1 = new JPanel();
		FlowLayout flowLayout = (FlowLayout) panel_1.getLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		this.btnNewButton.addActionListener(new BtnNewButtonActionListener());
		panel_1.add(this.btnNewButton);
		this.panelRedes.setLayout(new BoxLayout(this.panelRedes, BoxLayout.Y_AXIS));
		panel.add(this.panel_2, BorderLayout.SOUTH);
		this.panel_2.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 8));
		this.btnRefresh.addActionListener(new BtnRefreshActionListener());
		
		this.panel_2.add(this.btnRefresh);
		this.panel_2.add(this.lblInfoRefresh);
		
	}
	
	@Override
	public void eventoComuncacion(EventosComunicacion evento) {
		// Communication events are ignored until a button has started a read. flagLectura is only
		// ever set to true, so after the first read every later event is handled.
		if(flagLectura==true)
			switch (evento) {				
			case NO_HAY_RESPUESTA_DEL_EQUIPO:
				btnRefresh.setEnabled(true);
				com.detenerBusquedaRedesWifi();
				lblInfoRefresh.setText("Fail");
				parent.finBusquedaDeRed();
				break;
			case LECTURA_WIFI_FINALIZADA:
				lista = new Vector<ListadoRedesWifi>(SingletonConfiguracion.getInstancia().getListadoRedesWifi());
				// Insertion sort into descending signal order: each network goes before the first
				// entry whose signal is less than or equal to its own. For signals 20, 50, 35 the
				// list becomes [20], then [50, 20], then [50, 35, 20]. A signal string that isn't
				// an integer makes parseInt throw and ends the handler early.
				Vector<ListadoRedesWifi> listaOrd = new Vector<ListadoRedesWifi> (); 
				for (ListadoRedesWifi red : lista) {
					int indice = 0;
					for (ListadoRedesWifi redNueva : listaOrd) {
						if (Integer.parseInt(red.getSignal()) >= Integer.parseInt(redNueva.getSignal())){
							break;
						} else {
							indice ++;
						}
					}
					listaOrd.add(indice, red);
				}
				panelRedes.removeAll();
				int cont=0;
				// cont is the row's position in the sorted list, so the index a row reports
				// matches lista after it is reassigned below.
				for (ListadoRedesWifi red : listaOrd) {
					ItemRed itemRed = new ItemRed(red.getSsid(),red.getSeguridad() ,
							Integer.parseInt(red.getSignal()), red.getMac());
					itemRed.addListener(this, cont);
					panelRedes.add(itemRed);
					cont++;
				}
					
				panelRedes.repaint();
				panelRedes.validate();
				panelRedes.revalidate();
				btnRefresh.setEnabled(true);
				lblInfoRefresh.setText("Ready");
				parent.finBusquedaDeRed();
				
				// lista must hold the sorted order, because informeSeleccion looks networks up by
				// row index.
				lista = listaOrd;
				// The timer repeats by default, but this class's actionPerformed stops it on the
				// first tick, so the status text is cleared once, after one second.
				timerTexto.start();
				
	  		    break;
			default:
				break;
		}
	
	}

	public void arrancarBusquedaRedes () {
		
	}

	public void detenerBusquedaRedes () {
		
	}
	private class BtnNewButtonActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			flagLectura=true;
			btnNewButton.setEnabled(false);
			com.leerRedesWifi();
		}
	}
	
	@Override
	public void informeSeleccion(int indice) {
		// Any exception here, such as lista still null before the first read or an out-of-range
		// index, is caught and ignored. In that case the previous selection stays.
		try {
			redSeleccionada = lista.get(indice);
			parent.redElegida(redSeleccionada);
		} catch (Exception e) {
		}
	}
	
	public ListadoRedesWifi getRedSeleccionada() {
		return redSeleccionada;
	}


	private class BtnRefreshActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			flagLectura=true;
			btnRefresh.setEnabled(false);
			com.leerRedesWifi();
			lblInfoRefresh.setText("Refreshing. Please wait...");
			parent.enBusquedaDeRed();
			// Old rows are removed as soon as a refresh starts, so none can be double-clicked
			// while the read is running.
			panelRedes.removeAll();
			panelRedes.repaint();
			panelRedes.validate();
			panelRedes.revalidate();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		timerTexto.stop();
		lblInfoRefresh.setText("");
	}
}
