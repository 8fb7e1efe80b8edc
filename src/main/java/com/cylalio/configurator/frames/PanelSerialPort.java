/*
 * Edits the serial-port settings held by SingletonConfiguracion in a Swing form. Combo boxes
 * filled from enums cover the line settings and protocol, and text fields hold an end character
 * and a time window. actualizar copies the shared SerialPort into the controls. aplicar validates
 * the text fields, writes every control back to that SerialPort, and then calls cambioAplicado on
 * the registered listeners. Each control's handler is reached through a small adapter class; it
 * sets the change flag and calls modificacion on the listeners unless actualizar is running. The
 * change flag links the two sides: aplicar writes nothing unless an edit has set it.
 */
package com.cylalio.configurator.frames;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.SerialPort;
import com.cylalio.configurator.intermedio.componentes.enums.Baudrate;
import com.cylalio.configurator.intermedio.componentes.enums.BitStop;
import com.cylalio.configurator.intermedio.componentes.enums.BitsDeDatos;
import com.cylalio.configurator.intermedio.componentes.enums.ControlDeFlujo;
import com.cylalio.configurator.intermedio.componentes.enums.Device;
import com.cylalio.configurator.intermedio.componentes.enums.MBType;
import com.cylalio.configurator.intermedio.componentes.enums.Paridad;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PanelSerialPort extends JPanel {

	/**
	 * Connection and monitoring states as last reported through informarConexion and
	 * informarMonitoreo; only the monitoring state also changes the controls.
	 */
	boolean estadoConexion = false;
	boolean estadoMonitoreo = false;

	//	esta es una lista de listeners para informar los cambios aplicados y las modificaciones.
	Vector<ListenerApply> listenerApply = new Vector<ListenerApply>(); 
	/**
	 * Listeners are notified in registration order, and a listener added twice is notified twice,
	 * since the Vector accepts duplicates.
	 */
	public void addListenerApply (ListenerApply listener) {
		listenerApply.add(listener);
	}

	//	Se hace explícita la notificacion a los listeners.
	private void enviarAvisoApply() {
		// Called only from aplicar after the port has been updated, so listeners see the new
		// values.
		for (ListenerApply la: listenerApply)
			la.cambioAplicado();
	}

	/**
	 * Suppressed while actualizar fills the controls, because its setSelectedItem calls fire the
	 * same combo handlers as user edits.
	 */
	private void enviarAvisoModificacion() {
		if (!actualizando) {
			for (ListenerApply la: listenerApply)
				la.modificacion();
		}
	}

	/**
	 * Pending-edit flag, set by every edit handler and checked by aplicar; cleared by actualizar,
	 * anularCambios, the cancel handler and a successful aplicar.
	 */
	boolean change = false;

	/**
	 * Builds the controls, then shows either the Modbus group or the end-character and time-window
	 * group, according to the model in the configuration at construction time. Each group has its
	 * own try, so a failure reading the model in one group does not skip the other; controls not
	 * yet reached keep their default visibility.
	 */
	public PanelSerialPort() {
		try {
			jbInit();
			//	La visibilidad de los campos depende de si el modelo es Modbus.
			try {
				jLabel6.setVisible(SingletonConfiguracion.getInstancia().getModelo().getModbus());
				jComboMB.setVisible(SingletonConfiguracion.getInstancia().getModelo().getModbus());
				// The exception checkbox needs both a Modbus model and the COORDINADOR device
				// type; a Modbus model of any other type shows the protocol combo but hides this
				// checkbox.
				jCheckBoxException.setVisible(SingletonConfiguracion.getInstancia().getModelo().getModbus()
						&& SingletonConfiguracion.getInstancia().getModelo().getType() == Device.COORDINADOR);
			} catch (Exception e) {}
			try {
				jLabel7.setVisible(!SingletonConfiguracion.getInstancia().getModelo().getModbus());
				jLabel8.setVisible(!SingletonConfiguracion.getInstancia().getModelo().getModbus());
				jLabel10.setVisible(!SingletonConfiguracion.getInstancia().getModelo().getModbus());
				jTextFieldEndChar.setVisible(!SingletonConfiguracion.getInstancia().getModelo().getModbus());
				jCheckBoxEndChar.setVisible(!SingletonConfiguracion.getInstancia().getModelo().getModbus());
				jTextFieldTimeWind.setVisible(!SingletonConfiguracion.getInstancia().getModelo().getModbus());
			} catch (Exception e) {}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sets texts, layouts and listeners, and places each control at fixed coordinates in jPanel1,
	 * with the header above it.
	 */
	private void jbInit() throws Exception {
		this.setBackground(Color.white);
		this.setOpaque(false);
		this.setLayout(borderLayout1);
		jPanel1.setBackground(Color.white);
		jPanel1.setLayout(xYLayout1);
		jLabel1.setText("Baud Rate:");
		jLabel2.setText("Data Bits:");
		jLabel3.setText("Parity:");
		jLabel4.setText("Flow Control:");
		jLabel5.setText("Stop Bits:");
		jLabel6.setText("Protocol:");
		jLabel7.setText("End Character:");
		jLabel8.setText("Time Window:");
		jLabel10.setText("ms");
		jPanel2.setBackground(Color.white);
		jPanel2.setOpaque(false);
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jLabel9.setPreferredSize(new Dimension(30, 14));
		jCheckBoxEndChar.addActionListener(new PanelSerialPort_jCheckBoxEndChar_actionAdapter(this));
		jTextFieldEndChar.addKeyListener(new PanelSerialPort_jTextFieldEndChar_keyAdapter(this));
		jTextFieldTimeWind.addKeyListener(new PanelSerialPort_jTextFieldTimeWind_keyAdapter(this));
		jCheckBoxException.setOpaque(false);
		jCheckBoxException.setText("Exception response");
		jCheckBoxException.addActionListener(new PanelSerialPort_jCheckBoxException_actionAdapter(this));
		add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jLabel1, new XYConstraints(65, 0, -1, 19));
		jPanel1.add(jComboDataBits, new XYConstraints(155, 35, 58, 19));
		jPanel1.add(jComboParity, new XYConstraints(155, 70, 58, 19));
		jPanel1.add(jLabel3, new XYConstraints(65, 70, -1, 19));
		jPanel1.add(jLabel4, new XYConstraints(65, 105, -1, 19));
		jPanel1.add(jComboStopBits, new XYConstraints(155, 140, 58, 19));
		jPanel1.add(jLabel5, new XYConstraints(65, 140, -1, 19));
		jPanel1.add(jLabel2, new XYConstraints(65, 35, -1, 19));
		jPanel1.add(jComboFlowControl, new XYConstraints(155, 105, 58, 19));
		add(header, BorderLayout.NORTH);
		jPanel2.add(jLabel9);
		jPanel1.add(jComboBaudrate, new XYConstraints(155, 0, 86, 19));
		jPanel1.add(jLabel6, new XYConstraints(65, 175, -1, 19));
		jTextFieldEndChar.setPreferredSize(new Dimension(65, 19));
		jTextFieldTimeWind.setPreferredSize(new Dimension(65, 19));
		jCheckBoxEndChar.setOpaque(false);
		jCheckBoxEndChar.setText("Enabled");
		jPanel1.add(jLabel8, new XYConstraints(65, 227, -1, -1));
		jPanel1.add(jLabel7, new XYConstraints(65, 198, -1, -1));
		jPanel1.add(jTextFieldEndChar, new XYConstraints(155, 197, -1, -1));
		jPanel1.add(jTextFieldTimeWind, new XYConstraints(155, 224, -1, -1));
		jPanel1.add(jLabel10, new XYConstraints(225, 227, -1, -1));
		jPanel1.add(jCheckBoxEndChar, new XYConstraints(273, 197, -1, 19));
		jPanel1.add(jComboMB, new XYConstraints(155, 175, 136, 19));
		jPanel1.add(jCheckBoxException, new XYConstraints(305, 173, -1, -1));
		// Each combo lists every constant of its enum in declaration order, so aplicar can cast
		// each selected item straight to that enum type.
		for (Baudrate baud: Baudrate.values())
			jComboBaudrate.addItem(baud);
		for (BitsDeDatos data: BitsDeDatos.values()) {
			jComboDataBits.addItem(data);
		}
		for (BitStop stop: BitStop.values()) {
			jComboStopBits.addItem(stop);
		}
		for (ControlDeFlujo flow: ControlDeFlujo.values()) {
			jComboFlowControl.addItem(flow);
		}
		for (Paridad pari: Paridad.values()) {
			jComboParity.addItem(pari);
		}
		for (MBType tp: MBType.values()) {
			jComboMB.addItem(tp);
		}
		// Combo listeners are attached only after the lists are filled. Adding the first item to
		// an empty JComboBox selects it and fires an action event, which would otherwise run the
		// handlers during construction and mark the panel changed.
		jComboBaudrate.addActionListener(new PanelSerialPort_jComboBaudrate_actionAdapter(this));
		jComboDataBits.addActionListener(new PanelSerialPort_jComboDataBits_actionAdapter(this));
		jComboParity.addActionListener(new PanelSerialPort_jComboParity_actionAdapter(this));
		jComboFlowControl.addActionListener(new PanelSerialPort_jComboFlowControl_actionAdapter(this));
		jComboStopBits.addActionListener(new PanelSerialPort_jComboStopBits_actionAdapter(this));
		jComboMB.addActionListener(new PanelSerialPort_jComboMB_actionAdapter(this));
	}
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JComboBox jComboBaudrate = new JComboBox();
	XYLayout xYLayout1 = new XYLayout();
	JComboBox jComboDataBits = new JComboBox();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JComboBox jComboParity = new JComboBox();
	Header header = new Header("Serial Port");
	JLabel jLabel4 = new JLabel();
	JComboBox jComboFlowControl = new JComboBox();
	JLabel jLabel5 = new JLabel();
	JComboBox jComboStopBits = new JComboBox();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JTextField jTextFieldEndChar = new JTextField();
	JTextField jTextFieldTimeWind = new JTextField();
	JCheckBox jCheckBoxEndChar = new JCheckBox();
	JPanel jPanel2 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel9 = new JLabel();
	JComboBox jComboMB = new JComboBox();

	//	Este boleano es para facilitar la modificacion de la ventana con usuario asociado
	//	de forma que sea transparente cuando se ejecute el metodo actualizar de la ventana.
	private boolean actualizando = false;
	JCheckBox jCheckBoxException = new JCheckBox();
	/**
	 * Loads the shared SerialPort into the controls. actualizando is raised first so the combo
	 * action events fired by setSelectedItem send no modification notice. change is cleared last
	 * because those same events set it to true. The end-character field is enabled only when the
	 * port's end-character flag is on, matching what the checkbox handler does for user clicks.
	 */
	public void actualizar() {
		actualizando = true;
		SerialPort port = SingletonConfiguracion.getInstancia().getSerialPort();
		jComboBaudrate.setSelectedItem(port.getBaudrate());
		jComboDataBits.setSelectedItem(port.getBitsDeDatos());
		jComboStopBits.setSelectedItem(port.getBitStop());
		jComboFlowControl.setSelectedItem(port.getControlDeFlujo());
		jComboParity.setSelectedItem(port.getParidad());
		jComboMB.setSelectedItem(port.getMBType());
		jCheckBoxException.setSelected(port.getHabExcepciones());
		jCheckBoxEndChar.setSelected(port.getHabCaracterDeFin());
		jTextFieldEndChar.setText(port.getCaracterDeFin()+"");
		jTextFieldEndChar.setEnabled(port.getHabCaracterDeFin());
		jTextFieldTimeWind.setText(port.getTimeout()+"");
		// Must be lowered before returning, or later user edits would never notify listeners.
		actualizando = false;
		change = false;
	}
	/**
	 * Drops the pending flag without reloading the controls. A following aplicar then returns true
	 * and writes nothing, even if the controls still show edited values.
	 */
	public void anularCambios() {
		change = false;
	}
	/**
	 * Returns true when there is nothing to apply or the values were written. Returns false after
	 * an error dialog when a text field is invalid, with change set back to true so the edit stays
	 * pending. Both text fields are checked before the port is touched, so a rejected value leaves
	 * the shared configuration unchanged.
	 */
	public boolean aplicar() {
		if (change) {
			// Cleared up front and restored on each failure path below.
			change = false;
			int caracterDeFin;
			int timeout = 0;
			try {
				// The end character is checked whether or not its field is visible, so under a
				// Modbus model the hidden text set by actualizar must still parse. An empty field
				// makes parseInt throw, and "300" parses but exceeds 255; both land in the catch,
				// while "13" is accepted as 13.
				int val = Integer.parseInt(jTextFieldEndChar.getText());
				if (val < 0 || val > 255) {
					throw new Exception("");
				}
				caracterDeFin = val;
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(null, "Invalid End Character value, must be a number between 0 and 255", "ERROR", JOptionPane.ERROR_MESSAGE);
				change = true;
				return false;
			}
			// The time window is read only when its field is visible, which the constructor
			// decides from the Modbus flag. Otherwise timeout stays 0 and the port's stored
			// timeout is left alone at the write below. For example, "1500" is rejected and "250"
			// becomes 250.
			if (jTextFieldTimeWind.isVisible()) {
				try {
					int val = Integer.parseInt(jTextFieldTimeWind.getText());
					if (val < 0 || val > 1000) {
						throw new Exception("");
					}
					timeout = val;
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(null, "Invalid Time Window value, must be a number between 0 and 1000", "ERROR", JOptionPane.ERROR_MESSAGE);
					change = true;
					return false;
				}
			}
			// Protocol and exception settings are written even when their controls are hidden.
			SerialPort port = SingletonConfiguracion.getInstancia().getSerialPort();
			port.setBaudrate((Baudrate)jComboBaudrate.getSelectedItem());
			port.setBitsDeDatos((BitsDeDatos)jComboDataBits.getSelectedItem());
			port.setBitStop((BitStop)jComboStopBits.getSelectedItem());
			port.setControlDeFlujo((ControlDeFlujo)jComboFlowControl.getSelectedItem());
			port.setParidad((Paridad)jComboParity.getSelectedItem());
			port.setMBType((MBType)jComboMB.getSelectedItem());
			port.setHabExcepciones(jCheckBoxException.isSelected());
			port.setCaracterDeFin(caracterDeFin);
			port.setHabCaracterDeFin(jCheckBoxEndChar.isSelected());
			if (jTextFieldTimeWind.isVisible()) {
				port.setTimeout(timeout);
			}
			enviarAvisoApply();
		}
		return true;
	}
	/**
	 * Only records the state; no control here depends on it.
	 */
	public void informarConexion(boolean state) {
		estadoConexion = state;
	}
	/**
	 * While monitoring is on, this disables the baud-rate, data-bits, parity, flow-control and
	 * stop-bits combos with their labels, plus the protocol label and jLabel9; passing false
	 * enables them again.
	 */
	public void informarMonitoreo(boolean state) {
		estadoMonitoreo = state;
		jComboBaudrate.setEnabled(!state);
		jComboDataBits.setEnabled(!state);
		jComboParity.setEnabled(!state);
		jComboFlowControl.setEnabled(!state);
		jComboStopBits.setEnabled(!state);
		jLabel1.setEnabled(!state);
		jLabel2.setEnabled(!state);
		jLabel3.setEnabled(!state);
		jLabel4.setEnabled(!state);
		jLabel5.setEnabled(!state);
		jLabel6.setEnabled(!state);
		jLabel9.setEnabled(!state);
	}

	/**
	 * Keeps the end-character field's enabled state in step with the checkbox before flagging the
	 * change.
	 */
	public void jCheckBoxEndChar_actionPerformed(ActionEvent e) {
		jTextFieldEndChar.setEnabled(jCheckBoxEndChar.isSelected());
		//	al aplicar cambios indico a los componentes dependientes que
		//quien se modifico soy yo.
		enviarAvisoModificacion();
		change = true;
	}

	public void jCheckBoxtimeWind_actionPerformed(ActionEvent e) {
		//	al aplicar cambios indico a los componentes dependientes que
		//quien se modifico soy yo.
		enviarAvisoModificacion();
		change = true;
	}

	/**
	 * Combo handlers also run for programmatic selections. During actualizar the notice is
	 * suppressed but change is still set, and actualizar clears it afterwards.
	 */
	public void jComboBaudrate_actionPerformed(ActionEvent e) {
		//	al aplicar cambios indico a los componentes dependientes que
		//quien se modifico soy yo.
		enviarAvisoModificacion();
		change = true;
	}
	public void jComboDataBits_actionPerformed(ActionEvent e) {
		//	al aplicar cambios indico a los componentes dependientes que
		//quien se modifico soy yo.
		enviarAvisoModificacion();
		change = true;
	}
	public void jComboParity_actionPerformed(ActionEvent e) {
		//	al aplicar cambios indico a los componentes dependientes que
		//quien se modifico soy yo.
		enviarAvisoModificacion();
		change = true;
	}
	public void jComboFlowControl_actionPerformed(ActionEvent e) {
		//	al aplicar cambios indico a los componentes dependientes que
		//quien se modifico soy yo.
		enviarAvisoModificacion();
		change = true;
	}
	public void jComboStopBits_actionPerformed(ActionEvent e) {
		//	al aplicar cambios indico a los componentes dependientes que
		//quien se modifico soy yo.
		enviarAvisoModificacion();
		change = true;
	}

	/**
	 * Reverts every control to the stored configuration, discarding edits that have not been
	 * applied.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent e) {
		actualizar();
		change = false;
	}

	public void jComboMB_actionPerformed(ActionEvent e) {
		//	al aplicar cambios indico a los componentes dependientes que
		//quien se modifico soy yo.
		enviarAvisoModificacion();
		change = true;
	}

	/**
	 * Runs on every typed key, before the text is checked; a bad value is caught only later, by
	 * aplicar.
	 */
	public void jTextFieldEndChar_keyTyped(KeyEvent e) {
		//	al aplicar cambios indico a los componentes dependientes que
		//quien se modifico soy yo.
		enviarAvisoModificacion();
		change = true;
	}

	/**
	 * Marks the panel changed on each typed key; the 0 to 1000 range is checked only in aplicar.
	 */
	public void jTextFieldTimeWind_keyTyped(KeyEvent e) {
		//	al aplicar cambios indico a los componentes dependientes que
		//quien se modifico soy yo.
		enviarAvisoModificacion();
		change = true;
	}

	public void jCheckBoxException_actionPerformed(ActionEvent e) {
		//	al aplicar cambios indico a los componentes dependientes que
		//quien se modifico soy yo.
		enviarAvisoModificacion();
		change = true;
	}
}
