/*
 * Modal dialog that lets the user pick one ID from a list given by the caller. Apply stores the
 * chosen ID and closes, while Cancel only closes. Because the dialog is modal, the caller can read
 * getIdFijado once the dialog has been shown and closed. The value stays 0 if Cancel was used or
 * the window was closed.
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
import javax.swing.JPanel;

public class PanelFijarID extends JDialog {
	private Vector<Integer> ids = new Vector<Integer>();
	private int selected = 0;

	public PanelFijarID(Vector<Integer> ids, int selected) {
		try {
			this.ids = ids;
			this.selected = selected;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit()throws Exception{		
		jLabel1.setText("Available IDs:");
		// The list is built here, not at its declaration, because ids is known only after the
		// constructor assigns it; it shows the caller's IDs in their order.
		jComboBox1 = new JComboBox<Integer>(ids);
		this.setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout2);
		jButtonApply.setText("Apply");
		jButtonApply.addActionListener(new PanelFijarID_jButtonApply_actionAdapter(this));
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new PanelFijarID_jButtonCancel_actionAdapter(this));
		jComboBox1.setPreferredSize(new Dimension(27, 20));
		jPanel2.setLayout(flowLayout1);
		this.setModal(true);
		this.setResizable(false);
		this.setTitle("Choose ID");
		jPanel2.setPreferredSize(new Dimension(267, 33));
		jPanel1.setPreferredSize(new Dimension(208, 50));
		jPanel1.add(jLabel1,      new XYConstraints(60, 21, -1, -1));
		jPanel1.add(jComboBox1,    new XYConstraints(139, 18, 69, -1));
		this.add(jPanel1,  BorderLayout.CENTER);
		this.add(jPanel2,   BorderLayout.SOUTH);
		jPanel2.add(jButtonApply, null);
		jPanel2.add(jButtonCancel, null);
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

	public void jButtonApply_actionPerformed(ActionEvent e) {
		// With an empty list nothing is selected and the cast value is null, so unboxing throws
		// and the dialog stays open.
		idFijado = ((Integer) jComboBox1.getSelectedItem()).intValue();	
		dispose();
	}

	/**
	 * ID stored by the last Apply, or 0 if Apply never completed.
	 */
	public int getIdFijado(){
		return idFijado;
	}

	public void jButtonCancel_actionPerformed(ActionEvent e) {
		dispose();
	}
}
