/*
 * Modal dialog that asks for a calibration point and an integer value for one analog input. The
 * caller constructs it with the input number and shows it. Because the dialog is modal, setVisible
 * blocks until the dialog is disposed. The caller then reads getChange, getPunto and getValor.
 * Calibrate parses the text field, sets the result fields and closes the dialog. Cancel, or
 * closing the window, leaves change false. The two radio buttons are not in a ButtonGroup, so
 * their handlers deselect each other by hand to keep exactly one selected.
 */
package com.cylalio.configurator.frames.monitoreo;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class PanelCalibrar extends JDialog
{
	/**
	 * Calibration point chosen by the radio buttons: 1 for Up, 0 for Down.
	 */
	private int punto = 0;
	private int entrada = 0;
	private int valor = 0;
	/**
	 * Becomes true only after Calibrate has parsed a number, so callers can tell a real result
	 * from a cancel.
	 */
	private boolean change = false;

	public PanelCalibrar(int entrada)
	{
		try
		{
			// Stored before jbInit runs, because the title is built from it. Any exception from
			// jbInit lands in the catch below and leaves the dialog partly built.
			this.entrada = entrada;
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception
	{
		jPanelPPal.setLayout(borderLayout1);
		jButtonCalibrar.setText("Calibrate");
		jButtonCalibrar.addActionListener(new PanelCalibrar_jButtonCalibrar_actionAdapter(this));
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new PanelCalibrar_jButtonCancel_actionAdapter(this));
		jPanelCenter.setLayout(xYLayout1);
		jLabel1.setText("Value:");
		this.setModal(true);
		this.setResizable(false);
		this.setTitle("Calibrate Analog in " + entrada);
		jRadioButtonAlto.setText("Up");
		jRadioButtonAlto.addActionListener(new PanelCalibrar_jRadioButtonAlto_actionAdapter(this));
		jRadioButtonBajo.setText("Down");
		jRadioButtonBajo.addActionListener(new PanelCalibrar_jRadioButtonBajo_actionAdapter(this));
		jPanelSur.setMinimumSize(new java.awt.Dimension(225, 33));
		jPanelSur.setPreferredSize(new java.awt.Dimension(225, 33));
		jPanelCenter.setMinimumSize(new java.awt.Dimension(183, 80));
		jPanelCenter.setPreferredSize(new java.awt.Dimension(183, 80));
		this.getContentPane().add(jPanelPPal, java.awt.BorderLayout.CENTER);
		jPanelPPal.add(jPanelCenter, java.awt.BorderLayout.CENTER);
		jPanelPPal.add(jPanelSur, java.awt.BorderLayout.SOUTH);
		jPanelSur.add(jButtonCalibrar, null);
		jPanelSur.add(jButtonCancel, null);
		jPanelCenter.add(jRadioButtonAlto, new XYConstraints(46, 17, -1, -1));
		jPanelCenter.add(jLabel1, new XYConstraints(50, 51, -1, -1));
		jPanelCenter.add(jTextField1, new XYConstraints(89, 48, 77, -1));
		jPanelCenter.add(jRadioButtonBajo, new XYConstraints(120, 17, -1, -1));
		jRadioButtonAlto.setSelected(true);
		// keep the point in step with the preselected "Up" button
		punto = 1;
		jRadioButtonAlto.setFocusable(false);
		jRadioButtonBajo.setFocusable(false);
	}

	JPanel jPanelPPal = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanelCenter = new JPanel();
	JPanel jPanelSur = new JPanel();
	JButton jButtonCalibrar = new JButton();
	JButton jButtonCancel = new JButton();
	JTextField jTextField1 = new JTextField();
	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel1 = new JLabel();
	JRadioButton jRadioButtonAlto = new JRadioButton();
	JRadioButton jRadioButtonBajo = new JRadioButton();
	
	public void jButtonCalibrar_actionPerformed(ActionEvent e)
	{
		try
		{
			// Non-numeric or empty text, such as "12a" or "", makes parseInt throw. The catch
			// shows a message, and the dialog stays open with change and valor unchanged.
			valor = Integer.parseInt(jTextField1.getText());
			change = true;
			dispose();
		}
		catch(Exception ex)
		{
			javax.swing.JOptionPane.showMessageDialog(null, "Number error");
		}
	}

	public void jButtonCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	/**
	 * Sets the point to 1 and clears Down by hand, because no ButtonGroup enforces single
	 * selection.
	 */
	public void jRadioButtonAlto_actionPerformed(ActionEvent e)
	{
		punto = 1;
		jRadioButtonAlto.setSelected(true);
		jRadioButtonBajo.setSelected(false);
	}

	public void jRadioButtonBajo_actionPerformed(ActionEvent e)
	{
		// Sets the point to 0 and clears Up by hand, mirroring the Up handler.
		punto = 0;
		jRadioButtonAlto.setSelected(false);
		jRadioButtonBajo.setSelected(true);
	}

	/**
	 * False after Cancel or a window close. Check it before trusting getPunto and getValor.
	 */
	public boolean getChange()
	{
		return change;
	}
	
	public int getPunto()
	{
		return punto;
	}
	
	public int getValor()
	{
		return valor;
	}

}
