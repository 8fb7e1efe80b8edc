/*
 * A modal dialog that edits the MQTT connection settings held by the ConfigINI singleton. The
 * constructor places every component at fixed pixel positions, fills the encryption combo with
 * three EncrypMQTT values, and copies each current setting from ConfigINI into its field. The
 * three "..." buttons fill the CA, client certificate and key path fields from a file chooser. OK
 * parses the port and writes all ten values back to ConfigINI before closing, while Cancel closes
 * without writing anything.
 */
package com.cylalio.configurator.frames.mqtt;

import com.cylalio.configurator.intermedio.componentes.enums.EncrypMQTT;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class CfgRemotoMqtt extends JDialog {
	private JTextField textUrl;
	private JTextField textPort;
	private JTextField textClientID;
	private JTextField textUser;
	private JTextField textPass;
	private JComboBox comboEncrypt;
	private JTextField textTopic;
	private JTextField caFile;
	private JTextField clienteCertFile;
	private JTextField keyFile;

	private final int SEPARACION=100;

	public CfgRemotoMqtt() {
		setResizable(false);
		// With a null layout the children do not size the window, so its preferred size is fixed
		// here.
		setPreferredSize(new Dimension(436, 340));
		setModal(true);
		setTitle("MQTT Connection");
		// There is no layout manager, so each component below needs setBounds or it has zero size
		// and is not shown.
		getContentPane().setLayout(null);

		JLabel lblUrl = new JLabel("URL:");
		lblUrl.setBounds(10, 11, 46, 14);
		getContentPane().add(lblUrl);

		JLabel lblPort = new JLabel("Port:");
		lblPort.setBounds(10, 36, 46, 14);
		getContentPane().add(lblPort);

		JLabel lblEncrypt = new JLabel("Encrypt:");
		lblEncrypt.setBounds(10, 61, 46, 14);
		getContentPane().add(lblEncrypt);

		JLabel lblClientid = new JLabel("ClientID:");
		lblClientid.setBounds(10, 86, 46, 14);
		getContentPane().add(lblClientid);

		JLabel lblUser = new JLabel("User:");
		lblUser.setBounds(10, 111, 46, 14);
		getContentPane().add(lblUser);

		JLabel lblPass = new JLabel("Pass:");
		lblPass.setBounds(10, 136, 46, 14);
		getContentPane().add(lblPass);

		// Labels sit at x=10 and fields at x=100, with rows stepping about 25 pixels down from
		// y=8.
		textUrl = new JTextField();
		textUrl.setBounds(100, 8, 246, 20);
		getContentPane().add(textUrl);
		textUrl.setColumns(10);

		textPort = new JTextField();
		textPort.setBounds(100, 33, 49, 20);
		getContentPane().add(textPort);
		textPort.setColumns(10);

		comboEncrypt = new JComboBox();
		comboEncrypt.setBounds(100, 58, 160, 20);
		getContentPane().add(comboEncrypt);

		textClientID = new JTextField();
		textClientID.setBounds(100, 83, 99, 20);
		getContentPane().add(textClientID);
		textClientID.setColumns(10);

		textUser = new JTextField();
		textUser.setBounds(100, 108, 99, 20);
		getContentPane().add(textUser);
		textUser.setColumns(10);

		textPass = new JTextField();
		textPass.setBounds(100, 133, 99, 20);
		getContentPane().add(textPass);
		textPass.setColumns(10);

		textTopic = new JTextField();
		textTopic.setBounds(100, 159, 262, 20);
		getContentPane().add(textTopic);
		textTopic.setColumns(10);

		// This field is created first but placed lowest. The rows run client cert (y=185), key
		// (y=211), then CA (y=237), so screen order follows the bounds, not the order of creation.
		caFile = new JTextField();
		caFile.setBounds(100, 237, 262, 20);
		getContentPane().add(caFile);
		caFile.setColumns(10);

		clienteCertFile = new JTextField();
		clienteCertFile.setBounds(100, 185, 262, 20);
		getContentPane().add(clienteCertFile);
		clienteCertFile.setColumns(10);

		keyFile = new JTextField();
		keyFile.setBounds(100, 211, 262, 20);
		getContentPane().add(keyFile);
		keyFile.setColumns(10);

		// Adding the first item selects it. A non-editable combo ignores setSelectedItem for an
		// item it does not hold, so NO_ENCRYP stays shown if the stored value matches none of
		// these three.
		comboEncrypt.addItem(EncrypMQTT.NO_ENCRYP);
		comboEncrypt.addItem(EncrypMQTT.CA_SIGNED_CERT);
		comboEncrypt.addItem(EncrypMQTT.SELF_SIGNED);

		//cargar datos en pantalla
		textUrl.setText(ConfigINI.getInstancia().getMqttUrl());
		// The int port becomes text by string concatenation, so 1883 shows as "1883".
		textPort.setText(ConfigINI.getInstancia().getMqttPort()+"");
		textClientID.setText(ConfigINI.getInstancia().getMqttClientID());
		textUser.setText(ConfigINI.getInstancia().getMqttUser());
		textPass.setText(ConfigINI.getInstancia().getMqttPass());
		comboEncrypt.setSelectedItem(ConfigINI.getInstancia().getMqttEncrypt());

		textTopic.setText(ConfigINI.getInstancia().getMqttTopicBase());

		caFile.setText(ConfigINI.getInstancia().getCertCAMqtt());
		clienteCertFile.setText(ConfigINI.getInstancia().getCertClientMqtt());
		keyFile.setText(ConfigINI.getInstancia().getKeyClientMqtt());

		JLabel lblTopic = new JLabel("Base Topic:");
		lblTopic.setBounds(10, 162, 55, 14);
		getContentPane().add(lblTopic);

		JLabel lblCA = new JLabel("CA file:");
		lblCA.setBounds(10, 240, 80, 14);
		getContentPane().add(lblCA);


		// The button is not focusable, so clicking it leaves keyboard focus where it was.
		JButton btnCA = new JButton("...");
		btnCA.addActionListener(new BtnCAActionListener());
		btnCA.setBounds(370, 235, 30, 23);
		getContentPane().add(btnCA);
		btnCA.setFocusable(false);

		JLabel lblClientCert = new JLabel("Client Cert. file:");
		lblClientCert.setBounds(10, 188, 80, 14);
		getContentPane().add(lblClientCert);

		JButton btnClCert = new JButton("...");
		btnClCert.addActionListener(new BtnClCertActionListener());
		btnClCert.setBounds(370, 183, 30, 23);
		getContentPane().add(btnClCert);
		btnClCert.setFocusable(false);

		JLabel lblClientKey = new JLabel("Client Key file:");
		lblClientKey.setBounds(10, 214, 80, 14);
		getContentPane().add(lblClientKey);

		JButton btnKeyCert = new JButton("...");
		btnKeyCert.addActionListener(new BtnClKeyActionListener());
		btnKeyCert.setBounds(370, 209, 30, 23);
		getContentPane().add(btnKeyCert);
		btnKeyCert.setFocusable(false);

		JButton btnCancel = new JButton("Cancel");
		btnCancel.addActionListener(new BtnCancelActionListener());
		btnCancel.setBounds(287, 266, 76, 23);
		getContentPane().add(btnCancel);

		// OK sits at x=230, to the left of Cancel at x=287.
		JButton btnOk = new JButton("OK");
		btnOk.addActionListener(new BtnOkActionListener());
		btnOk.setBounds(230, 266, 49, 23);
		getContentPane().add(btnOk);


	}
	/**
	 * Closes without touching ConfigINI. Edits are lost because each new dialog reloads its fields
	 * from ConfigINI.
	 */
	private class BtnCancelActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			dispose();
		}
	}
	private class BtnOkActionListener implements ActionListener {
		/**
		 * The port text is parsed before any field is written. Integer.parseInt throws
		 * NumberFormatException on empty or non-numeric port text. In that case nothing is
		 * stored and the dialog stays open.
		 */
		public void actionPerformed(ActionEvent e) {

			// parseInt does not trim. "1883" gives 1883, but " 1883" or "1883 " throws, so stray
			// spaces also block saving.
			int port = Integer.parseInt(textPort.getText());
			// The other fields are stored exactly as typed, with no trimming or checks, one setter
			// call at a time.
			ConfigINI.getInstancia().setMqttUrl(textUrl.getText());
			ConfigINI.getInstancia().setMqttPort(port);
			ConfigINI.getInstancia().setMqttClientID(textClientID.getText());
			ConfigINI.getInstancia().setMqttUser(textUser.getText());
			ConfigINI.getInstancia().setMqttPass(textPass.getText());
			// The cast holds because only EncrypMQTT values are added and the combo is not
			// editable.
			ConfigINI.getInstancia().setMqttEncrypt((EncrypMQTT)comboEncrypt.getSelectedItem());
			ConfigINI.getInstancia().setMqttTopicBase(textTopic.getText());
			ConfigINI.getInstancia().setCertCAMqtt(caFile.getText());
			ConfigINI.getInstancia().setCertClientMqtt(clienteCertFile.getText());
			ConfigINI.getInstancia().setKeyClientMqtt(keyFile.getText());

			// Reached only when the port parsed, so the dialog closes only after all ten setters
			// return.
			dispose();
		}
	}


	/**
	 * A null parent leaves the chooser unattached to this dialog's window. Any result other than
	 * APPROVE_OPTION, such as cancel, leaves the field unchanged; otherwise the field shows the
	 * chosen File's toString path.
	 */
	private class BtnCAActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			JFileChooser chooser = new JFileChooser();
		    int returnVal = chooser.showOpenDialog(null);
		    if(returnVal == JFileChooser.APPROVE_OPTION) {
		     caFile.setText(chooser.getSelectedFile()+"");
		    }
		}
	}
	/**
	 * Works like the CA button, but fills the client certificate field.
	 */
	private class BtnClCertActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			JFileChooser chooser = new JFileChooser();
		    int returnVal = chooser.showOpenDialog(null);
		    if(returnVal == JFileChooser.APPROVE_OPTION) {
		    	clienteCertFile.setText(chooser.getSelectedFile()+"");
		    }
		}
	}
	/**
	 * Works like the CA button, but fills the client key field.
	 */
	private class BtnClKeyActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			JFileChooser chooser = new JFileChooser();
		    int returnVal = chooser.showOpenDialog(null);
		    if(returnVal == JFileChooser.APPROVE_OPTION) {
		    	keyFile.setText(chooser.getSelectedFile()+"");
		    }
		}
	}
}
