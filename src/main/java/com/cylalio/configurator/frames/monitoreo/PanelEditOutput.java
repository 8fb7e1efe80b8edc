/*
 * Modal dialog for switching one digital output on or off. The On and Off radio buttons start from
 * the output's state in the shared SingletonConfiguracion list, at index entrada minus one. The
 * valor field follows the latest selection. Apply records that a change was made and closes, while
 * Cancel closes without recording it. The buttons are not grouped, so each handler clears the
 * other button itself. After the blocking setVisible returns, the caller checks getChange and
 * reads getValor.
 */
package com.cylalio.configurator.frames.monitoreo;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ValuesDigitalOutputs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PanelEditOutput extends JDialog
{
	/**
	 * Desired output state: true for On, false for Off. It is kept in step with the radio buttons
	 * by their handlers.
	 */
	private boolean valor = false;
	/**
	 * True only after Apply. Cancel or closing the window leaves it false.
	 */
	private boolean change = false;
	private int entrada = 0;

	public PanelEditOutput(int entrada)
	{
		try
		{
			// Set before jbInit, because the title and both list lookups use it. Exceptions from
			// jbInit are caught here and printed.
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
		this.setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout1);
		jButtonApply.setText("Apply");
		jButtonApply.addActionListener(new PanelEditOutput_jButtonApply_actionAdapter(this));
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new PanelEditOutput_jButtonCancel_actionAdapter(this));
		
		jPanel1.setPreferredSize(new Dimension(175, 80));
		this.setModal(true);
		this.setResizable(false);
		this.setTitle("Edit Digital Output " + entrada);
		jRadioButtonOn.setText("On");
		jRadioButtonOn.addActionListener(new PanelEditOutput_jRadioButtonOn_actionAdapter(this));
		jRadioButtonOff.setText("Off");
		jRadioButtonOff.addActionListener(new PanelEditOutput_jRadioButtonOff_actionAdapter(this));
		this.add(jPanel1, java.awt.BorderLayout.CENTER);
		jPanel1.add(jRadioButtonOn, new XYConstraints(64, 14, -1, -1));
		jPanel1.add(jRadioButtonOff, new XYConstraints(64, 39, -1, -1));
		this.add(jPanel2, java.awt.BorderLayout.SOUTH);
		jPanel2.add(jButtonApply, null);
		jPanel2.add(jButtonCancel, null);
		// Both lookups read the same element at the 0-based index, so Off is always set to the
		// complement of On. For example, a stored true selects On and clears Off.
		jRadioButtonOn.setSelected(((ValuesDigitalOutputs)SingletonConfiguracion.getInstancia().getValuesDigitalOutputs().get(entrada-1)).getValor());
		jRadioButtonOff.setSelected(!((ValuesDigitalOutputs)SingletonConfiguracion.getInstancia().getValuesDigitalOutputs().get(entrada-1)).getValor());
		// start from the output's current state so Apply without a click keeps it
		valor = jRadioButtonOn.isSelected();
	}

	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	XYLayout xYLayout1 = new XYLayout();
	JButton jButtonApply = new JButton();
	JButton jButtonCancel = new JButton();
	JRadioButton jRadioButtonOn = new JRadioButton();
	JRadioButton jRadioButtonOff = new JRadioButton();
	JPanel jPanel3 = new JPanel();
	
	public void jButtonCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	/**
	 * No input needs checking, so Apply always marks a change, even when the selection equals the
	 * stored state.
	 */
	public void jButtonApply_actionPerformed(ActionEvent e)
	{
		change = true;
		dispose();
	}

	/**
	 * Reflects the last radio button clicked, or the initial stored state if neither was clicked.
	 */
	public boolean getValor()
	{
		return valor;
	}
	
	public boolean getChange()
	{
		return change;
	}

	public void jRadioButtonOn_actionPerformed(ActionEvent e)
	{
		// Records On and clears Off by hand, since no ButtonGroup keeps the pair exclusive.
		valor = true;
		jRadioButtonOn.setSelected(true);
		jRadioButtonOff.setSelected(false);
	}

	public void jRadioButtonOff_actionPerformed(ActionEvent e)
	{
		// Records Off and clears On by hand, mirroring the On handler.
		valor = false;
		jRadioButtonOn.setSelected(false);
		jRadioButtonOff.setSelected(true);
	}
}
