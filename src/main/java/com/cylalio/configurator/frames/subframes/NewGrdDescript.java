/*
 * Shows a modal dialog that lists, as radio buttons, every DataModel whose model name matches the
 * given string, and shows the features of the chosen one on the right. Choosing a button stores
 * that model in modeloSeleccionado and calls refresh, which rebuilds the feature labels from
 * scratch. OK, Back and Cancel set status to 1, -1 and 0 and close the dialog. Once the dialog
 * closes, the caller reads isSelected and getModeloSeleccionado to learn which button closed it
 * and which model was chosen.
 */
package com.cylalio.configurator.frames.subframes;

import com.cylalio.configurator.intermedio.SingletonModels;
import com.cylalio.configurator.intermedio.modelos.DataModel;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/*
 * Esta clase define el frame correspondiente al despliegue de la informacion
 * de las caracteristicas de un GRD
 */
@SuppressWarnings("serial")
public class NewGrdDescript extends JDialog {

	/**
	 * Outcome code: 1 for OK, -1 for Back, 0 for Cancel. It stays 0 if the window is closed
	 * without pressing any button.
	 */
	private int status = 0;

	/**
	 * Each radio button gets its own instance, bound to the model that button stands for, so
	 * clicking it selects exactly that model.
	 */
	private class RdbtnGeneralActionListener implements ActionListener {
		DataModel model;

		public RdbtnGeneralActionListener(DataModel model) {
			this.model = model;

		}

		public void actionPerformed(ActionEvent e) {
			// The three leading spaces indent the header text away from the panel edge. The
			// constructor's loop uses the same form.
			lblNewLabel_1.setText("   " + model.getOption());
			modeloSeleccionado = model;
			// The feature list must be rebuilt here, or it would keep showing the previous model.
			refresh();
		}

	}

	private class BtnNewButton_okActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// A status of 1 tells the caller to go ahead with the model in modeloSeleccionado.
			status = 1;
			dispose();
		}
	}

	private class BtnNewButton_cancelActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			status = 0;
			dispose();
		}
	}
	private class ButtonBackActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// A status of -1 tells the caller to return to the previous step rather than cancel.
			status = -1;
			dispose();
		}
	}

	private JLabel lblNewLabel_1;
	private JPanel panel_2;

	/**
	 * It is set by the constructor's loop and by every radio click, and refresh reads it. It stays
	 * null only when no model matches.
	 */
	private DataModel modeloSeleccionado = null;

	/**
	 * @wbp.parser.constructor
	 */
	public NewGrdDescript(String modeloString) {

		setTitle("Select the features for you device");
		setResizable(false);
		// As a modal dialog, setVisible(true) blocks its caller until dispose runs, so the caller
		// can read status right after.
		setModal(true);

		getContentPane().setPreferredSize(new Dimension(550, 410));
		getContentPane().setLayout(new BorderLayout(0, 0));

		JPanel panel_descrip = new JPanel();
		getContentPane().add(panel_descrip, BorderLayout.CENTER);
		panel_descrip.setLayout(new BorderLayout(0, 0));

		JSeparator separator_1 = new JSeparator();
		separator_1.setOrientation(SwingConstants.VERTICAL);
		panel_descrip.add(separator_1, BorderLayout.WEST);

		JSeparator separator_3 = new JSeparator();
		panel_descrip.add(separator_3, BorderLayout.SOUTH);

		JPanel panel_1 = new JPanel();
		panel_descrip.add(panel_1, BorderLayout.CENTER);
		panel_1.setLayout(new BorderLayout(0, 0));

		JPanel panel = new JPanel();
		panel_1.add(panel, BorderLayout.NORTH);
		FlowLayout flowLayout_1 = (FlowLayout) panel.getLayout();
		flowLayout_1.setAlignment(FlowLayout.LEFT);
		panel.setPreferredSize(new Dimension(10, 20));

		lblNewLabel_1 = new JLabel("");
		panel.add(lblNewLabel_1);

		panel_2 = new JPanel();
		panel_1.add(panel_2, BorderLayout.CENTER);
		// With no layout manager, refresh places every feature label with explicit bounds.
		panel_2.setLayout(null);

		JPanel panel_iz = new JPanel();
		getContentPane().add(panel_iz, BorderLayout.WEST);
		panel_iz.setLayout(new BorderLayout(0, 0));

		JPanel panel_modelo = new JPanel();
		panel_modelo.setBackground(Color.WHITE);
		panel_modelo.setPreferredSize(new Dimension(250, 40));
		panel_iz.add(panel_modelo, BorderLayout.NORTH);
		// With no layout manager, the model name label is placed by its setBounds call.
		panel_modelo.setLayout(null);

		JLabel lblGrd = new JLabel(modeloString);
		lblGrd.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblGrd.setBounds(13, 13, 127, 14);
		panel_modelo.add(lblGrd);

		JPanel panel_select = new JPanel();
		panel_select.setBackground(Color.WHITE);
		panel_iz.add(panel_select, BorderLayout.CENTER);
		// With no layout manager, the radio buttons are stacked by hand with setBounds.
		panel_select.setLayout(null);

		// The list of models is shared application-wide through the singleton. Only the entries
		// whose getModelo matches modeloString are shown.
		Vector<DataModel> modelos = SingletonModels.getInstancia().getDataModel();

		// Counts the matching models so far, and sets the vertical slot of the next radio button.
		int desp = 0;
		ButtonGroup group = new ButtonGroup();
		for (DataModel mmd : modelos) {
			// contentEquals is an exact, case-sensitive comparison, so a model named "ABC" does
			// not match the string "abc".
			if (mmd.getModelo().contentEquals(modeloString)) {

				JRadioButton rdbtnGeneral = new JRadioButton(mmd.getOption());
				rdbtnGeneral.addActionListener(new RdbtnGeneralActionListener(mmd));
				rdbtnGeneral.setOpaque(false);
				// The buttons are 27 pixels apart from y=16. The third match (desp=2) sits at 16 +
				// 54 = 70.
				rdbtnGeneral.setBounds(6, 16 + 27 * desp, 250, 23);
				rdbtnGeneral.setFocusable(false);

				panel_select.add(rdbtnGeneral);
				group.add(rdbtnGeneral);
				// Each match is selected as it is added, so when the loop ends the last matching
				// model is the one checked, shown in the header and stored in modeloSeleccionado.
				group.setSelected(rdbtnGeneral.getModel(), true);
				lblNewLabel_1.setText("   " + mmd.getOption());
				modeloSeleccionado = mmd;
				desp++;
			}
		}

		JSeparator separator_2 = new JSeparator();
		separator_2.setPreferredSize(new Dimension(2, 200));
		// A 2-pixel rule across the top of the selection panel.
		separator_2.setBounds(0, 2, 250, 2);
		panel_select.add(separator_2);

		JSeparator separator = new JSeparator();
		panel_iz.add(separator, BorderLayout.SOUTH);

		JPanel panel_botones = new JPanel();
		FlowLayout flowLayout = (FlowLayout) panel_botones.getLayout();
		flowLayout.setAlignment(FlowLayout.RIGHT);
		getContentPane().add(panel_botones, BorderLayout.SOUTH);

		JButton btnNewButton_ok = new JButton("OK");
		btnNewButton_ok.addActionListener(new BtnNewButton_okActionListener());

		JButton buttonBack = new JButton("< Back");
		buttonBack.addActionListener(new ButtonBackActionListener());

		panel_botones.add(buttonBack);
		panel_botones.add(btnNewButton_ok);

		JButton btnNewButton_cancel = new JButton("Cancel");
		btnNewButton_cancel.addActionListener(new BtnNewButton_cancelActionListener());
		panel_botones.add(btnNewButton_cancel);

		JLabel lblNewLabel = new JLabel("    ");
		panel_botones.add(lblNewLabel);

		// Fills in the features of the model the loop left selected. modeloSeleccionado must be
		// non-null by this point.
		refresh();
	}

