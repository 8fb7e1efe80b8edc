/*
 * Panel that paints normally and then draws a black diagonal over its contents, running from the
 * bottom-left corner to the top-right corner.
 */
package com.cylalio.configurator.frames.sms.componentes;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class PanelGrafico extends JPanel {

    public void graficar(Graphics g) {
        int width = this.getWidth();
        int height = this.getHeight();
        g.setColor(Color.black);
		g.drawLine(0,height+0, width,height-height);
		this.setBackground(Color.WHITE);
    }

	public void paint(Graphics g) {
		super.paint(g);
		graficar(g);
   }
}
