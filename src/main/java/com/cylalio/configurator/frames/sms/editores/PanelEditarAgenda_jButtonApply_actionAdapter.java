/*
 * Passes each action event it receives, unchanged, to
 * PanelEditarAgenda.jButtonApply_actionPerformed, which runs aplicar on the current form.
 */
package com.cylalio.configurator.frames.sms.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarAgenda_jButtonApply_actionAdapter implements ActionListener {
	private PanelEditarAgenda adaptee;
	PanelEditarAgenda_jButtonApply_actionAdapter(PanelEditarAgenda adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonApply_actionPerformed(e);
	}
}
