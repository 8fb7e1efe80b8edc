/*
 * Passes each action event it receives, unchanged, to jButtonCancel_actionPerformed on the
 * PanelConfigAndScaled it was built with.
 */
package com.cylalio.configurator.frames.sms.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelConfigAndScaled_jButtonCancel_actionAdapter implements ActionListener {
	private PanelConfigAndScaled adaptee;
	PanelConfigAndScaled_jButtonCancel_actionAdapter(PanelConfigAndScaled adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCancel_actionPerformed(e);
	}
}
