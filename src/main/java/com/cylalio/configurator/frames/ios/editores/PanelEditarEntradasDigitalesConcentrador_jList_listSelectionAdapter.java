/*
 * Forwards JList selection changes to jList_valueChanged on the dialog; the dialog keeps this one
 * instance so it can detach and reattach it while restoring a selection.
 */
package com.cylalio.configurator.frames.ios.editores;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PanelEditarEntradasDigitalesConcentrador_jList_listSelectionAdapter
		implements ListSelectionListener {
	private PanelEditarEntradasDigitalesConcentrador adaptee;

	PanelEditarEntradasDigitalesConcentrador_jList_listSelectionAdapter(
			PanelEditarEntradasDigitalesConcentrador adaptee) {
		this.adaptee = adaptee;
	}

	public void valueChanged(ListSelectionEvent e) {
		adaptee.jList_valueChanged(e);
	}
}
