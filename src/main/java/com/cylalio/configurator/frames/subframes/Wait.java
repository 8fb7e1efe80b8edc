/*
 * Builds an undecorated, non-resizable, modal, always-on-top popup dialog with a centered
 * "Wait..." label. Sizing and showing are left to the caller, and because the dialog is modal,
 * showing it blocks that caller until the dialog is hidden or disposed.
 */
package com.cylalio.configurator.frames.subframes;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Wait extends JDialog {
	
	public Wait() {
		
		this.setType(Window.Type.POPUP);
		this.setUndecorated(true);
		this.setResizable(false);
		this.setModal(true);
		this.setAlwaysOnTop(true);
		
		JLabel lblWait = new JLabel("Wait...");
		lblWait.setHorizontalAlignment(SwingConstants.CENTER);
		getContentPane().add(lblWait, BorderLayout.CENTER);
		
	}
	
}
