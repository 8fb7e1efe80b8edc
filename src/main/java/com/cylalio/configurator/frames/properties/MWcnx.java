/*
 * Modal dialog that edits the connection settings held by the ConfigINI singleton: URL or IP,
 * port, user, password and SSL flag. The constructor builds the form and then fills it from
 * ConfigINI. OK checks every field and writes all five values back only when each check passes.
 * Cancel just closes the dialog.
 */
package com.cylalio.configurator.frames.properties;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class MWcnx extends JDialog {
	
	/**
	 * The form must be built before the fields are filled. An exception from either step is
	 * printed and the dialog is still created, possibly with empty fields.
	 */
	public MWcnx() {
		try {
			jbInit();
			jTextFieldUrl.setText(ConfigINI.getInstancia().getUrl());
			// The port is held as a number, so it is converted to text for the field.
			jTextFieldPort.setText(String.valueOf(ConfigINI.getInstancia().getPort()));
			jTextFieldUser.setText(ConfigINI.getInstancia().getUser());
			jTextFieldPass.setText(ConfigINI.getInstancia().getPass());
			checkSsl.setSelected(ConfigINI.getInstancia().isMwSsl());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	JPanel jPanelPPal = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanelBotones = new JPanel();
	JButton jButtonApply = new JButton();
	JButton jButtonCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JTextField jTextFieldUrl = new JTextField();
	JTextField jTextFieldPort = new JTextField();
	JTextField jTextFieldUser = new JTextField();
	JPasswordField jTextFieldPass = new JPasswordField();
	JLabel jLabel5 = new JLabel();
	JCheckBox checkSsl = new JCheckBox("SSL");
	
	/**
	 * Places the labels and inputs at fixed positions on an XYLayout panel in the centre, with
	 * right-aligned OK and Cancel buttons in the south.
	 */
	private void jbInit() throws Exception {

		jPanelPPal.setLayout(xYLayout1);
		getContentPane().setLayout(borderLayout2);
		jButtonApply.setText("OK");
		jButtonApply.addActionListener(new MWcnx_jButtonApply_actionAdapter(this));
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new MWcnx_jButtonCancel_actionAdapter(this));
		jPanelBotones.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jLabel1.setText("URL/IP:");
		jLabel2.setText("Port:");
		jLabel3.setText("User:");
		jLabel4.setDisplayedMnemonic('0');
		jLabel4.setText("Password:");
		// An empty label after the buttons leaves a few pixels of space at the right edge.
		jLabel5.setPreferredSize(new Dimension(5, 14));
		setModal(true);
		setResizable(false);
		setTitle("MW Connection");
		jPanelPPal.setPreferredSize(new Dimension(418, 135));
		getContentPane().add(jPanelPPal, BorderLayout.CENTER);
		jPanelPPal.add(jLabel1, new XYConstraints(32, 23, -1, -1));
		getContentPane().add(jPanelBotones, BorderLayout.SOUTH);
		jPanelBotones.add(jButtonApply, null);
		jPanelBotones.add(jButtonCancel, null);
		jPanelBotones.add(jLabel5, null);
		jPanelPPal.add(jLabel2, new XYConstraints(32, 49, -1, -1));
		jPanelPPal.add(jLabel3, new XYConstraints(32, 75, -1, -1));
		jPanelPPal.add(jLabel4, new XYConstraints(32, 101, -1, -1));
		jPanelPPal.add(jTextFieldUrl, new XYConstraints(92, 20, 301, -1));
		jPanelPPal.add(jTextFieldPass, new XYConstraints(92, 99, 102, -1));
		jPanelPPal.add(jTextFieldUser, new XYConstraints(92, 73, 102, -1));
		jPanelPPal.add(jTextFieldPort, new XYConstraints(92, 46, 57, -1));
		jPanelPPal.add(checkSsl, new XYConstraints(152, 46, 57, -1));

	}

	/**
	 * The checks run in order and the first failure returns silently, leaving the dialog open and
	 * ConfigINI unchanged. For example, "70000" parses but fails the range check, and "abc" fails
	 * to parse.
	 */
	public void jButtonApply_actionPerformed(ActionEvent e) {
		String url = jTextFieldUrl.getText();
		if(url.length()>100)
			return;
		Integer port;
		try {
			port = Integer.parseInt(jTextFieldPort.getText());
		} catch (NumberFormatException ex) {
			return;
		}
		if(port<1||port>65535)
			return;
		String user = jTextFieldUser.getText();
		if(user.length()>20)
			return;
		String pass = new String(jTextFieldPass.getPassword());
		if(pass.length()>20)
			return;
		// Reached only when the URL has at most 100 characters, the port is from 1 to 65535, and
		// the user and password each have at most 20 characters.
		ConfigINI.getInstancia().setUrl(url);
		ConfigINI.getInstancia().setPort(port);
		ConfigINI.getInstancia().setUser(user);
		ConfigINI.getInstancia().setPass(pass);
		ConfigINI.getInstancia().setMwSsl(checkSsl.isSelected());
		// Disposing the dialog ends the modal wait of the code that showed it.
		dispose();
	}

	public void jButtonCancel_actionPerformed(ActionEvent e) {
		dispose();
	}
}
