/*
 * Asks for a password in a modal dialog. With probarAcceso set, Enter sends an authentication
 * request for the device through a DeviceLocator with this dialog as listener. The ACK, NAK or
 * no-reply callback then closes the dialog, and only ACK grants access. Without probarAcceso,
 * Enter just closes the dialog and the caller reads getPass. After setVisible returns, callers use
 * accesoPermitido for success and cerrado for a window the user closed.
 */
package com.cylalio.configurator.properties;

import com.cylalio.configurator.utiles.devicelocator.DeviceInfo;
import com.cylalio.configurator.utiles.devicelocator.DeviceLocator;
import com.cylalio.configurator.utiles.devicelocator.ListenerDeviceLocator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPasswordField;

public class FrameAccessEth extends JDialog implements ListenerDeviceLocator {
	private DeviceInfo parametros;
	/**
	 * Set only by an ACK reply.
	 */
	private boolean access = false;
	/**
	 * Set only when the user closes the window; a dispose from a reply leaves it false.
	 */
	private boolean cerrado = false;
	private boolean probarAcceso = false;

	public FrameAccessEth(DeviceInfo parametros, boolean probarAcceso) {
		try {
			this.probarAcceso = probarAcceso;
			this.parametros = parametros;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.getContentPane().setLayout(gridBagLayout1);
		this.setModal(true);
		this.setResizable(false);
		this.setTitle("Password");
		this.addWindowListener(new FrameAccessEth_this_windowAdapter(this));
		jTextField1.addKeyListener(new FrameAccessEth_jTextField1_keyAdapter(this));
		this.getContentPane().add(
				jTextField1,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
						GridBagConstraints.NONE, new Insets(30, 30, 30, 30), 0, 0));

		jTextField1.setPreferredSize(new Dimension(120, 19));
	}

	JPasswordField jTextField1 = new JPasswordField();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public void jTextField1_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			// Sends the typed password passing 2000; the dialog stays open until a listener
			// callback disposes it.
			if (probarAcceso) {
				DeviceLocator dl = new DeviceLocator();
				dl.addListener(this);
				// autentifico
				dl.autentificacion(parametros, new String(jTextField1.getPassword()), 2000);
			} else {
				this.dispose();
			}
		}
	}

	public String getPass() {
		return new String(jTextField1.getPassword());
	}

	public boolean accesoPermitido() {
		return access;
	}

	public boolean cerrado() {
		return cerrado;
	}

	/*****************************************************************************************
	 * * * * * * * * * LISTENERS * * * * * * * * *
	 ****************************************************************************************/
	public void dispositivosEncontrados(Vector disp) {
		// no hago nada
	}

	public void respuestaRecibidaACK() {
		access = true;
		this.dispose();
	}

	public void respuestaRecibidaNAK() {
		this.dispose();
	}

	public void sinRespuesta() {
		this.dispose();
	}

	public void this_windowClosing(WindowEvent e) {
		cerrado = true;
	}

	/**
	 * Sends an authentication request with an empty password; the outcome reaches the same
	 * callbacks as an Enter press.
	 */
	public void envioAnt() {
		DeviceLocator dl = new DeviceLocator();
		dl.addListener(this);
		// autentifico
		dl.autentificacion(parametros, "", 2000);
	}
}
