/*
 * Wraps a given table in a scroll pane with both scroll bars turned off, and puts a transparent
 * strip below it that holds left and right arrow buttons. The constructor stores the table and
 * builds the layout in jbInit; any exception there is printed, and the panel stays as far as it
 * got. The arrow buttons report clicks through two adapter classes to jButtonIzq_actionPerformed
 * and jButtonDer_actionPerformed.
 */
package com.cylalio.configurator.frames.modelos;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.imagen.Imagenes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;


public class TablaScroll extends JPanel {

	/**
	 * Both icons are loaded from resources beside the Imagenes class when the panel is created,
	 * before jbInit runs.
	 */
	ImageIcon flechaIzq = new ImageIcon(Imagenes.class.getResource("flechaIzq.png"));
	ImageIcon flechaDer = new ImageIcon(Imagenes.class.getResource("flechaDer.png"));
	JTable tabla = null;
	JScrollPane jScrollPaneInputs = new JScrollPane();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JButton jButtonIzq = new JButton("");
	JButton jButtonDer = new JButton("");
	Border border1 = BorderFactory.createBevelBorder(BevelBorder.RAISED,
			Color.white, Color.white, new Color(115, 114, 105), new Color(165,
					163, 151));
	Border border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED,
			Color.white, Color.white, new Color(115, 114, 105), new Color(165,
					163, 151));
	Border border3 = BorderFactory.createLineBorder(SystemColor.controlText, 1);
	Border border4 = BorderFactory.createLineBorder(SystemColor.controlText, 1);
	XYLayout xYLayout1 = new XYLayout();

	public TablaScroll(JTable tabla) {
		try {
			this.tabla = tabla;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {

		this.setLayout(borderLayout1);
		// With both policies set to never, no scroll bars appear, even when the table is larger
		// than the viewport.
		jScrollPaneInputs
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPaneInputs
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		jPanel1.setLayout(xYLayout1);
		jButtonIzq.setPreferredSize(new Dimension(20, 20));
		jButtonIzq.setBorderPainted(false);
		jButtonIzq.setFocusPainted(false);

		jButtonIzq
				.addActionListener(new TablaScroll_jButtonIzq_actionAdapter(
						this));
		jButtonDer.setPreferredSize(new Dimension(20, 20));
		jButtonDer.setFocusPainted(false);
		jButtonDer.setBorderPainted(false);
		jButtonDer
				.addActionListener(new TablaScroll_jButtonDer_actionAdapter(
						this));
		jButtonIzq.setOpaque(false);
		jButtonDer.setOpaque(false);
		jPanel1.setOpaque(false);
		this.setOpaque(false);
		jScrollPaneInputs.getViewport().add(tabla);
		this.add(jScrollPaneInputs);
		this.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(jButtonIzq, new XYConstraints(0, 0, -1, -1));
		jPanel1.add(jButtonDer, new XYConstraints(18, 0, -1, -1));
		// Buttons that cannot take focus leave keyboard focus on the table when an arrow is
		// clicked.
		jButtonIzq.setFocusable(false);
		jButtonDer.setFocusable(false);
		jButtonIzq.setIcon(flechaIzq);
		jButtonDer.setIcon(flechaDer);

	}

	/**
	 * Left-arrow clicks arrive here through TablaScroll_jButtonIzq_actionAdapter; the body is
	 * empty, so they change nothing.
	 */
	public void jButtonIzq_actionPerformed(ActionEvent e) {

	}

	public void jButtonDer_actionPerformed(ActionEvent e) {

	}
}
