/*
 * Panel painted as a rounded rectangle in its background color, with three 10x10 fills squaring
 * the top-right, bottom-left and bottom-right corners so only the top-left stays rounded. It marks
 * itself non-opaque before calling super.paintComponent so the superclass does not fill the whole
 * rectangle over the shape.
 */
package com.cylalio.configurator.frames.modelos;

import com.cylalio.configurator.imagenes.Imagenes;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class PanelSec extends JPanel {

	Image imagen = new ImageIcon(Imagenes.class.getResource("fond.jpg")).getImage();

	static final int CIRCUNFERENCIA = 10;

	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		super.setOpaque(false);
		g.setColor(getBackground());
		g.fillRoundRect(0, 0, getWidth(), getHeight(), CIRCUNFERENCIA, CIRCUNFERENCIA);
		g.fillRect(getWidth() - 10, 0, 10, 10);
		g.fillRect(0, getHeight() - 10, 10, 10);
		g.fillRect(getWidth() - 10, getHeight() - 10, 10, 10);

		super.paintComponent(g);
	}
}
