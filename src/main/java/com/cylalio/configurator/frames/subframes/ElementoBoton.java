package com.cylalio.configurator.frames.subframes;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shows a bold centred title, the given icon resized to 150 by 100 pixels and a Create button,
 * stacked in one column inside a centred flow layout.
 */
public class ElementoBoton extends JPanel {
	/**
	 * @wbp.parser.constructor
	 */
	public ElementoBoton(String titulo, ImageIcon ico) {

		// ico must not be null, since its image is read directly.
		Image originalImage = ico.getImage();
		// Both sizes are fixed, so the aspect ratio is not kept: a 300 by 300 image becomes 150 by
		// 100.
		Image scaledImage = originalImage.getScaledInstance(150, 100, Image.SCALE_SMOOTH);

		this.setLayout(new FlowLayout(FlowLayout.CENTER, 5,5));
		JPanel panelElemento = new JPanel();

		FlowLayout fl_panelElemento;
		// Declared as FlowLayout so setAlignment can be called on it.
		fl_panelElemento = new VerticalFlowLayout();
		panelElemento.setLayout(fl_panelElemento);
		fl_panelElemento.setAlignment(FlowLayout.LEADING);

		JLabel lblTitulo = new JLabel(titulo);
		lblTitulo.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
		lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
		panelElemento.add(lblTitulo);

		ImageIcon scaledIcon = new ImageIcon(scaledImage);

		JLabel lblElemento = new JLabel("");
		lblElemento.setIcon(scaledIcon);
		panelElemento.add(lblElemento);

		JButton btnElemento = new JButton("Create");
		panelElemento.add(btnElemento);

		// A click leaves keyboard focus where it was.
		btnElemento.setFocusable(false);
		add(panelElemento);
	}

}
