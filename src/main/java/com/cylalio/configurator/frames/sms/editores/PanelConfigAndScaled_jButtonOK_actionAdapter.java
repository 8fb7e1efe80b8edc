/*
 * Passes each action event it receives, unchanged, to jButtonOK_actionPerformed on the
 * PanelConfigAndScaled it was built with.
 */
package com.cylalio.configurator.frames.sms.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelConfigAndScaled_jButtonOK_actionAdapter implements ActionListener {
	private PanelConfigAndScaled adaptee;
	PanelConfigAndScaled_jButtonOK_actionAdapter(PanelConfigAndScaled adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonOK_actionPerformed(e);
	}
}
