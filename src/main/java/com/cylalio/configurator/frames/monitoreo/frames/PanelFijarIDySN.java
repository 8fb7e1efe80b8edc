/*
 * Modal dialog that asks for a serial number typed as text and an ID picked from a list given by
 * the caller. Apply parses the serial first. If parsing fails, it shows an error, keeps the dialog
 * open and changes neither value. On success it stores both values and closes. Cancel closes
 * without storing anything, so both getters return 0 unless Apply succeeded.
 */
package com.cylalio.configurator.frames.monitoreo.frames;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PanelFijarIDySN extends JDialog {
	private Vector<Integer> ids = new Vector<Integer>();
	private int selected = 0;

	public PanelFijarIDySN(Vector<Integer> ids, int selected) {
		try {
			this.ids = ids;
			this.selected = selected;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit()throws Exception{		
		jLabel1.setText("Availables ID:");
		// Built here because ids is known only after the constructor assigns it, so the list shows
		// the caller's IDs in their order.
		jComboBox1 = new JComboBox<Integer>(ids);
		this.setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout2);
		jButtonApply.setText("Apply");
		jButtonApply.addActionListener(new PanelFijarIDySN_jButtonApply_actionAdapter(this));
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new PanelFijarIDySN_jButtonCancel_actionAdapter(this));
		jComboBox1.setPreferredSize(new Dimension(27, 20));
		jPanel2.setLayout(flowLayout1);
		this.setModal(true);
		this.setResizable(false);
		this.setTitle("Choose ID");
		jPanel2.setPreferredSize(new Dimension(267, 33));
		jPanel1.setPreferredSize(new Dimension(208, 82));
		jLabel2.setText("Serial Number:");
		this.add(jPanel1,  BorderLayout.CENTER);
		this.add(jPanel2,   BorderLayout.SOUTH);
		jPanel2.add(jButtonApply, null);
		jPanel2.add(jButtonCancel, null);
		// The serial field sits above the ID list, with both labels aligned at x 52.
		jPanel1.add(jLabel2,     new XYConstraints(52, 21, -1, -1));
		jPanel1.add(jLabel1,       new XYConstraints(52, 52, -1, -1));
		jPanel1.add(jTextField1,   new XYConstraints(131, 18, 85, -1));
		jPanel1.add(jComboBox1,     new XYConstraints(131, 49, 69, -1));
	}


	JLabel jLabel1 = new JLabel();
	JPanel jPanel1 = new JPanel();
	XYLayout xYLayout2 = new XYLayout();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JButton jButtonApply = new JButton();
	JButton jButtonCancel = new JButton();
	JComboBox jComboBox1;
	FlowLayout flowLayout1 = new FlowLayout();
	private int idFijado = 0;
	private int snFijado = 0;
	JLabel jLabel2 = new JLabel();
	JTextField jTextField1 = new JTextField();

	public void jButtonApply_actionPerformed(ActionEvent e) {
		try{
			// Integer.parseInt accepts only an optional sign and decimal digits within int range,
			// so blank text, spaces or 3000000000 all fail, while -5 is accepted.
			snFijado = Integer.parseInt(jTextField1.getText());
		}
		catch (Exception ex){
			JOptionPane.showMessageDialog(null, "Only number alowed", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The ID is read only after the serial has parsed, so a rejected serial also leaves
		// idFijado unchanged.
		idFijado = ((Integer) jComboBox1.getSelectedItem()).intValue();	
		dispose();
	}

	public int getIdFijado(){
		return idFijado;
	}

	/**
	 * Serial number stored by the last successful Apply, or 0 if none succeeded.
	 */
	public int getSnFijado(){
		return snFijado;
	}

	public void jButtonCancel_actionPerformed(ActionEvent e) {
		dispose();
	}
}
