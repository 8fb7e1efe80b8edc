package com.cylalio.configurator.frames.monitoreo;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Non-modal notice shown while the device erases its records. Configurator opens it on
 * BORRADO_INICIADO and disposes it when the erase ends or the device stops answering.
 */
public class DialogBorrado extends JDialog {

	public DialogBorrado() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		jPanel1.setLayout(xYLayout1);
		getContentPane().setLayout(borderLayout1);
		setTitle("Erasing records");
		setResizable(false);
		// Only the program closes it.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		jLabel1.setText("Erasing records, please wait...");
		jProgressBar.setIndeterminate(true);
		jPanel1.setPreferredSize(new Dimension(400, 92));
		jPanel1.add(jLabel1, new XYConstraints(42, 23, -1, -1));
		jPanel1.add(jProgressBar, new XYConstraints(40, 54, 321, -1));
		getContentPane().add(jPanel1, BorderLayout.CENTER);
	}

	JPanel jPanel1 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel1 = new JLabel();
	JProgressBar jProgressBar = new JProgressBar();
	BorderLayout borderLayout1 = new BorderLayout();
}
