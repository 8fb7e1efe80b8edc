/*
 * Forwards action events to jCheckBoxPulse_actionPerformed on the
 * PanelEditarEntradasDigitalesConcentrador dialog given to the constructor, passing each event
 * through unchanged.
 */
package com.cylalio.configurator.frames.ios.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarEntradasDigitalesConcentrador_jCheckBoxPulse_actionAdapter implements
		ActionListener {

	private PanelEditarEntradasDigitalesConcentrador adaptee;

	PanelEditarEntradasDigitalesConcentrador_jCheckBoxPulse_actionAdapter(
			PanelEditarEntradasDigitalesConcentrador adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBoxPulse_actionPerformed(e);
	}
}
