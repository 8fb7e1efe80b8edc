/*
 * The dialog registers itself as a communication listener, clears the stored count, asks the
 * device for it, and starts a 100 ms timer. Download opens the chosen file, writes a header line,
 * and starts the history read. Each timer tick shows the count and drains the reception queue into
 * the file. A finished-read or no-reply event drains whatever is left and closes the file. The
 * salida field is shared by the buttons, the timer and the event handler: a non-null value means a
 * download is running.
 */
package com.cylalio.configurator.frames.download;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacionEvents;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ValuesHistorical;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Tools > Manual Download. Asks the device for its record count, downloads the records and writes
 * them, one line each, into a text file the user picks. A timer shows the count and moves the
 * records from the reception queue into the file while the download runs.
 */
public class ManualDownload extends JDialog implements ListenerComunicacionEvents, ActionListener {

	Comunicacion com;
	/**
	 * A Swing timer fires on the event thread, so its ticks never overlap with the button
	 * handlers.
	 */
	Timer timer = new Timer(100, this);
	/**
	 * Open only while a download runs.
	 */
	BufferedWriter salida = null;
	/**
	 * Lines written in the current download; it is reset to 0 on each Download, and after three
	 * queued records it reads 3.
	 */
	int registros = 0;

	public ManualDownload(Comunicacion com) {
		try {
			this.com = com;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setTitle("Manual Download");
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout1);
		jPanel1.setPreferredSize(new Dimension(360, 90));
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jLabel1.setText("Records in device:");
		jLabel2.setText("Downloaded:");
		jLabelDescargados.setText("0");
		jButtonDownload.setText("Download");
		jButtonDownload.addActionListener(new ManualDownload_jButtonDownload_actionAdapter(this));
		jButtonCancel.setText("Cancel");
		jButtonCancel.setEnabled(false);
		jButtonCancel.addActionListener(new ManualDownload_jButtonCancel_actionAdapter(this));
		jPanel1.add(jLabel1, new XYConstraints(30, 20, -1, -1));
		jPanel1.add(jLabelCantidad, new XYConstraints(160, 20, -1, -1));
		jPanel1.add(jLabel2, new XYConstraints(30, 50, -1, -1));
		jPanel1.add(jLabelDescargados, new XYConstraints(160, 50, -1, -1));
		jPanel2.add(jButtonDownload);
		jPanel2.add(jButtonCancel);
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		getContentPane().add(jPanel2, BorderLayout.SOUTH);

		// The listener stays registered until dispose removes it.
		com.addListenerEvents(this);
		// The count arrives in the HIST reply; the timer shows it once it is there.
		SingletonConfiguracion.getInstancia().getValuesStateHist().setCantHist("");
		com.consultarCantidadHistoricos();
		timer.start();
	}

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	JPanel jPanel2 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabelCantidad = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabelDescargados = new JLabel();
	JButton jButtonDownload = new JButton();
	JButton jButtonCancel = new JButton();

	public void jButtonDownload_actionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle("Save Records");
		chooser.setCurrentDirectory(new File(ConfigINI.getInstancia().getFolderSave()));
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		try {
			// An existing file is overwritten; the header names the five semicolon-separated
			// fields that escribirRecibidos writes for each record.
			salida = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(chooser.getSelectedFile()), StandardCharsets.UTF_8));
			salida.write("Date;Channel;Address;Value;Type");
			salida.newLine();
		} catch (IOException ex) {
			// Setting salida back to null makes the timer and the event handler treat this as no
			// download.
			salida = null;
			JOptionPane.showMessageDialog(this, "The file could not be written", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		registros = 0;
		jLabelDescargados.setText("0");
		jButtonDownload.setEnabled(false);
		jButtonCancel.setEnabled(true);
		// The read starts only after the file is open, because the timer drains the queue only
		// while salida is set.
		com.activarLecturaHistoricos();
	}

	/**
	 * The cancel sends LECTURA_HISTORICOS_FINALIZADA, which closes the file.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent e) {
		com.cancelarLecturaHistoricos();
	}

	/**
	 * Timer tick: shows the record count and writes the records received so far.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		jLabelCantidad.setText(SingletonConfiguracion.getInstancia().getValuesStateHist().getCantHist());
		if (salida != null) {
			escribirRecibidos();
		}
	}

	private void escribirRecibidos() {
		ColaRecepcion cola = SingletonConfiguracion.getInstancia().getValuesHistorical();
		ValuesHistorical vh;
		try {
			// getTxData returning null ends the loop, so each call writes every record queued so
			// far and none after.
			while ((vh = cola.getTxData()) != null) {
				salida.write(vh.getFecha() + ";" + vh.getCanal() + ";" + vh.getDireccion() + ";" + vh.getValor() + ";" + vh.getTipoHistorico());
				salida.newLine();
				registros++;
			}
		} catch (IOException ex) {
			// After a write error the file is closed before cancelling, so the
			// LECTURA_HISTORICOS_FINALIZADA that the cancel produces finds salida null and is
			// ignored.
			cerrar();
			com.cancelarLecturaHistoricos();
			JOptionPane.showMessageDialog(this, "The file could not be written", "ERROR", JOptionPane.ERROR_MESSAGE);
		}
		jLabelDescargados.setText(registros + "");
	}

	/**
	 * Even when close fails, salida is reset and the buttons go back to their idle state.
	 */
	private void cerrar() {
		try {
			salida.close();
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(this, "The file could not be written", "ERROR", JOptionPane.ERROR_MESSAGE);
		}
		salida = null;
		jButtonDownload.setEnabled(true);
		jButtonCancel.setEnabled(false);
	}

	@Override
	public void eventoComuncacion(EventosComunicacion evento) {
		// Events that arrive while no download is running are ignored.
		if (salida == null) {
			return;
		}
		if (evento == EventosComunicacion.LECTURA_HISTORICOS_FINALIZADA || evento == EventosComunicacion.NO_HAY_RESPUESTA_DEL_EQUIPO) {
			// Drains records that came in after the last tick; salida is checked again because a
			// write error inside escribirRecibidos already closes the file.
			escribirRecibidos();
			if (salida != null) {
				cerrar();
			}
		}
	}

	/**
	 * Closing the window cancels a running download first.
	 */
	@Override
	public void dispose() {
		// A cancel is sent only while a download runs; stopping the timer keeps ticks from
		// touching the dialog after it is disposed.
		if (salida != null) {
			com.cancelarLecturaHistoricos();
		}
		timer.stop();
		com.removeListenerEvents(this);
		super.dispose();
	}
}
