/*
 * Swing panel that edits the MW connection settings held in SingletonConfiguracion's MWconnection.
 * actualizar copies the stored values into the fields. While it runs, flag_actualizo stops the
 * listeners fired by those programmatic updates from notifying the ListenerApply listeners.
 * Typing, clock edits and combo or checkbox actions set change and notify listeners. aplicar
 * checks each field, writes them back, clears change and notifies. The wifi combo, clock and
 * watchdog-timer fields are placed only when the model queried at construction supports them.
 */
package com.cylalio.configurator.frames;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.subframes.Onclock;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.MWconnection;
import com.cylalio.configurator.intermedio.componentes.enums.CnxOptWifi;
import com.cylalio.configurator.intermedio.componentes.enums.TipoCnxMw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class Connection extends JPanel {

	boolean estadoConexion = false;
	/**
	 * While true, actualizar and informarMonitoreo keep the edit fields disabled, and
	 * informarMonitoreo also disables the enable checkbox.
	 */
	boolean estadoMonitoreo = false;

	/**
	 * Notified, in the order they were added, after each edit and after a successful aplicar.
	 */
	Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();

	public void addListenerApply(ListenerApply listener) {
		listenerApply.add(listener);
	}

	private void enviarAvisoApply() {
		for (ListenerApply la : listenerApply) {
			la.cambioAplicado();
		}
	}

	/**
	 * Dirty flag: aplicar writes only when it is set. It is cleared by actualizar, anularCambios
	 * and a successful aplicar.
	 */
	boolean change = false;

	/**
	 * Schedule editor with 8 slots, copied from SingletonConfiguracion in actualizar and back in
	 * aplicar. It is placed in the panel only on low-power models.
	 */
	Onclock clock = new Onclock();

	/**
	 * Whether the last known encryption choice was SSL or SSL_SNI. It is the base for the one-step
	 * port shift done when the choice changes.
	 */
	boolean ssl_on = false;
	/**
	 * True only while actualizar selects the encryption item, so the combo's handler leaves the
	 * port text alone.
	 */
	boolean flag_actualizar = false;

	/**
	 * Exceptions from jbInit are only printed, which can leave a partly built panel.
	 */
	public Connection() {
		try {
			this.jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Places the controls at absolute XY positions. Each optional control is added only if its
	 * model query succeeds and returns true; a failed query skips it.
	 */
	private void jbInit() throws Exception {
		this.setBackground(Color.white);
		this.setOpaque(false);
		this.setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout1);

		jCheckBoxEnable.setOpaque(false);
		jCheckBoxEnable.setText("Enabled");
		jCheckBoxEnable.addActionListener(new Connection_jCheckBoxEnable_actionAdapter(this));

		jCheckBoxEncrypt.setOpaque(false);
		jCheckBoxEncrypt.setText("");

		jComboBoxEncrypt.addActionListener(new Connection_jCheckBoxEncrypt_actionAdapter(this));

		jLabel1.setText("GRD ID:");
		jLabel2.setText("GRD Password:");
		jLabel3.setText("IP / URL:");
		jLabel4.setText("Port:");
		jButton1.setText("Advanced");
		jButton1.addActionListener(new Connection_jButton1_actionAdapter(this));
		jLabel5.setText("Inactivity:");
		jLabel6.setText("Retry:");
		header.setOpaque(false);
		jPanel1.setBackground(Color.white);
		jPanel2.setBackground(Color.white);
		jPanel2.setOpaque(false);
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jButtonCancel.setPreferredSize(new Dimension(130, 25));
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new Connection_jButtonCancel_actionAdapter(this));
		jLabel7.setPreferredSize(new Dimension(30, 14));
		jTextId.addKeyListener(new Connection_jTextId_keyAdapter(this));
		jTextPass.addKeyListener(new Connection_jTextPass_keyAdapter(this));
		jTextIp.addKeyListener(new Connection_jTextIp_keyAdapter(this));
		jTextPort.addKeyListener(new Connection_jTextPort_keyAdapter(this));
		jTextInac.addKeyListener(new Connection_jTextInac_keyAdapter(this));
		jTextRetry.addKeyListener(new Connection_jTextRetry_keyAdapter(this));
		jLabelMin.setText("min.");
		jLabel13.setText("Watchdog Timer:");
		jLabel14.setText("min.");
		jTextWtime.addKeyListener(new Connection_jTextWtime_keyAdapter(this));
		clock.setListener(new Connection_Clock_listener(this));
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jCheckBoxEnable, new XYConstraints(65, 0, -1, 19));
		jPanel1.add(jCheckBoxEncrypt, new XYConstraints(245, 0, -1, 19));
		jPanel1.add(jComboBoxEncrypt, new XYConstraints(155, 0, 80, 19));
		jPanel1.add(jLabel2, new XYConstraints(65, 70, -1, 19));
		jPanel1.add(jTextPass, new XYConstraints(155, 70, 78, -1));
		jPanel1.add(jLabel4, new XYConstraints(65, 150, -1, 19));
		jPanel1.add(jTextId, new XYConstraints(155, 40, 78, -1));
		jPanel1.add(jTextPort, new XYConstraints(155, 150, 78, -1));
		jPanel1.add(jLabel5, new XYConstraints(120, 230, -1, 19));
		jPanel1.add(jLabel6, new XYConstraints(120, 260, -1, 19));
		jPanel1.add(jTextInac, new XYConstraints(191, 230, 72, -1));
		jPanel1.add(jTextRetry, new XYConstraints(191, 260, 72, -1));
		jPanel1.add(jLabel1, new XYConstraints(65, 40, -1, 19));
		this.add(header, BorderLayout.NORTH);
		this.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(jButtonCancel);
		jPanel2.add(jLabel7);
		jPanel1.add(jLabelMin, new XYConstraints(280, 230, -1, 19));

		comboWifi.addActionListener(new ComboWifiActionListener());

		// The wifi combo is placed only when the model has wifi, has no MW SSL, and
		// verificarVersion("10.0", firmware) returns a negative value.
		try {
			if (SingletonConfiguracion.getInstancia().getModelo().getWifi()
					&& !SingletonConfiguracion.getInstancia().getModelo().getMwSsl()
					&& SingletonConfiguracion.getInstancia().verificarVersion("10.0",
							SingletonConfiguracion.getInstancia().getEquipo().getFirmware()) < 0)
				jPanel1.add(comboWifi, new XYConstraints(155, 0, 150, 20));
		} catch (Exception e) {
		}

		for (CnxOptWifi ff : CnxOptWifi.values())
			comboWifi.addItem(ff);
		// SSL_SNI is offered only when the model reports SNI support.
		jComboBoxEncrypt.addItem(TipoCnxMw.STANDARD);
		jComboBoxEncrypt.addItem(TipoCnxMw.SSL);
		try {
			if (SingletonConfiguracion.getInstancia().getModelo().getSoporteSNI())
				jComboBoxEncrypt.addItem(TipoCnxMw.SSL_SNI);
		} catch (Exception e) {
		}

		jComboBoxEncrypt.setFocusable(false);

		// Advanced fields start hidden; jButton1 toggles them through flag.
		jLabel5.setVisible(false);
		jLabel6.setVisible(false);
		jTextInac.setVisible(false);
		jTextRetry.setVisible(false);
		jLabelMin.setVisible(false);
		jTextWtime.setVisible(false);
		jLabel13.setVisible(false);
		jLabel14.setVisible(false);
		jPanel1.add(jLabel3, new XYConstraints(65, 120, -1, 19));
		jPanel1.add(jTextIp, new XYConstraints(155, 120, 240, -1));
		jPanel1.add(jButton1, new XYConstraints(65, 200, 82, 20));
		try {
			if (SingletonConfiguracion.getInstancia().getModelo().getLowPower())
				jPanel1.add(clock, new XYConstraints(435, 0, -1, -1));
		} catch (Exception e) {
		}

		try {

			// Watchdog-timer fields are placed only when the raw model starts with "GRD" and it
			// has SMS or its name contains "3G". Otherwise they are never in the panel, whatever
			// flag says.
			if (SingletonConfiguracion.getInstancia().getModelo().getModeloCrudo().startsWith("GRD")
					&& (SingletonConfiguracion.getInstancia().getModelo().getSms()
							|| SingletonConfiguracion.getInstancia().getModelo().getModelo().contains("3G"))) {
				jPanel1.add(jLabel13, new XYConstraints(343, 230, -1, 19));
				jPanel1.add(jLabel14, new XYConstraints(518, 230, -1, 19));
				jPanel1.add(jTextWtime, new XYConstraints(435, 230, 72, -1));
			}

		} catch (Exception e) {
		}
	}

	JLabel jLabel1 = new JLabel();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	XYLayout xYLayout1 = new XYLayout();
	JCheckBox jCheckBoxEnable = new JCheckBox();
	/**
	 * A label, not a checkbox. It shows the "(4G only)" note next to the encryption combo.
	 */
	JLabel jCheckBoxEncrypt = new JLabel();
	JComboBox<TipoCnxMw> jComboBoxEncrypt = new JComboBox<TipoCnxMw>();
	Header header = new Header("MW connection configuration");
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JComboBox<CnxOptWifi> comboWifi = new JComboBox<CnxOptWifi>();
	JTextField jTextId = new JTextField();
	JPasswordField jTextPass = new JPasswordField();
	JTextField jTextIp = new JTextField();
	JTextField jTextPort = new JTextField();
	JToggleButton jButton1 = new JToggleButton();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JTextField jTextInac = new JTextField();
	JTextField jTextRetry = new JTextField();
	/**
	 * Current visibility of the advanced fields, flipped on each jButton1 press.
	 */
	boolean flag = false;
	JPanel jPanel2 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton jButtonCancel = new JButton();
	JLabel jLabel7 = new JLabel();
	JLabel jLabelMin = new JLabel();
	JLabel jLabel13 = new JLabel();
	JTextField jTextWtime = new JTextField();
	JLabel jLabel14 = new JLabel();

	/**
	 * True only during actualizar, so action events from its own setSelectedItem calls do not
	 * notify listeners.
	 */
	boolean flag_actualizo = false;

	/**
	 * Reloads every field from the stored configuration, discarding unsaved edits, and ends with
	 * change cleared.
	 */
	public void actualizar() {

		flag_actualizo = true;

		MWconnection mwc = SingletonConfiguracion.getInstancia().getMWconnection();
		jTextId.setText(new StringBuilder().append(mwc.getGrdId()).toString());
		jTextPass.setText(new StringBuilder().append(mwc.getPassword()).toString());
		jTextIp.setText(new StringBuilder().append(mwc.getUrl()).toString());
		jTextPort.setText(new StringBuilder().append(mwc.getPort()).toString());
		// Inactivity is stored in seconds and shown in whole minutes: 1800 gives "30", and 90
		// gives "1" through integer division. aplicar multiplies by 60.
		jTextInac.setText(new StringBuilder().append(mwc.getInactividad() / 60).toString());
		jTextRetry.setText(new StringBuilder().append(mwc.getRetry()).toString());
		jCheckBoxEnable.setSelected(mwc.getEnable());
		comboWifi.setSelectedItem(SingletonConfiguracion.getInstancia().getCnxWifi());
		// Fields are editable only when not monitoring and the connection is enabled.
		setEnabled(!estadoMonitoreo && jCheckBoxEnable.isSelected());

		// setSelectedItem fires the combo's action event, so jCheckBoxEncrypt_actionPerformed runs
		// here. This flag keeps it from shifting the port.
		flag_actualizar = true;
		if (mwc.getSsl()) {
			if (mwc.getSni())
				jComboBoxEncrypt.setSelectedItem(TipoCnxMw.SSL_SNI);
			else
				jComboBoxEncrypt.setSelectedItem(TipoCnxMw.SSL);
		} else
			jComboBoxEncrypt.setSelectedItem(TipoCnxMw.STANDARD);
		flag_actualizar = false;
		// The encryption controls are shown only when the model supports MW SSL, and are hidden if
		// that query throws.
		try {
			boolean estado = SingletonConfiguracion.getInstancia().getModelo().getMwSsl();
			jCheckBoxEncrypt.setVisible(estado);
			jComboBoxEncrypt.setVisible(estado);
		} catch (Exception ex) {
			jCheckBoxEncrypt.setVisible(false);
			jComboBoxEncrypt.setVisible(false);
		}
		jTextWtime.setText(new StringBuilder().append(mwc.getWTime()).toString());

		try {
			for (int i = 0; i < 8; i++) {
				clock.setHorario(i, SingletonConfiguracion.getInstancia().getClockScheduler(i));
			}

		} catch (Exception e) {
		}

		jCheckBoxEncrypt.setText("");
		// GRD models with MW SSL show "(4G only)" whenever an SSL option is selected.
		if (SingletonConfiguracion.getInstancia().getModelo().getModelo().contains("GRD")
				&& SingletonConfiguracion.getInstancia().getModelo().getMwSsl()) {
			if (jComboBoxEncrypt.getSelectedItem() == TipoCnxMw.SSL
					|| jComboBoxEncrypt.getSelectedItem() == TipoCnxMw.SSL_SNI) {
				jCheckBoxEncrypt.setText("(4G only)");
			}
		}
		// Resynced with the stored setting, so the next change of encryption shifts the port from
		// a known base.
		ssl_on = jComboBoxEncrypt.getSelectedItem() == TipoCnxMw.SSL
				|| jComboBoxEncrypt.getSelectedItem() == TipoCnxMw.SSL_SNI;

		// Clears the dirty flag set by the combo events fired above.
		change = false;
		flag_actualizo = false;
	}

	public void jButton1_actionPerformed(ActionEvent e) {
		flag = !flag;
		jLabel5.setVisible(flag);
		jLabel6.setVisible(flag);
		jTextInac.setVisible(flag);
		jTextRetry.setVisible(flag);
		jLabelMin.setVisible(flag);
		jTextWtime.setVisible(flag);
		jLabel13.setVisible(flag);
		jLabel14.setVisible(flag);
	}

	/**
	 * Enables or disables the fields to match the checkbox and marks the panel changed.
	 */
	public void jCheckBoxEnable_actionPerformed(ActionEvent e) {
		change = true;
		setEnabled(jCheckBoxEnable.isSelected());
		if (!flag_actualizo)
			enviarAvisoApply();
	}

	/**
	 * Handles the encryption combo. It refreshes the 4G note, adjusts the port, then marks the
	 * panel changed.
	 */
	public void jCheckBoxEncrypt_actionPerformed(ActionEvent e) {
		try {
			this.jCheckBoxEncrypt.setText("");
			if (SingletonConfiguracion.getInstancia().getModelo().getModelo().contains("GRD")
					&& SingletonConfiguracion.getInstancia().getModelo().getMwSsl()) {
				if (this.jComboBoxEncrypt.getSelectedItem() == TipoCnxMw.SSL
						|| this.jComboBoxEncrypt.getSelectedItem() == TipoCnxMw.SSL_SNI) {
					this.jCheckBoxEncrypt.setText("(4G only)");
				}
			}
		} catch (Exception e2) {
		}
		try {

			// Moving between standard and SSL shifts the port by one. With "5000" under STANDARD,
			// picking SSL gives 5001 and going back gives 5000. SSL to SSL_SNI leaves it as is. A
			// non-numeric port throws, so the text is unchanged, but change is still set.
			if (!flag_actualizar) {
				int port = Integer.parseInt(jTextPort.getText());
				boolean ssl_on_actual = jComboBoxEncrypt.getSelectedItem() == TipoCnxMw.SSL
						|| jComboBoxEncrypt.getSelectedItem() == TipoCnxMw.SSL_SNI;
				if (ssl_on_actual) {
					if (!ssl_on) {
						ssl_on = true;
						port++;
					}
				} else {
					if (ssl_on) {
						ssl_on = false;
						port--;
					}
				}
				this.jTextPort.setText(new StringBuilder().append(port).toString());
			}
		} catch (Exception e2) {
		}
		change = true;
		if (!flag_actualizo)
			enviarAvisoApply();
	}

	/**
	 * Enables or disables the child edit controls instead of the panel itself, without calling
	 * super. jCheckBoxEnable is left out so it stays usable.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		jTextId.setEnabled(enabled);
		jTextPass.setEnabled(enabled);
		jTextIp.setEnabled(enabled);
		jTextPort.setEnabled(enabled);
		jTextInac.setEnabled(enabled);
		jTextRetry.setEnabled(enabled);
		jTextWtime.setEnabled(enabled);
		jLabel1.setEnabled(enabled);
		jLabel2.setEnabled(enabled);
		jLabel3.setEnabled(enabled);
		jLabel4.setEnabled(enabled);
		jLabel5.setEnabled(enabled);
		jLabel6.setEnabled(enabled);
		jLabelMin.setEnabled(enabled);
		jLabel13.setEnabled(enabled);
		jLabel14.setEnabled(enabled);
		jTextWtime.setEnabled(enabled);
		clock.setEnabled(enabled);
		jCheckBoxEncrypt.setEnabled(enabled);
		jComboBoxEncrypt.setEnabled(enabled);
		comboWifi.setEnabled(enabled);
	}

	/**
	 * Each typed key marks the panel changed and notifies listeners unless actualizar is running.
	 */
	public void jTextId_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo)
			enviarAvisoApply();
	}

	public void jTextPass_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo)
			enviarAvisoApply();
	}

	public void jTextIp_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo)
			enviarAvisoApply();
	}

	public void jTextPort_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo)
			enviarAvisoApply();
	}

	public void jTextInac_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo)
			enviarAvisoApply();
	}

	public void jTextRetry_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo)
			enviarAvisoApply();
	}

	/**
	 * Called through Connection_Clock_listener when the schedule editor fires.
	 */
	public void clock_change() {
		change = true;
		if (!flag_actualizo)
			enviarAvisoApply();
	}

	public boolean getChange() {
		return change;
	}

	/**
	 * Clears the dirty flag without reloading the fields.
	 */
	public void anularCambios() {
		change = false;
	}

	/**
	 * Returns true when nothing changed or everything was saved. It returns false at the first
	 * invalid field, after showing an error dialog. Checks run in field order: ID 1–4000,
	 * password, URL, port 1–65535, inactivity 1–60, retry 1–10000, watchdog 10–2880.
	 */
	public boolean aplicar() {
		if (change) {
			SingletonConfiguracion.getInstancia().getMWconnection().setEnable(jCheckBoxEnable.isSelected());
			try {
				int val = Integer.parseInt(jTextId.getText());
				if (val < 1 || val > 4000)
					throw new Exception("");
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(null, "Invalid ID value, must be a number between 1 and 4000", "ERROR",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// The password allows at most 8 characters, each from '!' to '~'. An empty password
			// passes both checks.
			if (new String(jTextPass.getPassword()).length() > 8) {
				JOptionPane.showMessageDialog(null, "Invalid Password value, maximum lenght 8 characters", "ERROR",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			if (!checkCaracteres(new String(jTextPass.getPassword()))) {
				JOptionPane.showMessageDialog(null, "Invalid Password value.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// The URL/IP allows at most 280 characters of the same printable range; an empty value
			// passes.
			if (jTextIp.getText().length() > 280) {
				JOptionPane.showMessageDialog(null, "Invalid URL/IP value, maximum lenght 280 characters", "ERROR",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			if (!checkCaracteres(jTextIp.getText())) {
				JOptionPane.showMessageDialog(null, "Invalid URL/IP value.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			try {
				int val = Integer.parseInt(jTextPort.getText());
				if (val < 1 || val > 65535)
					throw new Exception("");
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(null, "Invalid Port value, must be a number between 1 and 65535", "ERROR",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// Inactivity is entered in minutes, from 1 to 60.
			try {
				int val = Integer.parseInt(jTextInac.getText());
				if (val < 1 || val > 60)
					throw new Exception("");
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(null, "Invalid Inactivity value, must be a number between 1 and 60",
						"ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			try {
				int val = Integer.parseInt(jTextRetry.getText());
				if (val < 1 || val > 10000)
					throw new Exception("");
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(null, "Invalid Retry value, must be a number between 1 and 10000",
						"ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			try {
				int val = Integer.parseInt(jTextWtime.getText());
				if (val < 10 || val > 2880)
					throw new Exception("");
				SingletonConfiguracion.getInstancia().getMWconnection().setWTime(val);
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(null,
						"Invalid watchdog timer value, must be a number between 10 and 2880 min", "ERROR",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// Each text passed its check above, so these parses succeed.
			SingletonConfiguracion.getInstancia().getMWconnection().setGrdId(Integer.parseInt(jTextId.getText()));
			SingletonConfiguracion.getInstancia().getMWconnection()
					.setPassword(new String(this.jTextPass.getPassword()));
			SingletonConfiguracion.getInstancia().getMWconnection().setUrl(jTextIp.getText());
			SingletonConfiguracion.getInstancia().getMWconnection().setPort(Integer.parseInt(jTextPort.getText()));
			// Minutes become seconds: 30 is stored as 1800.
			SingletonConfiguracion.getInstancia().getMWconnection()
					.setInactividad(Integer.parseInt(jTextInac.getText()) * 60);
			SingletonConfiguracion.getInstancia().getMWconnection().setRetry(Integer.parseInt(jTextRetry.getText()));
			SingletonConfiguracion.getInstancia().getMWconnection().setWTime(Integer.parseInt(jTextWtime.getText()));
			SingletonConfiguracion.getInstancia().setCnxWifi((CnxOptWifi) comboWifi.getSelectedItem());

			// Copies all 8 schedule slots back into the configuration.
			for (int i = 0; i < 8; i++) {
				SingletonConfiguracion.getInstancia().setClockScheduler(i, clock.getHorario(i));
			}
			// The SSL and SNI flags come from the selected TipoCnxMw constant.
			SingletonConfiguracion.getInstancia().getMWconnection()
					.setSsl(((TipoCnxMw) this.jComboBoxEncrypt.getSelectedItem()).getValSsl());
			SingletonConfiguracion.getInstancia().getMWconnection()
					.setSni(((TipoCnxMw) this.jComboBoxEncrypt.getSelectedItem()).getValSni());
			change = false;
			enviarAvisoApply();
			return true;
		} else
			return true;
	}

	public void informarConexion(boolean state) {
		estadoConexion = state;
	}

	/**
	 * Returns false if any character lies outside 33 ('!') to 126 ('~'). Spaces, control and
	 * non-ASCII characters therefore fail, while an empty string returns true.
	 */
	private boolean checkCaracteres(String val) {
		for (int i = 0; i < val.length(); i++) {
			char chr = val.charAt(i);
			if (chr < 33 || chr > 126) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Reloads the fields, then locks the enable checkbox and the fields while monitoring is on.
	 */
	public void informarMonitoreo(boolean state) {
		actualizar();
		estadoMonitoreo = state;
		jCheckBoxEnable.setEnabled(!estadoMonitoreo);
		setEnabled(!estadoMonitoreo && jCheckBoxEnable.isSelected());
	}

	/**
	 * Cancel discards edits by reloading the stored values.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent actionEvent) {
		actualizar();
	}

	public void jButton2_actionPerformed(ActionEvent e) {
		flag = !flag;

	}

	/**
	 * Same as the other key handlers: marks the panel changed and notifies listeners unless
	 * actualizar is running.
	 */
	public void jTextFieldMail_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo)
			enviarAvisoApply();
	}

	public void jTextFieldBytes_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo)
			enviarAvisoApply();
	}

	public void jTextFieldSendTime_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo)
			enviarAvisoApply();
	}

	/**
	 * Typing in the watchdog-timer field marks the panel changed.
	 */
	public void jTextWtime_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo)
			enviarAvisoApply();
	}

	/**
	 * Also fires when actualizar selects the stored wifi option. Notification is suppressed there,
	 * and change is reset at the end of actualizar.
	 */
	private class ComboWifiActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			change = true;
			if (!flag_actualizo)
				enviarAvisoApply();
		}
	}
}
