package com.cylalio.configurator.frames.subframes;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.frames.subframes.enums.EstadoPantallaIntercambio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Clase que implementa el dialogo que mostrará el progreso de intercambio cuando
 * se lee o se escribe.
 */

public class IntercambioConfig extends JDialog implements ActionListener {

    /**
     * Estado actual del dialogo (lectura o escritura) 
     */

    EstadoPantallaIntercambio	      estadoPantallaIntercambio;

    /**
     * Referencia a la lógica de la comunicación.
     */

    Comunicacion	      com_2;

    /**
     * Temporizador.
     */

    Timer	       timer	= new Timer(100, this);

    /**
     * 
     * Constructor de la clase.
     * 
     * 
     * @param com1                    : referencia a la lógica de comunicación.
     * @param estadoPantallaIntercambio
     *                                : indica si es un intercambio de lectura o escritura.
     */

    public IntercambioConfig(Comunicacion com1, EstadoPantallaIntercambio estadoPantallaIntercambio) {

	try {
	    com_2 = com1;
	    this.estadoPantallaIntercambio = estadoPantallaIntercambio;
	    jbInit();
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * Devuelve el estado de lectura o escritura.
     * 
     * @return estadoPantallaIntercambio
     */
    public EstadoPantallaIntercambio getEstadoPantallaIntercambio() {
	return estadoPantallaIntercambio;
    }

    /**
     * Creación de objetos que conforma la pantalla.
     * 
     * @throws Exception
     */
    private void jbInit() throws Exception {
	jPanel1.setLayout(xYLayout1);

	getContentPane().setLayout(borderLayout1);
	// Modal, so setVisible(true) blocks the caller. Progress keeps updating through the timer on
	// the event thread.
	setModal(true);
	setResizable(false);
	getContentPane().add(jPanel1, BorderLayout.CENTER);
	// The close button does nothing. The dialog closes only through dispose, which also stops the
	// timer.
	setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	jPanel1.add(jProgressBar, new XYConstraints(40, 54, 321, -1));
	jPanel1.add(jLabel1, new XYConstraints(42, 23, -1, -1));
	jPanel1.setPreferredSize(new Dimension(400, 92));
	jProgressBar.setMinimum(0);
	// Title and text are set only for the two known states. Any other value leaves them empty.
	if (estadoPantallaIntercambio == EstadoPantallaIntercambio.LEYENDO_CONFIG) {
	    setTitle("Getting Configuration");
	    jLabel1.setText("Getting configuration, please wait...");
	}

	if (estadoPantallaIntercambio == EstadoPantallaIntercambio.TRANSFIRIENDO_CONFIG) {
	    setTitle("Sending Configuration");
	    jLabel1.setText("Sending configuration, please wait...");
	}
	// Started here and stopped only in dispose. Every 100 ms it copies the communication counter
	// into the bar.
	timer.start();
    }

    JPanel	    jPanel1		       = new JPanel();
    XYLayout	    xYLayout1		       = new XYLayout();
    JLabel	    jLabel1	       = new JLabel();
    JProgressBar    jProgressBar	       = new JProgressBar();
    BorderLayout    borderLayout1    = new BorderLayout();

    @Override()
    public void dispose() {
	// Stops the timer first, so no further tick reads com_2 after the dialog is gone.
	timer.stop();
	super.dispose();
    }

    /**
     * Le coloca los límites de envío al progress bar.
     */
    public void setLimits() {
	if (estadoPantallaIntercambio == EstadoPantallaIntercambio.LEYENDO_CONFIG)
	    jProgressBar.setMaximum(com_2.getCantidadContadorEnvioLectura());
	if (estadoPantallaIntercambio == EstadoPantallaIntercambio.TRANSFIRIENDO_CONFIG)
	    jProgressBar.setMaximum(com_2.getCantidadContadorEnvioEscritura());
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override()
    public void actionPerformed(ActionEvent e) {
	// The progress bar's model clamps values above the maximum, so a counter that runs past the
	// total shows a full bar.
	if (estadoPantallaIntercambio == EstadoPantallaIntercambio.LEYENDO_CONFIG)
	    jProgressBar.setValue(com_2.getContadorEnvioLectura());

	if (estadoPantallaIntercambio == EstadoPantallaIntercambio.TRANSFIRIENDO_CONFIG)
	    jProgressBar.setValue(com_2.getContadorEnvioEscritura());

    }

}
