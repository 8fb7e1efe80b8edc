/*
 * Forwards clicks on the download button of ManualDownload to its jButtonDownload_actionPerformed,
 * passing the event unchanged.
 */
package com.cylalio.configurator.frames.download;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManualDownload_jButtonDownload_actionAdapter implements ActionListener {
	/**
	 * Set once by the constructor; each click goes to this dialog.
	 */
	private ManualDownload adaptee;

	ManualDownload_jButtonDownload_actionAdapter(ManualDownload adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonDownload_actionPerformed(e);
	}
}
