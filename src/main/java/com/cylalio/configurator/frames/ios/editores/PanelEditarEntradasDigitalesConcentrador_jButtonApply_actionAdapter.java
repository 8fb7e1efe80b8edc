/*
 * Forwards Apply button clicks to jButtonApply_actionPerformed on the dialog given to the
 * constructor, which runs aplicar and ignores its result.
 */
package com.cylalio.configurator.frames.ios.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarEntradasDigitalesConcentrador_jButtonApply_actionAdapter
		implements ActionListener {
	private PanelEditarEntradasDigitalesConcentrador adaptee;

	PanelEditarEntradasDigitalesConcentrador_jButtonApply_actionAdapter(
			PanelEditarEntradasDigitalesConcentrador adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonApply_actionPerformed(e);
	}
}
