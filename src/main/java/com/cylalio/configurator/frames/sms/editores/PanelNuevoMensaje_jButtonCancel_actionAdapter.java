/*
 * Forwards every action event it receives to jButtonCancel_actionPerformed on the
 * PanelNuevoMensaje given to its constructor, which then disposes.
 */
package com.cylalio.configurator.frames.sms.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelNuevoMensaje_jButtonCancel_actionAdapter implements
		ActionListener {
	private PanelNuevoMensaje adaptee;

	PanelNuevoMensaje_jButtonCancel_actionAdapter(PanelNuevoMensaje adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCancel_actionPerformed(e);
	}
}
