/*
 * Edits the MQTT subscribe settings: ten subscription topics, a serial-port topic and a config
 * topic, laid out as label and field rows in a scrolling panel. actualizar copies the stored
 * values from SingletonConfiguracion into the fields, and aplicar validates the fields and writes
 * them back, so the singleton is where the panel loads from and saves to. The key and clock
 * adapters send each edit into the same pattern: set change, then notify the registered
 * ListenerApply objects unless actualizar is running. informarMonitoreo reloads the fields and
 * enables them only while not monitoring and while the MQTT connection is enabled.
 */
package com.cylalio.configurator.frames.mqtt;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.subframes.Onclock;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Subscribe extends JPanel {

	boolean estadoConexion = false;
	/**
	 * When true, actualizar and informarMonitoreo disable the topic, serial and config fields
	 * whatever the connection setting is.
	 */
	boolean estadoMonitoreo = false;

	/**
	 * Notified in registration order by enviarAvisoApply; a Vector allows duplicates, so a
	 * listener added twice is called twice.
	 */
	Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();

	public void addListenerApply(ListenerApply listener) {
		listenerApply.add(listener);
	}

	private void enviarAvisoApply() {
		for (ListenerApply la : listenerApply)
			la.cambioAplicado();
	}

	/**
	 * An exception thrown by jbInit is printed and swallowed, so the constructor always returns,
	 * possibly with a partly built panel.
	 */
	public Subscribe() {
		try {
			jbInit();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {

		setBackground(Color.white);
		setOpaque(false);
		setLayout(borderLayout1);
		jPanel1.setBorder(null);
		jPanel1.setLayout(xYLayout1);
		jLabelKa.setText("Keep Alive:");

		jLabelDIC.setText("- Digital Input Channel Report");
		jLabelDOC.setText("- Digital Output Channel Report");
		jLabelAIC.setText("- Analog Input Channel Report");
		jLabelPIC.setText("- Pulse Input Channel Report");
		jLabelHist.setText("- Historical");
		jLabelMultiple.setText("- Format in Multi-send");

		jLabelTopicReportDIC.setText("Topic:");
		jLabelFormatDIC.setText("Format:");

		jLabelTopicReportDOC.setText("Topic:");
		jLabelFormatDOC.setText("Format:");

		jLabelTopicReportAIC.setText("Topic:");
		jLabelFormatAIC.setText("Format:");

		jLabelTopicReportPIC.setText("Topic:");
		jLabelFormatPIC.setText("Format:");

		jLabelTopicReportHist.setText("Topic:");
		jLabelFormatHist.setText("Format:");

		jLabelFormatStart.setText("Start:");
		jLabelFormatEnd.setText("End:");
		jLabelFormatDelimiter.setText("Delimiter:");

		jPanel1.setBackground(Color.white);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jButtonCancel.setPreferredSize(new Dimension(130, 25));
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new Subscribe_jButtonCancel_actionAdapter(this));

		jLabel7.setPreferredSize(new Dimension(30, 14));
		jTextTopicReportPIC.addKeyListener(new Subscribe_jTextId_keyAdapter(this));
		jTextFormatDIC.addKeyListener(new Subscribe_jTextPass_keyAdapter(this));
		jTextKa.addKeyListener(new Subscribe_jTextKa_keyAdapter(this));
		jTextTopicReportDIC.addKeyListener(new Subscribe_jTextIp_keyAdapter(this));
		jTextTopicReportDOC.addKeyListener(new Subscribe_jTextPort_keyAdapter(this));

		jLabel13.setText("Watchdog Timer:");
		jLabel14.setText("min.");
		clock.setListener(new Subscribe_Clock_listener(this));

		jPanel4.setLayout(xYLayout2);
		jPanel4.setOpaque(false);
		jPanel4.setPreferredSize(new Dimension(33, 30));
		jLabel11.setFont(new Font("Tahoma", Font.BOLD, 12));
		jLabel11.setText("Subscribe Configuration");
		jPanel4.add(jLabel11, new XYConstraints(51, 0, -1, -1));
		this.add(jPanel4, java.awt.BorderLayout.NORTH);

		this.add(jPanelScroll, BorderLayout.CENTER);
		jPanelScroll.setViewportView(jPanel1);
		jPanelScroll.setBorder(null);
		// Row pitch in pixels: row n is placed at y = 25 * n.
		int x = 25;
		
		// The lists must hold exactly ten entries, because aplicar, actualizar and
		// informarMonitoreo index them from 0 to 9.
		jLabelSubs.clear();
		jTextSubs.clear();
		int i;
		for (i = 0; i < 10; i++) {
			jLabelSubs.add(new JLabel("Topic " + (i + 1)));
			jTextSubs.add(new JTextField());
			// Every topic field shares the Port key adapter, so typing in any of them sets change.
			jTextSubs.get(i).addKeyListener(new Subscribe_jTextPort_keyAdapter(this));
			jPanel1.add(jLabelSubs.get(i), new XYConstraints(75, 0 + x * i, -1, 19));
			jPanel1.add(jTextSubs.get(i), new XYConstraints(155, 0 + x * i, 240, -1));
		}
		// The loop exits with i = 10, and this step makes it 11, leaving row 10 (y = 250) empty.
		// The serial label sits at y = 275 and its field on the next row at y = 300. The config
		// label and field follow at y = 325 and y = 350.
		i++;
		jLabelSerie.setText("Topic Serial Port");
		jPanel1.add(jLabelSerie, new XYConstraints(75, 0 + x * (i), -1, 19));
		i++;
		jPanel1.add(jTextSerie, new XYConstraints(155, 0 + x * (i), 240, -1));
		jTextSerie.addKeyListener(new Subscribe_jTextPort_keyAdapter(this));
		
		i++;
		jLabelConfig.setText("Topic Config (Same as in Publish)");
		jPanel1.add(jLabelConfig, new XYConstraints(75, 0 + x * (i), -1, 19));
		i++;
		jPanel1.add(jTextConfig, new XYConstraints(155, 0 + x * (i), 240, -1));
		jTextConfig.addKeyListener(new Subscribe_jTextPort_keyAdapter(this));
		
		// The watchdog label, field and unit start hidden; jButton1_actionPerformed shows or hides
		// them by toggling flag.
		jTextWtime.setVisible(false);
		jLabel13.setVisible(false);
		jLabel14.setVisible(false);

	}

	JLabel jLabelTopicReportPIC = new JLabel();

	JPanel jPanel1 = new JPanel();

	JScrollPane jPanelScroll = new JScrollPane();

	JTextField jTextTopicReportAIC = new JTextField();
	BorderLayout borderLayout1 = new BorderLayout();
	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabelKa = new JLabel();

	JLabel jLabelFormatDIC = new JLabel();
	JLabel jLabelFormatDOC = new JLabel();
	JLabel jLabelFormatAIC = new JLabel();
	JLabel jLabelFormatPIC = new JLabel();
	JLabel jLabelFormatHist = new JLabel();

	JLabel jLabelFormatStart = new JLabel();
	JLabel jLabelFormatEnd = new JLabel();
	JLabel jLabelFormatDelimiter = new JLabel();

	Vector<JLabel> jLabelSubs = new Vector<JLabel>();

	JLabel jLabelSerie = new JLabel();
	JLabel jLabelConfig = new JLabel();

	JLabel jLabelDIC = new JLabel();
	JLabel jLabelDOC = new JLabel();
	JLabel jLabelAIC = new JLabel();
	JLabel jLabelPIC = new JLabel();
	JLabel jLabelHist = new JLabel();
	JLabel jLabelMultiple = new JLabel();
	JLabel jLabelTopicReportDIC = new JLabel();
	JLabel jLabelTopicReportDOC = new JLabel();
	JLabel jLabelTopicReportHist = new JLabel();
	JLabel jLabelTopicReportAIC = new JLabel();

	JComboBox comboWifi = new JComboBox();

	Vector<JTextField> jTextSubs = new Vector<JTextField>();
	
	JTextField jTextSerie = new JTextField();
	JTextField jTextConfig = new JTextField();

	JTextField jTextTopicReportPIC = new JTextField();
	JTextField jTextFormatDIC = new JTextField();
	JTextField jTextFormatDOC = new JTextField();
	JTextField jTextFormatAIC = new JTextField();
	JTextField jTextFormatPIC = new JTextField();
	JTextField jTextFormatHist = new JTextField();
	JTextField jTextFormatStart = new JTextField();
	JTextField jTextFormatEnd = new JTextField();
	JTextField jTextFormatDelimiter = new JTextField();
	JTextField jTextKa = new JTextField();
	JTextField jTextTopicReportHist = new JTextField();
	JTextField jTextTopicReportDIC = new JTextField();
	JTextField jTextTopicReportDOC = new JTextField();
	boolean flag = false;
	FlowLayout flowLayout1 = new FlowLayout();
	JButton jButtonCancel = new JButton();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel13 = new JLabel();
	JTextField jTextWtime = new JTextField();
	JLabel jLabel14 = new JLabel();
	JLabel jLabel11 = new JLabel();

	JPanel jPanel4 = new JPanel();
	XYLayout xYLayout2 = new XYLayout();

	/**
	 * jButton2_actionPerformed also flips flag without touching visibility, so the visibility set
	 * here follows the value flag has at the time of this call only.
	 */
	public void jButton1_actionPerformed(ActionEvent e) {
		flag = !flag;
		jTextWtime.setVisible(flag);
		jLabel13.setVisible(flag);
		jLabel14.setVisible(flag);
	}

	/**
	 * Same edit pattern as the key handlers: mark the panel changed, then notify listeners unless
	 * actualizar is reloading the fields.
	 */
	public void jCheckBoxEnable_actionPerformed(ActionEvent e) {
		change = true;
		if (!flag_actualizo) {
			enviarAvisoApply();
		}
	}

	/**
	 * Does not call super.setEnabled and leaves the ten topic fields and the serial and config
	 * fields alone; their enabled state comes only from actualizar and informarMonitoreo.
	 */
	@Override
	public void setEnabled(boolean enabled) {

		jTextTopicReportPIC.setEnabled(enabled);
		jTextFormatDIC.setEnabled(enabled);
		jTextKa.setEnabled(enabled);
		jTextTopicReportDIC.setEnabled(enabled);
		jTextTopicReportDOC.setEnabled(enabled);
		jTextWtime.setEnabled(enabled);
		jLabelTopicReportPIC.setEnabled(enabled);
		jLabelFormatDIC.setEnabled(enabled);
		jLabelKa.setEnabled(enabled);
		jLabelTopicReportDIC.setEnabled(enabled);
		jLabelTopicReportDOC.setEnabled(enabled);
		jLabel13.setEnabled(enabled);
		jLabel14.setEnabled(enabled);
		jTextWtime.setEnabled(enabled);
		clock.setEnabled(enabled);
		comboWifi.setEnabled(enabled);
		jTextTopicReportAIC.setEnabled(enabled);
		jLabelTopicReportAIC.setEnabled(enabled);
		jLabelTopicReportHist.setEnabled(enabled);
		jTextTopicReportHist.setEnabled(enabled);
	}

	/**
	 * True only while actualizar runs; every edit handler checks it, so a reload does not announce
	 * itself as a user change.
	 */
	boolean flag_actualizo = false;

	/**
	 * Reached from jTextTopicReportPIC through Subscribe_jTextId_keyAdapter.
	 */
	public void jTextId_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo) {
			enviarAvisoApply();
		}
	}

	/**
	 * Reached from jTextFormatDIC through Subscribe_jTextPass_keyAdapter.
	 */
	public void jTextPass_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo) {
			enviarAvisoApply();
		}
	}

	/**
	 * Reached from jTextKa through Subscribe_jTextKa_keyAdapter.
	 */
	public void jTextKa_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo) {
			enviarAvisoApply();
		}
	}

	/**
	 * Reached from jTextTopicReportDIC through Subscribe_jTextIp_keyAdapter.
	 */
	public void jTextIp_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo) {
			enviarAvisoApply();
		}
	}

	/**
	 * Reached from jTextTopicReportDOC, the ten topic fields, the serial field and the config
	 * field, so this handler marks most edits in the panel.
	 */
	public void jTextPort_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo) {
			enviarAvisoApply();
		}
	}

	public void jTextInac_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo) {
			enviarAvisoApply();
		}
	}

	public void jTextRetry_keyTyped(KeyEvent e) {
		change = true;
		if (!flag_actualizo) {
			enviarAvisoApply();
		}
	}

	/**
	 * Its events arrive at clock_change through Subscribe_Clock_listener, which is registered in
	 * jbInit.
	 */
	Onclock clock = new Onclock();

	public void clock_change() {
		change = true;
		if (!flag_actualizo) {
			enviarAvisoApply();
		}
	}

	/**
	 * Set by every edit handler and cleared by actualizar, anularCambios and a successful aplicar;
	 * aplicar does nothing while it is false.
	 */
	boolean change = false;

	public boolean getChange() {
		return change;
	}

	/**
	 * Only clears the flag. Edited text stays on screen, but aplicar returns true without saving
	 * it until another edit sets change again.
	 */
	public void anularCambios() {
		change = false;
	}

	/**
	 * Returns true at once when nothing changed. Otherwise the checks run in a fixed order, and
	 * the first failure shows an error dialog and returns false with change still true, so nothing
	 * is saved. For example, a 61-character Topic 3 stops at "Invalid Topic 3, maximum lenght 60
	 * characters". Only when all checks pass are the values written and the listeners notified.
	 */
	public boolean aplicar() {
		if (change) {
			for (int i = 0; i < 10; i++) {
				// Empty text passes both checks, since checkCaracteres accepts a zero-length
				// string; topics 1 to 10 may contain + and #.
				if (jTextSubs.get(i).getText().length() > 60) {
					JOptionPane.showMessageDialog(null, "Invalid Topic " + (i + 1) + ", maximum lenght 60 characters", "ERROR",
							JOptionPane.ERROR_MESSAGE);// informamos mediante
														// un dialogo
					return false;
				}
				if (!checkCaracteres(jTextSubs.get(i).getText())) {
					JOptionPane.showMessageDialog(null, "Invalid Topic " + (i + 1) + " value.", "ERROR",
							JOptionPane.ERROR_MESSAGE);// informamos mediante
														// un dialogo
					return false;
				}
			}
			if (jTextSerie.getText().length() > 60) {
				JOptionPane.showMessageDialog(null, "Invalid Serial Topic, maximum lenght 60 characters", "ERROR",
						JOptionPane.ERROR_MESSAGE);// informamos mediante
													// un dialogo
				return false;
			}
			if (!checkCaracteres(jTextSerie.getText())) {
				JOptionPane.showMessageDialog(null, "Invalid Serial Topic value.", "ERROR", JOptionPane.ERROR_MESSAGE);// informamos mediante
																										// un dialogo
				return false;
			}
			// Unlike the ten subscription topics, the serial and config topics reject the + and #
			// characters.
			if (jTextSerie.getText().contains("+")||jTextSerie.getText().contains("#")) {
				JOptionPane.showMessageDialog(null, "Invalid caracter in Serial Topic value (+ or #).", "ERROR", JOptionPane.ERROR_MESSAGE);// informamos mediante
				// un dialogo
				return false;
			}
			if (jTextConfig.getText().length() > 60) {
				JOptionPane.showMessageDialog(null, "Invalid Config Topic, maximum lenght 60 characters", "ERROR",
						JOptionPane.ERROR_MESSAGE);// informamos mediante un
													// dialogo
				return false;
			}
			if (!checkCaracteres(jTextConfig.getText())) {
				JOptionPane.showMessageDialog(null, "Invalid Config Topic value.", "ERROR", JOptionPane.ERROR_MESSAGE);// informamos mediante
																									// un dialogo
				return false;
			}
			if (jTextConfig.getText().contains("+")||jTextConfig.getText().contains("#")) {
				JOptionPane.showMessageDialog(null, "Invalid caracter in Config Topic value (+ or #).", "ERROR", JOptionPane.ERROR_MESSAGE);// informamos mediante
				// un dialogo
				return false;
			}

			// Non-empty topics must not repeat
			for (int i = 0; i < 9; i++) {
				// The outer loop stops at index 8 because topic 10 has no later topic to compare
				// with. Each pair is compared once with exact, case-sensitive equality, so "a/b"
				// in topics 2 and 5 gives "Topic 2 and Topic 5 are the same", while "a/b" and
				// "A/B" pass.
				if (jTextSubs.get(i).getText().length() == 0)
					continue;
				for (int x = (i + 1); x < 10; x++) {
					if (jTextSubs.get(x).getText().length() == 0)
						continue;
					if (jTextSubs.get(i).getText().contentEquals(jTextSubs.get(x).getText())) {
						JOptionPane.showMessageDialog(null, "Topic " + (i + 1) + " and Topic " + (x + 1) + " are the same ",
								"ERROR", JOptionPane.ERROR_MESSAGE);// informamos
																	// mediante
																	// un
																	// dialogo
						return false;

					}
				}
			}

			// Reached only after every check has passed; the flag is cleared before the writes,
			// and empty fields are stored as empty topics.
			change = false;
			for (int i=0;i<10;i++)
				SingletonConfiguracion.getInstancia().getMqttSubscribe().setTopic(i, jTextSubs.get(i).getText());
			SingletonConfiguracion.getInstancia().getMqttSubscribeSerie().setTopic(0, jTextSerie.getText());
			// The config topic is stored in the publish settings, so this field and those settings
			// hold one shared value.
			SingletonConfiguracion.getInstancia().getMqttPublish().setTopicConfig(jTextConfig.getText());
			// Listeners hear about a successful save as well as about each edit.
			enviarAvisoApply();
			return true;
		}
		return true;
	}

	public void informarConexion(boolean state) {
		estadoConexion = state;
	}

	// Only printable ASCII characters, without space
	private boolean checkCaracteres(String val) {
		for (int i = 0; i < val.length(); i++) {
			char chr = val.charAt(i);
			if (chr < 33 ||chr>126)
				return false;
		}
		return true;
	}

	public void informarMonitoreo(boolean state) {
		// actualizar runs before estadoMonitoreo is updated, so it enables fields from the old
		// state; the loop below then recomputes every enabled flag with the new state. The reload
		// also discards unsaved edits and clears change.
		actualizar();
		estadoMonitoreo = state;
		for (int i=0;i<10;i++){
			jTextSubs.get(i).setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
			jLabelSubs.get(i).setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
		}
		jLabelSerie.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
		jLabelConfig.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
		jTextConfig.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
		jTextSerie.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
	}

	/**
	 * Overwrites every field with the stored configuration, discarding unsaved edits, and
	 * recomputes each enabled flag.
	 */
	public void actualizar() {
		flag_actualizo = true;
		for (int i=0;i<10;i++){
			jTextSubs.get(i).setText(SingletonConfiguracion.getInstancia().getMqttSubscribe().getTopic(i));
			jTextSubs.get(i).setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
			jLabelSubs.get(i).setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
		}
		jTextSerie.setText(SingletonConfiguracion.getInstancia().getMqttSubscribeSerie().getTopic(0));
		jTextSerie.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
		jLabelSerie.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
		jTextConfig.setText(SingletonConfiguracion.getInstancia().getMqttPublish().getTopicConfig());
		jTextConfig.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
		jLabelConfig.setEnabled(!estadoMonitoreo&&SingletonConfiguracion.getInstancia().getMqttCnx().isEnable());
		// Cleared after the setText calls so that the freshly loaded text counts as unchanged.
		change = false;
		flag_actualizo = false;

	}

	/**
	 * Cancel reverts the fields to the stored values through actualizar.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent actionEvent) {
		actualizar();
	}

	/**
	 * Flips flag only; the watchdog widgets keep their current visibility.
	 */
	public void jButton2_actionPerformed(ActionEvent e) {
		flag = !flag;
	}
}