// Public functions
	public void refresh() {
		// Every feature is tested in a fixed order. Only those present (a count above zero or a
		// true flag) get a label, so the rows have no gaps.
		DataModel m = modeloSeleccionado;
		// Clears the labels from the model shown before, so the rows don't pile up.
		panel_2.removeAll();
		int ind = 0;
		// A row's y is 11 + ind*25. If the model has SIMs and digital inputs but no serial port,
		// SIMs sit at y=11 and Digital Inputs at y=36.
		if (m.getCarrier() > 0) {
			JLabel lblSims = new JLabel("<HTML><B>SIMs: </B>" + m.getCarrier() + "</HTML>");
			lblSims.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblSims);
			ind++;
		}

		if (m.getSerial() > 0) {
			JLabel lblSerialPort = new JLabel("<HTML><B>Serial Port: </B>" + m.getSerial() + "</HTML>");
			lblSerialPort.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblSerialPort);
			ind++;
		}
		if (m.getDIs() > 0) {
			JLabel lblDigitalInputs = new JLabel("<HTML><B>Digital Inputs: </B>" + m.getDIs() + "</HTML>");
			lblDigitalInputs.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblDigitalInputs);
			ind++;
		}
		if (m.getDOs() > 0) {
			JLabel lblDigitalOutputs = new JLabel("<HTML><B>Digital Outputs: </B>" + m.getDOs() + "</HTML>");
			lblDigitalOutputs.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblDigitalOutputs);
			ind++;
		}

		if (m.getANs() > 0) {
			JLabel lblAnalogInputs = new JLabel("<HTML><B>Analog Inputs: </B>" + m.getANs() + "</HTML>");
			lblAnalogInputs.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblAnalogInputs);
			ind++;
		}

		if (m.getPIs() > 0) {
			JLabel lblPulseInputs = new JLabel("<HTML><B>Pulse Inputs: </B>" + m.getPIs() + "</HTML>");
			lblPulseInputs.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblPulseInputs);
			ind++;
		}

		// Boolean features get a row only when the flag is true, so an absent feature is left out
		// rather than shown as No.
		if (m.getModbus()) {
			JLabel lblModbusMaster = new JLabel("<HTML><B>Modbus Master: </B>" + (m.getModbus() ? "Yes" : "No") + "</HTML>");
			lblModbusMaster.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblModbusMaster);
			ind++;
		}

		if (m.getSlave()) {
			JLabel lblModbusSlave;
			// A non-empty version string adds " - Since " and that version; an empty one gives the
			// plain row.
			if (m.getSlaveVer().length() != 0) {
				lblModbusSlave = new JLabel(
						"<HTML><B>Modbus Slave: </B>" + (m.getSlave() ? "Yes" : "No") + " - Since " + m.getSlaveVer() + "</HTML>");
			} else {
				lblModbusSlave = new JLabel("<HTML><B>Modbus Slave: </B>" + (m.getSlave() ? "Yes" : "No") + "</HTML>");
			}
			lblModbusSlave.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblModbusSlave);
			ind++;
		}

		if (m.getSatelital()) {
			JLabel lblSatelliteModem;
			if (m.getSatVer().length() != 0) {
				lblSatelliteModem = new JLabel(
						"<HTML><B>Satellite Modem: </B>" + (m.getSatelital() ? "Yes" : "No") + " - Since " + m.getSatVer() + "</HTML>");
			} else {
				lblSatelliteModem = new JLabel("<HTML><B>Satellite Modem: </B>" + (m.getSatelital() ? "Yes" : "No") + "</HTML>");
			}
			lblSatelliteModem.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblSatelliteModem);
			ind++;
		}

		if (m.getSms()) {
			JLabel lblSms = new JLabel("<HTML><B>SMS: </B>" + (m.getSms() ? "Yes" : "No") + "</HTML>");
			lblSms.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblSms);
			ind++;
		}

		if (m.getScript()) {
			JLabel lblScript = new JLabel("<HTML><B>Script: </B>" + (m.getScript() ? "Yes" : "No") + "</HTML>");
			lblScript.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblScript);
			ind++;
		}

		// NMEA needs both the model flag and the NMEA switch in the ConfigINI settings, so it can
		// be hidden across the application even for models that support it.
		if ((m.getNmea() ) && (ConfigINI.getInstancia().isNmeaActive())) {
			JLabel lblNmea;
			if (m.getVerNmea().length() != 0) {
				lblNmea = new JLabel("<HTML><B>NMEA: </B>" + (m.getNmea() ? "Activated" : "No") + " - Since " + m.getVerNmea() + "</HTML>");
			} else {
				lblNmea = new JLabel("<HTML><B>NMEA: </B>" + (m.getNmea() ? "Activated" : "No") + "</HTML>");
			}
			lblNmea.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblNmea);
			ind++;
		}

		// Metpak is gated the same way, by the model flag and the MetPak switch in ConfigINI.
		if ((m.getMetpak() ) && (ConfigINI.getInstancia().isMetPakActive())) {
			JLabel lblMetpak;
			if (m.getVerMetpak().length() != 0) {
				lblMetpak = new JLabel("<HTML><B>Metpak: </B>" + (m.getMetpak() ? "Activated" : "No") + " - Since " + m.getVerMetpak() + "</HTML>");
			} else {
				lblMetpak = new JLabel("<HTML><B>Metpak: </B>" + (m.getMetpak() ? "Activated" : "No") + "</HTML>");
			}
			lblMetpak.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblMetpak);
			ind++;
		}

		if (m.getSnmp()) {
			JLabel lblSnmp = new JLabel("<HTML><B>SNMP: </B>" + (m.getSnmp() ? "Yes" : "No") + "</HTML>");
			lblSnmp.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblSnmp);
			ind++;
		}
		if (m.getMqtt()) {
			JLabel lblMqtt = new JLabel("<HTML><B>MQTT: </B>" + (m.getMqtt() ? "Yes" : "No") + "</HTML>");
			lblMqtt.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblMqtt);
			ind++;
		}

		if (m.getScriptAddSerial()) {
			JLabel lblSecPort = new JLabel("<HTML><B>Script 2º port: </B>" + (m.getScriptAddSerial() ? "Yes" : "No") + "</HTML>");
			lblSecPort.setBounds(24, 11 + ind * 25, 250, 14);
			panel_2.add(lblSecPort);
			ind++;
		}

		// Children were removed and added after layout, so the panel must be laid out and
		// repainted again, or the old labels stay on screen.
		panel_2.validate();
		panel_2.revalidate();
		panel_2.repaint();
	}

	/**
	 * Returns 1, 0 or -1, the code of the button that closed the dialog (see status). Meant to be
	 * read once the modal dialog has returned.
	 */
	public int isSelected() {
		return status;
	}

	/**
	 * The model whose features were last shown. It is meaningful when isSelected returned 1.
	 */
	public DataModel getModeloSeleccionado() {
		return modeloSeleccionado;
	}
}
