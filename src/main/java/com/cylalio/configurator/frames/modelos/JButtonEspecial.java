/*
 * Button painted as a white rounded background with centered black text.
 */
package com.cylalio.configurator.frames.modelos;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;

public class JButtonEspecial extends JButton {
	
	public JButtonEspecial() {
		super();
	}
	
	@Override
	protected void paintComponent(Graphics g){
		g.setColor(Color.WHITE);
		// Adding 20 to the width pushes the right rounded corners outside the bounds, so only the
		// left corners look rounded. super is not called, so no border or icon is drawn.
		g.fillRoundRect(0, 0, this.getWidth()+20, this.getHeight(), 10, 10);
		g.setColor(Color.BLACK);
		int widthFont = this.getFontMetrics(this.getFont()).stringWidth(this.getText());
		int heigthFont = this.getFontMetrics(this.getFont()).getHeight();
		// Centering example: width 100 and text width 40 give x=30; height 30 and font height 16
		// give baseline y=23.
		g.drawString(this.getText(), (this.getSize().width-widthFont)/2, (this.getSize().height+heigthFont)/2);
	}
	
}
