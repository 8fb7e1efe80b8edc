/*
 * Forwards clicks on the cancel button of ManualDownload to its jButtonCancel_actionPerformed,
 * passing the event unchanged.
 */
package com.cylalio.configurator.frames.download;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManualDownload_jButtonCancel_actionAdapter implements ActionListener {
	/**
	 * Set once by the constructor; each click goes to this dialog.
	 */
	private ManualDownload adaptee;

	ManualDownload_jButtonCancel_actionAdapter(ManualDownload adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCancel_actionPerformed(e);
	}
}
