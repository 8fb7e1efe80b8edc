/*
 * Passes each action event it receives, unchanged, to jComboBoxScale_actionPerformed on the
 * PanelConfigAndScaled it was built with.
 */
package com.cylalio.configurator.frames.sms.editores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelConfigAndScaled_jComboBoxScale_actionAdapter implements ActionListener {
	private PanelConfigAndScaled adaptee;
	PanelConfigAndScaled_jComboBoxScale_actionAdapter(PanelConfigAndScaled adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jComboBoxScale_actionPerformed(e);
	}
}
