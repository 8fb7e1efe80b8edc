/*
 * Forwards Cancel button clicks to jButtonCancel_actionPerformed on the dialog given to the
 * constructor, which disposes that dialog without applying the field values.
 */
package com.cylalio.configurator.frames.ios.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarEntradasDigitalesConcentrador_jButtonCancel_actionAdapter
		implements ActionListener {
	private PanelEditarEntradasDigitalesConcentrador adaptee;

	PanelEditarEntradasDigitalesConcentrador_jButtonCancel_actionAdapter(
			PanelEditarEntradasDigitalesConcentrador adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCancel_actionPerformed(e);
	}
}
