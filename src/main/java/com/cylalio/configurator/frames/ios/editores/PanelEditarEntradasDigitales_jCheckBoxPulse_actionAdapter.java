/*
 * Forwards action events to jCheckBoxPulse_actionPerformed on the PanelEditarEntradasDigitales
 * object given to the constructor, passing each event through unchanged.
 */
package com.cylalio.configurator.frames.ios.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarEntradasDigitales_jCheckBoxPulse_actionAdapter implements
		ActionListener {

	private PanelEditarEntradasDigitales adaptee;

	PanelEditarEntradasDigitales_jCheckBoxPulse_actionAdapter(
			PanelEditarEntradasDigitales adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBoxPulse_actionPerformed(e);
	}
}
