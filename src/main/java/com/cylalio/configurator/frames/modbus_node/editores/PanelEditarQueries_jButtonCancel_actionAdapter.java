/*
 * Forwards Cancel button clicks to PanelEditarQueries.jButtonCancel_actionPerformed on the dialog
 * passed in, which closes it without saving the form.
 */
package com.cylalio.configurator.frames.modbus_node.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarQueries_jButtonCancel_actionAdapter implements ActionListener {
	private PanelEditarQueries adaptee;

	PanelEditarQueries_jButtonCancel_actionAdapter(PanelEditarQueries adaptee) {
		this.adaptee = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCancel_actionPerformed(e);
	}
}
