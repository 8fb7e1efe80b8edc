/*
 * Builds a panel with a "Scheduler" title above eight combo boxes, each offering every Horarios
 * value. Callers read and set each slot by index with getHorario and setHorario. Any selection
 * change in any box calls the single listener registered with setListener, passing null as the
 * event, so the listener must read the boxes back itself. setListener must be called before the
 * user changes a box.
 */
package com.cylalio.configurator.frames.subframes;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.subframes.enums.Horarios;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Onclock extends JPanel {
	public Onclock() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// The fields at the end of the class are initialised before the constructor body runs, so
		// they already exist here.
		this.setLayout(borderLayout1);
		jPanelPpal.setLayout(xYLayout2);
		jPanelIzq.setBackground(new Color(127, 157, 185));
		jPanelIzq.setPreferredSize(new Dimension(1, 1));
		jPanelPpal.setBackground(Color.white);
		jLabel1.setFont(new Font("Tahoma", 1, 11));
		jLabel1.setText("Scheduler");

		add(jPanelPpal, BorderLayout.CENTER);
		add(jPanelIzq, BorderLayout.WEST);

		jPanelPpal.add(jLabel1, new XYConstraints(15, 0, -1, -1));

		// Box i is placed at y = 20 + 20*i under the title. The last box (i=7) sits at y=160.
		for (int i = 0; i < 8; i++) {
			jComboBoxes.add(new JComboBox(Horarios.values()));
			jComboBoxes.get(i).setPreferredSize(new Dimension(22, 18));
			jComboBoxes.get(i).setFocusable(false);
			jComboBoxes.get(i).addActionListener(new Onclock_jComboElegir_actionAdapter(this, i));
			jPanelPpal.add(jComboBoxes.get(i), new XYConstraints(15, 20 + 20 * i, 81, -1));
		}
		this.setBackground(SystemColor.control);
	}

	@Override
	public void setEnabled(boolean b) {
		jLabel1.setEnabled(b);
		for (int i = 0; i < jComboBoxes.size(); i++) {
			jComboBoxes.get(i).setEnabled(b);
		}
	}

	public void setListener(ActionListener fun) {
		this.fun = fun;
	}

	/**
	 * indice must be 0 to 7. Vector.get throws ArrayIndexOutOfBoundsException outside that range.
	 */
	public Horarios getHorario(int indice) {
		return (Horarios) jComboBoxes.get(indice).getSelectedItem();
	}

	public void setHorario(int indice, Horarios hora) {
		jComboBoxes.get(indice).setSelectedItem(hora);
	}

	// Metodos de eventos
	public void jComboElegir_actionPerformed(ActionEvent e, int indice) {
		// The index of the box is not passed on; every box triggers the same single notification.
		fun.actionPerformed(null);
	}

	// Variables
	Vector<JComboBox> jComboBoxes = new Vector<JComboBox>();
	JPanel jPanelIzq = new JPanel();
	JPanel jPanelPpal = new JPanel();
	XYLayout xYLayout2 = new XYLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	ActionListener fun = null;

}
