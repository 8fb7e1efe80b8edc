/*
 * Lets the user pick a CA file, a client certificate file and a client key file, plus a
 * passphrase, with the three paths prefilled from and written back to the ConfigINI singleton.
 * Send Files checks the inputs on the event thread, then starts a worker that runs a polling state
 * machine. The machine runs one ThreadEnvioCertificados per file, in the order CA, client
 * certificate, client key, each on its own thread over the shared MaquinaComunicacion. It maps
 * each run's progress onto one third of the bar in a ThreadVentanaAnvance window, and the controls
 * stay disabled until it finishes.
 */
package com.cylalio.configurator.frames.certificados;

import com.cylalio.configurator.comunicacion.MaquinaComunicacion;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class FrameCertificados extends JDialog {
	
	/**
	 * Connection handed to every ThreadEnvioCertificados the send worker creates; set once by the
	 * constructor.
	 */
	MaquinaComunicacion cnx;
	private JTextField textCAfile;
	private JTextField textClientCertificateFile;
	private JTextField textClientKeyFile;
	private JTextField textClientKeyPass;
	private JLabel lblCaFile;
	private JButton btnSelectFileCA;
	private JLabel lblClientCertificateFile;
	private JButton btnSelectFileCCF;
	private JLabel lblClientKeyFile;
	private JButton btnSelectFileCKF;
	private JButton btnSendFiles;
	private JButton btnClose;
	private JLabel lblClientKeyPassphrase;

	/**
	 * With a null layout each control needs explicit bounds; the path fields are prefilled only
	 * after all controls exist.
	 */
	public FrameCertificados(MaquinaComunicacion cnx) {
		setResizable(false);
		this.cnx = cnx;
		
		setModal(true);
		setTitle("Certificates");
		getContentPane().setLayout(null);
		setPreferredSize(new Dimension(510, 240));
		
		lblCaFile = new JLabel("CA File");
		lblCaFile.setBounds(10, 11, 46, 14);
		getContentPane().add(lblCaFile);
		
		textCAfile = new JTextField();
		textCAfile.setBounds(10, 28, 386, 20);
		getContentPane().add(textCAfile);
		textCAfile.setColumns(10);
		
		btnSelectFileCA = new JButton("Select File");
		btnSelectFileCA.addActionListener(new BtnSelectFileCAActionListener());
		btnSelectFileCA.setBounds(406, 28, 81, 23);
		getContentPane().add(btnSelectFileCA);
		
		lblClientCertificateFile = new JLabel("Client Certificate File");
		lblClientCertificateFile.setBounds(10, 60, 114, 14);
		getContentPane().add(lblClientCertificateFile);
		
		textClientCertificateFile = new JTextField();
		textClientCertificateFile.setBounds(10, 77, 386, 20);
		getContentPane().add(textClientCertificateFile);
		textClientCertificateFile.setColumns(10);
		
		btnSelectFileCCF = new JButton("Select File");
		btnSelectFileCCF.addActionListener(new BtnSelectFileCCFActionListener());
		btnSelectFileCCF.setBounds(406, 77, 81, 23);
		getContentPane().add(btnSelectFileCCF);
		
		lblClientKeyFile = new JLabel("Client Key File");
		lblClientKeyFile.setBounds(10, 109, 114, 14);
		getContentPane().add(lblClientKeyFile);
		
		textClientKeyFile = new JTextField();
		textClientKeyFile.setBounds(10, 126, 386, 20);
		getContentPane().add(textClientKeyFile);
		textClientKeyFile.setColumns(10);
		
		btnSelectFileCKF = new JButton("Select File");
		btnSelectFileCKF.addActionListener(new BtnSelectFileCKFActionListener());
		btnSelectFileCKF.setBounds(406, 126, 81, 23);
		getContentPane().add(btnSelectFileCKF);
		
		btnSendFiles = new JButton("Send Files");
		btnSendFiles.addActionListener(new BtnSendFilesActionListener(this));
		btnSendFiles.setBounds(308, 178, 89, 23);
		getContentPane().add(btnSendFiles);
		
		btnClose = new JButton("Close");
		btnClose.addActionListener(new BtnCloseActionListener());
		btnClose.setBounds(398, 178, 89, 23);
		getContentPane().add(btnClose);
		
		lblClientKeyPassphrase = new JLabel("Client Key Passphrase");
		lblClientKeyPassphrase.setBounds(10, 158, 114, 14);
		getContentPane().add(lblClientKeyPassphrase);
		
		textClientKeyPass = new JTextField();
		textClientKeyPass.setBounds(10, 175, 225, 20);
		getContentPane().add(textClientKeyPass);
		textClientKeyPass.setColumns(10);
		
		// Only the three paths come from ConfigINI; the passphrase field always starts empty and
		// this class never writes it to ConfigINI.
		textCAfile.setText(ConfigINI.getInstancia().getCertCA());
		textClientCertificateFile.setText(ConfigINI.getInstancia().getCertClient());
		textClientKeyFile.setText(ConfigINI.getInstancia().getKeyClient());
	}
	
	/**
	 * Toggles each child control, labels included, rather than the dialog, since super.setEnabled
	 * is not called; the send worker calls it with false at the start of a run and true at the
	 * end, so Send Files stays disabled while a run is active.
	 */
	@Override
	public void setEnabled(boolean N)
	{
		textCAfile.setEnabled(N);
		textClientCertificateFile.setEnabled(N);
		textClientKeyFile.setEnabled(N);
		textClientKeyPass.setEnabled(N);
		lblCaFile.setEnabled(N);
		btnSelectFileCA.setEnabled(N);
		lblClientCertificateFile.setEnabled(N);
		btnSelectFileCCF.setEnabled(N);
		lblClientKeyFile.setEnabled(N);
		btnSelectFileCKF.setEnabled(N);
		btnSendFiles.setEnabled(N);
		btnClose.setEnabled(N);
		lblClientKeyPassphrase.setEnabled(N);
	}
	
	/**
	 * The chooser opens at the path already typed, and JFileChooser uses a file path's parent
	 * folder; cancelling leaves the field unchanged.
	 */
	private class BtnSelectFileCAActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) 
		{
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setCurrentDirectory(new File(textCAfile.getText()));
			int result = fileChooser.showOpenDialog(null);
			if (result == JFileChooser.APPROVE_OPTION) {
			    File selectedFile = fileChooser.getSelectedFile();
			    textCAfile.setText(selectedFile.getAbsolutePath());
			}
		}
	}
	
	/**
	 * Same chooser flow as the CA button, applied to the client certificate field.
	 */
	private class BtnSelectFileCCFActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) 
		{
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setCurrentDirectory(new File(textClientCertificateFile.getText()));
			int result = fileChooser.showOpenDialog(null);
			if (result == JFileChooser.APPROVE_OPTION) {
			    File selectedFile = fileChooser.getSelectedFile();
			    textClientCertificateFile.setText(selectedFile.getAbsolutePath());
			}
		}
	}
	
	/**
	 * Same chooser flow, applied to the client key field.
	 */
	private class BtnSelectFileCKFActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) 
		{
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setCurrentDirectory(new File(textClientKeyFile.getText()));
			int result = fileChooser.showOpenDialog(null);
			if (result == JFileChooser.APPROVE_OPTION) {
			    File selectedFile = fileChooser.getSelectedFile();
			    textClientKeyFile.setText(selectedFile.getAbsolutePath());
			}
		}
	}
	
	/**
	 * Closes without touching ConfigINI; paths are stored only when Send Files is pressed.
	 */
	private class BtnCloseActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) 
		{
			dispose();
		}
	}
	
	/**
	 * Serves as both the Send Files listener and the worker's Runnable; it extends Thread but is
	 * only ever wrapped in a new Thread. Its estado field is set on the event thread before start,
	 * then read and written by the worker.
	 */
	private class BtnSendFilesActionListener extends Thread implements ActionListener {
		
		/**
		 * Step of the send machine: 0 starts the CA transfer and 1 waits on it, 2 and 3 do the
		 * same for the client certificate, 4 and 5 for the client key, and 6 closes the progress
		 * window and ends the loop.
		 */
		int estado;
		private FrameCertificados frame;
		
		public BtnSendFilesActionListener(FrameCertificados frame) {
			this.frame = frame;
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			
			// Paths are stored before validation, so a path that fails the checks below is still
			// kept in ConfigINI.
			ConfigINI.getInstancia().setCertCA(textCAfile.getText());
			ConfigINI.getInstancia().setCertClient(textClientCertificateFile.getText());
			ConfigINI.getInstancia().setKeyClient(textClientKeyFile.getText());
			
			// An empty field skips the existence check, so that file's transfer still runs, with
			// an empty path.
			if(textCAfile.getText().length() != 0) {
				File file = new File(textCAfile.getText());
				if(!file.exists()) {
					JOptionPane.showMessageDialog(frame, "CA File not found", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			if(textClientCertificateFile.getText().length() != 0) {
				File file = new File(textClientCertificateFile.getText());
				if(!file.exists()) {
					JOptionPane.showMessageDialog(frame, "Client certificate File not found", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			if(textClientKeyFile.getText().length() != 0) {
				File file = new File(textClientKeyFile.getText());
				if(!file.exists()) {
					JOptionPane.showMessageDialog(frame, "Client key File not found", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			
			// The limit counts characters: 15 passes, 16 is rejected, and an empty passphrase is
			// accepted.
			if(textClientKeyPass.getText().length() > 15) {
				JOptionPane.showMessageDialog(frame, "PassPhrase too long. Maximum length 15 characters", "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			// Resetting to 0 makes a repeated press start again from the CA file instead of from
			// state 6, where the previous run ended.
			estado = 0;
			// a fresh thread per send, so the files can be sent more than once
			new Thread(this).start();
		}
		
		/**
		 * Each pass runs one step of the switch, then the cancel check, then a 100 ms sleep, so a
		 * transfer's progress is polled about ten times a second.
		 */
		public void run() {
			
			ThreadEnvioCertificados tt = null;
			Thread thEnvio = null;
			ThreadVentanaAnvance fav = null;
			Thread thVentana = null;
			int avanceTotal = 0;
			int avanceParcial = 0;
			
			boolean cont = true;
			
			while(cont)
			{
				switch(estado)
				{
				case 0:
					// Thread has no setEnabled method, so this resolves to
					// FrameCertificados.setEnabled and greys out every input control.
					setEnabled(false);
					
					// The progress window gets its own thread so this loop keeps running while it
					// is shown; fav also supplies the cancel flag checked below.
					fav = new ThreadVentanaAnvance(frame);
					thVentana = new Thread(fav);
					thVentana.start();
					
					// The CA file goes first, with the SNDCERCA and CRCCERCA strings; later steps
					// reuse tt and thEnvio for the next file.
					tt = new ThreadEnvioCertificados(cnx, textCAfile.getText(), "SNDCERCA", "CRCCERCA");
					thEnvio = new Thread(tt);
					thEnvio.start();
					
					avanceTotal = 0;
					avanceParcial = 0;
					estado = 1;
					break;
					
				case 1:
					// While the transfer runs, its progress fills the first third of the bar:
					// getAvance 60 gives 60/3 = 20. The break skips the failure check until the
					// thread has ended.
					if(thEnvio.isAlive()) {
						int av = tt.getAvance();
						avanceParcial = av/3;
						avanceTotal = avanceParcial;
						fav.setAvance(avanceTotal);
						break;
					}
					
					// Checked only once the transfer thread has ended; a failure shows its message
					// and jumps to state 6, so the remaining files are not sent.
					if(tt.fail()) {
						JOptionPane.showMessageDialog(frame, tt.getMensaje(), "ERROR", JOptionPane.ERROR_MESSAGE);
						
						estado = 6;
						break;
					}
					
					estado = 2;
					break;
					
				case 2:
					tt = new ThreadEnvioCertificados(cnx, textClientCertificateFile.getText(), "SNDCERCLI", "CRCCERCLI");
					thEnvio = new Thread(tt);
					thEnvio.start();
					
					// The bar jumps to 33, the end of the CA third, before the client certificate
					// transfer reports anything.
					avanceTotal = 33;
					avanceParcial = 0;
					
					fav.setAvance(avanceTotal);
					
					estado = 3;
					break;
					
				case 3:
					if(thEnvio.isAlive()) {
						int av = tt.getAvance();
						avanceParcial = av/3;
						// Offset by the first third: getAvance 45 gives 33 + 15 = 48.
						avanceTotal = 33 + avanceParcial;
						fav.setAvance(avanceTotal);
						break;
					}
					
					if(tt.fail()) {
						JOptionPane.showMessageDialog(frame, tt.getMensaje(), "ERROR", JOptionPane.ERROR_MESSAGE);
						
						estado = 6;
						break;
					}
					
					estado = 4;
					break;
					
				case 4:
					// Only the key transfer also gets the passphrase, as an extra argument.
					tt = new ThreadEnvioCertificados(cnx, textClientKeyFile.getText(), "SNDKEYCLI", "CRCKEYCLI", textClientKeyPass.getText());
					thEnvio = new Thread(tt);
					thEnvio.start();
					
					avanceTotal = 66;
					avanceParcial = 0;
					
					fav.setAvance(avanceTotal);
					
					estado = 5;
					break;
					
				case 5:
					if(thEnvio.isAlive()) {
						int av = tt.getAvance();
						avanceParcial = av/3;
						// Offset by two thirds: getAvance 100 gives 66 + 33 = 99.
						avanceTotal = 66 + avanceParcial;
						fav.setAvance(avanceTotal);
						break;
					}
					
					if(tt.fail()) {
						JOptionPane.showMessageDialog(frame, tt.getMensaje(), "ERROR", JOptionPane.ERROR_MESSAGE);
						
						estado = 6;
						break;
					}
					
					// Success and failure both end in state 6; they differ only in whether an
					// error message was shown.
					estado = 6;
					break;
					
				case 6:
					
					// Every exit from the loop passes through here, cancel included, so the
					// progress window is always closed and the controls re-enabled before cont =
					// false ends the worker.
					fav.cerrarVentana();
					
					setEnabled(true);
					cont = false;
					break;
				}

				// Cancel is checked after every step and forces state 6 on the next pass, once the
				// current send thread has ended.
				if(fav != null && fav.getCancel() && (thEnvio == null || !thEnvio.isAlive())) {
					estado = 6;
				}
				
				// An interrupt is caught and ignored, so the loop goes on until state 6.
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {}
			}
			
		}
	}
}
