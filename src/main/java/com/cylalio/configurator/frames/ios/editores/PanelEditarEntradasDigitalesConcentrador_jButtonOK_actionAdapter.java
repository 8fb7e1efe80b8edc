/*
 * Forwards OK button clicks to jButtonOK_actionPerformed on the dialog given to the constructor,
 * which closes the dialog only if aplicar succeeds.
 */
package com.cylalio.configurator.frames.ios.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarEntradasDigitalesConcentrador_jButtonOK_actionAdapter
		implements ActionListener {
	private PanelEditarEntradasDigitalesConcentrador adaptee;

	PanelEditarEntradasDigitalesConcentrador_jButtonOK_actionAdapter(
			PanelEditarEntradasDigitalesConcentrador adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonOK_actionPerformed(e);
	}
}
