/*
 * A modal dialog for switching one analog input On or Off, where entrada is the 1-based input
 * number. jbInit reads that input's current state from SingletonConfiguracion, preselects the
 * matching radio button and seeds valor from it. The radio handlers then keep valor and both
 * buttons in step. Apply sets change and closes the dialog, while Cancel only closes it. Nothing
 * is written back here: because the dialog is modal, setVisible(true) blocks until it closes, and
 * after that getChange and getValor hold the result.
 */
package com.cylalio.configurator.frames.monitoreo;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PanelManejarAnalog extends JDialog {
	/**
	 * Selected state. It starts as the stored state and Cancel does not reset it, so it can differ
	 * from the configuration while change is false.
	 */
	private boolean valor=false;
	/**
	 * True only after Apply. Closing with Cancel or the window control leaves it false.
	 */
	private boolean change=false;
	private int entrada=0;

	/**
	 * Any exception from jbInit, including one from reading the configuration, is printed and
	 * swallowed, so the caller still gets a partly built dialog.
	 */
	public PanelManejarAnalog(int entrada) {
		try {
			// Must be set before jbInit, which uses it for the title and for the list lookup.
			this.entrada=entrada;
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout1);
		jButtonApply.setText("Apply");
		jButtonApply.addActionListener(new PanelManejarAnalog_jButtonApply_actionAdapter(this));
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new PanelManejarAnalog_jButtonCancel_actionAdapter(this));
		jPanel1.setPreferredSize(new Dimension(175, 80));
		this.setModal(true);
		this.setResizable(false);
		this.setTitle("Analog Input "+entrada);
		jRadioButtonOn.setText("On");
		jRadioButtonOn.addActionListener(new PanelManejarAnalog_jRadioButtonOn_actionAdapter(this));
		jRadioButtonOff.setText("Off");
		jRadioButtonOff.addActionListener(new PanelManejarAnalog_jRadioButtonOff_actionAdapter(this));
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jRadioButtonOn, new XYConstraints(64, 14, -1, -1));
		jPanel1.add(jRadioButtonOff, new XYConstraints(64, 39, -1, -1));
		this.add(jPanel2,  BorderLayout.SOUTH);
		jPanel2.add(jButtonApply);
		jPanel2.add(jButtonCancel);

		// The list is 0-based, so entrada 3 reads index 2. Both buttons are set from the same
		// flag, so exactly one starts selected.
		jRadioButtonOn.setSelected(SingletonConfiguracion.getInstancia().getValuesAnalogInputs().get(entrada-1).getEncendida());
		jRadioButtonOff.setSelected(!SingletonConfiguracion.getInstancia().getValuesAnalogInputs().get(entrada-1).getEncendida());
		// Seeding valor here means Apply without touching the buttons returns the stored state.
		valor=jRadioButtonOn.isSelected();





	}
	/**
	 * These initializers run before the constructor body, so the components already exist when
	 * jbInit uses them.
	 */
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	XYLayout xYLayout1 = new XYLayout();
	JButton jButtonApply = new JButton();
	JButton jButtonCancel = new JButton();
	JRadioButton jRadioButtonOn = new JRadioButton();
	JRadioButton jRadioButtonOff = new JRadioButton();
	JPanel jPanel3 = new JPanel();


	public void jButtonCancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	public void jButtonApply_actionPerformed(ActionEvent e) {
		change=true;
		this.dispose();
	}
	public boolean getValor(){
		return valor;
	}

	public boolean getChange(){
		return change;
	}

	/**
	 * The radio buttons are not in a ButtonGroup, so each handler clears the other one. After
	 * jbInit, valor changes only in these two handlers.
	 */
	public void jRadioButtonOn_actionPerformed(ActionEvent e) {
		valor=true;
		jRadioButtonOff.setSelected(false);
		jRadioButtonOn.setSelected(true);
	}

	public void jRadioButtonOff_actionPerformed(ActionEvent e) {
		valor=false;
		jRadioButtonOn.setSelected(false);
		jRadioButtonOff.setSelected(true);
	}

	public void jButtonCal_actionPerformed(ActionEvent e) {
		PanelCalibrar panelCalibrar=new PanelCalibrar(entrada);
		panelCalibrar.pack();
		// Centres the calibration dialog on screen. A 1920x1080 screen and a 300x200 dialog give
		// location (810, 440).
		Dimension frameSize=panelCalibrar.getPreferredSize();
		Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
		panelCalibrar.setLocation((frmSize.width - frameSize.width) / 2, (frmSize.height - frameSize.height) / 2);
		panelCalibrar.setVisible(true);

	}
}
