/*
 * Lays out a header above a panel of caption and value labels that sit at fixed coordinates.
 * actualizar fills the value labels from the model and device held by SingletonConfiguracion. The
 * labels do not follow later changes by themselves, so actualizar has to be called again whenever
 * the singleton's model or device changes. setEnabled greys out the header and every label
 * together.
 */
package com.cylalio.configurator.frames;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.Equipo;
import com.cylalio.configurator.intermedio.modelos.DataModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Description tab: the loaded model and option, and the identity of the device the configuration
 * was last read from. The device fields stay empty for a new or opened file.
 */
public class Description extends JPanel {

	/**
	 * The parent frame is not kept; an exception while building is only printed, leaving the panel
	 * partly built.
	 */
	public Description(JFrame parent) {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setBackground(Color.white);
		// Not opaque, so the container's background shows through; the header and inner panel are
		// made transparent for the same reason.
		this.setOpaque(false);
		this.setLayout(borderLayout1);
		header.setOpaque(false);
		jPanel1.setLayout(xYLayout1);
		jPanel1.setOpaque(false);
		jLabel1.setText("Model:");
		jLabel2.setText("Option:");
		jLabel3.setText("Serial Number:");
		jLabel4.setText("Firmware:");
		jLabel5.setText("Hardware:");
		jLabel6.setText("Base Firmware:");
		jLabel7.setText("IMEI:");
		jLabel8.setText("Modem Type:");
		jLabel9.setText("Modem SN:");
		jLabel10.setText("Modem Version:");
		this.add(header, BorderLayout.NORTH);
		this.add(jPanel1, BorderLayout.CENTER);
		// XYConstraints takes x, y, width and height. Captions sit at x=65 and values at x=175,
		// each 19 pixels high, and a width of -1 leaves each label its own width. Rows are 30
		// pixels apart, except for a 40-pixel gap between Option (y=30) and Serial Number (y=70)
		// that parts the model rows from the device rows.
		jPanel1.add(jLabel1, new XYConstraints(65, 0, -1, 19));
		jPanel1.add(jLabelModelo, new XYConstraints(175, 0, -1, 19));
		jPanel1.add(jLabel2, new XYConstraints(65, 30, -1, 19));
		jPanel1.add(jLabelOption, new XYConstraints(175, 30, -1, 19));
		jPanel1.add(jLabel3, new XYConstraints(65, 70, -1, 19));
		jPanel1.add(jLabelSerie, new XYConstraints(175, 70, -1, 19));
		jPanel1.add(jLabel4, new XYConstraints(65, 100, -1, 19));
		jPanel1.add(jLabelFirmware, new XYConstraints(175, 100, -1, 19));
		jPanel1.add(jLabel5, new XYConstraints(65, 130, -1, 19));
		jPanel1.add(jLabelHardware, new XYConstraints(175, 130, -1, 19));
		jPanel1.add(jLabel6, new XYConstraints(65, 160, -1, 19));
		jPanel1.add(jLabelBaseFirmware, new XYConstraints(175, 160, -1, 19));
		jPanel1.add(jLabel7, new XYConstraints(65, 190, -1, 19));
		jPanel1.add(jLabelImei, new XYConstraints(175, 190, -1, 19));
		jPanel1.add(jLabel8, new XYConstraints(65, 220, -1, 19));
		jPanel1.add(jLabelModemType, new XYConstraints(175, 220, -1, 19));
		jPanel1.add(jLabel9, new XYConstraints(65, 250, -1, 19));
		jPanel1.add(jLabelModemSN, new XYConstraints(175, 250, -1, 19));
		jPanel1.add(jLabel10, new XYConstraints(65, 280, -1, 19));
		jPanel1.add(jLabelModemVS, new XYConstraints(175, 280, -1, 19));
	}

	BorderLayout borderLayout1 = new BorderLayout();
	Header header = new Header("Description");
	JPanel jPanel1 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JLabel jLabelModelo = new JLabel();
	JLabel jLabelOption = new JLabel();
	JLabel jLabelSerie = new JLabel();
	JLabel jLabelFirmware = new JLabel();
	JLabel jLabelHardware = new JLabel();
	JLabel jLabelBaseFirmware = new JLabel();
	JLabel jLabelImei = new JLabel();
	JLabel jLabelModemType = new JLabel();
	JLabel jLabelModemSN = new JLabel();
	JLabel jLabelModemVS = new JLabel();

	/**
	 * Copies the current model and device data into the labels.
	 */
	public void actualizar() {
		// The model and device are fetched again on every call and are not null-checked, so both
		// must already be set in the singleton or this throws NullPointerException; a getter
		// returning null simply leaves its label blank.
		DataModel modelo = SingletonConfiguracion.getInstancia().getModelo();
		Equipo equipo = SingletonConfiguracion.getInstancia().getEquipo();
		jLabelModelo.setText(modelo.getModelo());
		jLabelOption.setText(modelo.getOption());
		jLabelSerie.setText(equipo.getNumeroDeSerie());
		jLabelFirmware.setText(equipo.getFirmware());
		jLabelHardware.setText(equipo.getHardware());
		jLabelBaseFirmware.setText(equipo.getBaseFirmware());
		jLabelImei.setText(equipo.getImei());
		jLabelModemType.setText(equipo.getModemType());
		jLabelModemSN.setText(equipo.getModemSN());
		jLabelModemVS.setText(equipo.getModemVS());
	}

	/**
	 * super.setEnabled is not called, so the panel's own enabled flag stays unchanged and only the
	 * header and the labels change.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		header.setEnabled(enabled);
		// This loop reaches every caption and value label, because all of them were added to
		// jPanel1.
		for (Component c : jPanel1.getComponents()) {
			c.setEnabled(enabled);
		}
	}
}
