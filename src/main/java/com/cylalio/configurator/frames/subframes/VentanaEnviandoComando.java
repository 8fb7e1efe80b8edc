/*
 * Modal dialog that sends one ComandoConsola, after an optional confirmation prompt, and waits for
 * a reply on that command's channel. Construction drives the flow: confirm, register as listener,
 * start the timeout and send. The reply handler, the timeout and mostrarMensajeYcerrar share the
 * esperandoRespuesta flag, and the first of them to clear it decides the shown outcome. Most
 * outcomes auto-close after 2 seconds, but a command that displays its answer stays open for
 * manual close.
 */
package com.cylalio.configurator.frames.subframes;

import com.cylalio.configurator.comunicacion.MaquinaComunicacion;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacion;
import com.cylalio.configurator.intermedio.componentes.ComandoConsola;
import com.cylalio.configurator.intermedio.componentes.enums.CanalesXML;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

//Clase dedicada a enviar un comando, escuchar el resultado y expresar mediante mensaje la consecuencia de la ejecución de un comando
public class VentanaEnviandoComando extends JDialog implements ListenerComunicacion {

	/**
	 * It is overwritten by comando.getTimeout() before the timer is created, so the command's
	 * value is what governs the wait.
	 */
	private int timeout_ms = 10000; // tiempo máximo de espera
	/**
	 * Delay between showing a result and disposing the dialog.
	 */
	private static final int CIERRE_AUTOMATICO_MS = 2000;
	/**
	 * Fixed text width used to wrap long replies.
	 */
	private static final int ANCHO_MAXIMO_PX = 350;

	private final JTextArea txtMensaje;
	private Timer timerTimeout;
	private volatile boolean esperandoRespuesta = false;
	private final MaquinaComunicacion cnx;
	private final ComandoConsola comando;

	public VentanaEnviandoComando(Frame parent, MaquinaComunicacion cnx, ComandoConsola comando) {
		super(parent, "Command status", true);
		this.cnx = cnx;
		this.comando = comando;

		txtMensaje = new JTextArea("Sending command...");
		txtMensaje.setEditable(false);
		txtMensaje.setFocusable(false);
		txtMensaje.setOpaque(false);
		txtMensaje.setLineWrap(true);
		txtMensaje.setWrapStyleWord(false);
		txtMensaje.setBorder(new EmptyBorder(10, 20, 10, 20));

		setLayout(new BorderLayout());
		add(txtMensaje, BorderLayout.CENTER);

		pack(); // Ajusta tamaño automáticamente

		// === Ajuste de tamaño de la ventana ===
		Dimension size = getSize();
		// The window is at least 300 by 80 pixels even when the packed content is smaller.
		setSize(Math.max(size.width, 300), Math.max(size.height, 80)); // Anchura y altura mínimas
		setLocationRelativeTo(parent);
		setResizable(false);

		// The window's close button does nothing while waiting; only resolverConsultaStop switches
		// to DISPOSE_ON_CLOSE.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		// Any exception thrown during the confirmation step is swallowed, and the command is then
		// sent anyway.
		try {
			if (comando.getConfirm() != null) {
				Object[] opciones = { "Confirm", "Cancel" };
				int resultado = JOptionPane.showOptionDialog(parent, comando.getConfirm(), "Confirm command",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, opciones[0]);
				// Cancel or closing the prompt schedules dispose after 2 ms and returns before the
				// listener is added or anything is sent.
				if (resultado != JOptionPane.YES_OPTION) {
					cerrarLuegoDe(2);
					return;
				}
			}
		} catch (Exception e) {

		}

		timeout_ms = comando.getTimeout();

		// The dialog registers before sending so the reply reaches paqueteRecibido.
		cnx.addListener(this);
		iniciarTimeout();
	}

	private void iniciarTimeout() {
		timerTimeout = new Timer(timeout_ms, e -> {
			if (esperandoRespuesta) {
				esperandoRespuesta = false;
				setTextoConWrap("No response from device");
				cerrarLuegoDe(CIERRE_AUTOMATICO_MS);
			}
		});
		timerTimeout.setRepeats(false);
		timerTimeout.start();
		// The flag is set before the send on the next line, so a prompt reply is not discarded.
		esperandoRespuesta = true;
		cnx.send(comando.getCmd(), comando.getChannel());
	}

	private void resolverConsulta(String msj) {
		esperandoRespuesta = false;
		timerTimeout.stop();
		setTextoConWrap(msj);
		cerrarLuegoDe(CIERRE_AUTOMATICO_MS);
	}

	/**
	 * It shows the reply and leaves the dialog open until the user closes it.
	 */
	private void resolverConsultaStop(String msj) {
		esperandoRespuesta = false;
		timerTimeout.stop();
		setTextoConWrap(msj);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE); // Solo cierre manual
	}

	/** Establece el texto y redimensiona la ventana para que se adapte al contenido */
	private void setTextoConWrap(String texto) {
		txtMensaje.setText(texto);

		// Fijar el ancho y recalcular el alto necesario
		txtMensaje.setSize(ANCHO_MAXIMO_PX, Short.MAX_VALUE); // forzar recalculo de alto
		Dimension preferido = txtMensaje.getPreferredSize();
		txtMensaje.setPreferredSize(new Dimension(ANCHO_MAXIMO_PX, preferido.height));

		// Reajustar tamaño de toda la ventana según nuevo contenido
		pack(); // recalcula tamaño de ventana completa
		setLocationRelativeTo(getParent()); // recentrar si cambia
	}

	public void mostrarMensajeYcerrar(String mensaje) {
		// Queued on the Swing event thread, so callers on any thread can use it. The null check
		// covers a call made before the timer exists.
		SwingUtilities.invokeLater(() -> {
			esperandoRespuesta = false;
			if (timerTimeout != null) {
				timerTimeout.stop();
			}
			setTextoConWrap(mensaje);
			cerrarLuegoDe(CIERRE_AUTOMATICO_MS);
		});
	}

	private void cerrarLuegoDe(int ms) {
		// Each call creates its own one-shot timer, which detaches the listener and then disposes
		// the window.
		Timer timerCierre = new Timer(ms, e -> {
			cnx.removeListener(this);
			dispose();
		});
		timerCierre.setRepeats(false);
		timerCierre.start();
	}

	public ComandoConsola getComando() {
		return comando;
	}

	public MaquinaComunicacion getCnx() {
		return cnx;
	}

	@Override
	public void puertoCerrado() {
	}

	@Override
	public void paqueteRecibido(String paquete, CanalesXML canal) {
		if (!esperandoRespuesta)
			return;

		// Packets on other channels are ignored and the wait continues.
		if (comando.getChannel() == canal) {

			if (comando.isAws_show()) {
				resolverConsultaStop(paquete);
			} else {

				// An expected answer of "*" accepts any packet on the channel. Otherwise the
				// packet must contain aws_ok as a substring: "OK" matches "<X>OK</X>". Packets
				// that do not match leave the dialog waiting until the timeout.
				if (comando.getAws_ok().contentEquals("*")) {
					resolverConsulta("Send message succesfull");
					return;
				}

				if (paquete.contains(comando.getAws_ok())) {
					resolverConsulta("Send message succesfull");
					return;
				}
			}
		}
	}
}
