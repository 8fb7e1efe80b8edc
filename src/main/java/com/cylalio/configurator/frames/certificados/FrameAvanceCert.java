/*
 * Builds a fixed-size, modal, always-on-top dialog holding a labelled 0–100 progress bar and a
 * Cancel button; callers push progress through setAvance and supply the Cancel action through
 * addListener, since the dialog registers no action of its own.
 */
package com.cylalio.configurator.frames.certificados;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class FrameAvanceCert extends JDialog {
	
	private JProgressBar progressBar;
	private JButton btnNewButton;

	public FrameAvanceCert() {
		setTitle("Progress...");
		setPreferredSize(new Dimension(486, 155));
		setMinimumSize(new Dimension(486, 155));
		setAlwaysOnTop(true);
		setResizable(false);
		setModal(true);
		// Null layout: every control is placed only by its own setBounds call.
		getContentPane().setLayout(null);
		
		progressBar = new JProgressBar();
		progressBar.setBounds(26, 46, 434, 26);
		getContentPane().add(progressBar);
		
		progressBar.setMaximum(100);
		progressBar.setMinimum(0);
		
		JLabel lblTransferingCertificates = new JLabel("Sending certificates");
		lblTransferingCertificates.setBounds(26, 21, 117, 14);
		getContentPane().add(lblTransferingCertificates);
		
		btnNewButton = new JButton("Cancel");
		btnNewButton.setBounds(371, 96, 89, 23);
		getContentPane().add(btnNewButton);
	}
	
	/**
	 * The bar's range is 0 to 100, so the default Swing model clamps values outside it.
	 */
	public void setAvance(int val) {
		progressBar.setValue(val);
	}
	
	/**
	 * Agrega el ActionListener del boton cancelar
	 * 
	 * @param l
	 */
	public void addListener(ActionListener l)
	{
		btnNewButton.addActionListener(l);
	}

}
