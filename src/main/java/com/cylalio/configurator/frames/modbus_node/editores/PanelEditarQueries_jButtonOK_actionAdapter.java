/*
 * Forwards OK button clicks to PanelEditarQueries.jButtonOK_actionPerformed, which validates the
 * form, then saves or appends the query and closes.
 */
package com.cylalio.configurator.frames.modbus_node.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelEditarQueries_jButtonOK_actionAdapter implements ActionListener {
	private PanelEditarQueries adaptee;

	PanelEditarQueries_jButtonOK_actionAdapter(PanelEditarQueries adaptee) {
		this.adaptee = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonOK_actionPerformed(e);
	}
}
