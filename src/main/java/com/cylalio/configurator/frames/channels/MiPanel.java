/*
 * Paints a panel with a preferred size of 134 by 45, drawing the fond.jpg image at its top-left
 * corner with three horizontal lines over it, and places one label at (40, 6) through an XYLayout.
 */
package com.cylalio.configurator.frames.channels;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.imagenes.Imagenes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MiPanel extends JPanel {
    /**
     * The image is loaded once per instance and drawn at its own size, so any area it does not
     * cover shows the background colour set in jbInit.
     */
    Image imagen = new ImageIcon(Imagenes.class.getResource("fond.jpg")).getImage();
    
	public MiPanel() {
		 try  
		 {  
		    jbInit();  
		 }  
		 catch(Exception ex)  
		 {  
		    ex.printStackTrace();  
		 }  

	}
	
	@Override
	protected void paintComponent(Graphics g) {  
	   // Paints the background and image, then three lines. At the preferred height of 45, the
	   // white line is at y=22 and the gray lines are at y=43 and y=42.
	   super.paintComponent(g);
	   g.drawImage(imagen, 0, 0, this);
	   g.setColor(Color.WHITE);
	   g.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2);
	   g.setColor(new Color(212, 208, 200));
	   g.drawLine(0, getHeight() - 2, getWidth(), getHeight() - 2);
	   g.drawLine(0, getHeight() - 3, getWidth(), getHeight() - 3);
	}

XYLayout xYLayout1 = new XYLayout();
JLabel jLabel1 = new JLabel();

	private void jbInit() throws Exception {
	  this.setBackground(SystemColor.inactiveCaptionBorder);
	  this.setPreferredSize(new Dimension(134, 45));
	  this.setLayout(xYLayout1);
	  jLabel1.setText("jLabel1");
	  this.add(jLabel1, new XYConstraints(40, 6, -1, -1));
	}


}
