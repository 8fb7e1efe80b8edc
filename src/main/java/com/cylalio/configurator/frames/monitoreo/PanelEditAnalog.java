/*
 * Modal dialog for entering a new integer for one analog input. It is prefilled with the value
 * currently held in the shared SingletonConfiguracion list. The input number is 1-based and is
 * mapped to a list index by subtracting one. Apply parses the field, stores the result and sets
 * change before disposing. Cancel disposes without touching either field. After the blocking
 * setVisible returns, the caller checks getChange and then reads getCounter.
 */
package com.cylalio.configurator.frames.monitoreo;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ValuesAnalogInputs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PanelEditAnalog extends JDialog
{
	private int contador = 0;
	/**
	 * Set only by a successful Apply. It stays false after Cancel or a window close.
	 */
	private boolean change = false;
	private int entrada = 0;

	public PanelEditAnalog(int entrada)
	{
		try
		{
			// Stored before jbInit, because both the title and the prefill lookup use it. An
			// exception from that lookup is caught below, printed, and leaves the dialog partly
			// built.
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
		jLabel1.setText("Value: ");
		jPanel1.setLayout(xYLayout1);
		jButtonApply.setText("Apply");
		jButtonApply.addActionListener(new PanelEditAnalog_jButtonApply_actionAdapter(this));
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new PanelEditAnalog_jButtonCancel_actionAdapter(this));
		
		jPanel1.setPreferredSize(new Dimension(254, 55));
		this.setModal(true);
		this.setResizable(false);
		this.setTitle("Edit Analog " + entrada);
		this.add(jPanel1, java.awt.BorderLayout.CENTER);
		this.add(jPanel2, java.awt.BorderLayout.SOUTH);
		jPanel2.add(jButtonApply, null);
		jPanel2.add(jButtonCancel, null);
		jPanel1.add(jTextFieldValue, new XYConstraints(98, 20, 96, -1));
		jPanel1.add(jLabel1, new XYConstraints(57, 22, -1, -1));
		// The 1-based input number becomes a 0-based list index, so entrada 1 reads element 0. The
		// string concatenation turns the stored value into the field's text.
		jTextFieldValue.setText(""+((ValuesAnalogInputs)SingletonConfiguracion.getInstancia().getValuesAnalogInputs().get(entrada-1)).getValor());
	}

	JTextField jTextFieldValue = new JTextField();
	JLabel jLabel1 = new JLabel();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	XYLayout xYLayout1 = new XYLayout();
	JButton jButtonApply = new JButton();
	JButton jButtonCancel = new JButton();
	
	public void jButtonCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	public void jButtonApply_actionPerformed(ActionEvent e)
	{
		try
		{
			// Text such as "abc" or "" throws from parseInt. The catch below reports the error and
			// keeps the dialog open with change still false.
			int val = Integer.parseInt(jTextFieldValue.getText());
			if(val < Integer.MIN_VALUE || val > Integer.MAX_VALUE)
			{
				javax.swing.JOptionPane.showMessageDialog(null,"Invalid value","ERROR",javax.swing.JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Set only after a successful parse, so getCounter is meaningful exactly when
			// getChange is true.
			change = true;
			contador = val;
			dispose();
		}
		catch(Exception ex)
		{
			javax.swing.JOptionPane.showMessageDialog(null,"Only number alowed","ERROR",javax.swing.JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Returns the value parsed on Apply, or 0 if Apply never succeeded.
	 */
	public int getCounter()
	{
		return contador;
	}
	
	public boolean getChange()
	{
		return change;
	}
}
