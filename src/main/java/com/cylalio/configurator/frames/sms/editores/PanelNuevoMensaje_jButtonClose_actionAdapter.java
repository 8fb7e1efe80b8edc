/*
 * Forwards every action event it receives to jButtonClose_actionPerformed on the PanelNuevoMensaje
 * given to its constructor, which applies the selection.
 */
package com.cylalio.configurator.frames.sms.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelNuevoMensaje_jButtonClose_actionAdapter implements ActionListener {
	private PanelNuevoMensaje adaptee;

	PanelNuevoMensaje_jButtonClose_actionAdapter(PanelNuevoMensaje adaptee) {
		this.adaptee = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonClose_actionPerformed(e);
	}
}
