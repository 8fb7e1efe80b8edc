/*
 * Button whose text, icon and background are never drawn, because paintComponent is empty and
 * content-area filling is turned off.
 */
package com.cylalio.configurator.frames.modelos;

import java.awt.Graphics;

import javax.swing.JButton;

public class MiJButton extends JButton {
	public MiJButton() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void paintComponent(Graphics g) {

	}

	private void jbInit() throws Exception {
		this.setContentAreaFilled(false);
	}
}
