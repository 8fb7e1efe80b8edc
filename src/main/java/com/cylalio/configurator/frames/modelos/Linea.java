/*
 * Horizontal strip that draws a stretched line image 10 pixels in from the left edge, in grayscale
 * when disabled. Unlike the background panels, the gray image is rebuilt on every disabled paint
 * instead of being cached. Header places it between spacer panels and switches it through
 * setEnabled.
 */
package com.cylalio.configurator.frames.modelos;

import com.cylalio.configurator.imagenes.Imagenes;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class Linea extends JPanel {
	
	Image imagen = new ImageIcon(Imagenes.class.getResource("linea.jpg")).getImage();
	FlowLayout flowLayout1 = new FlowLayout();

	public Linea() {
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	@Override
	protected void paintComponent(Graphics g){
		g.setColor(this.getBackground());
		if(this.isEnabled()){
			// Subtracting 10 from the width makes the image end at the right edge: at width 200 it
			// spans x from 10 to 200.
			g.drawImage(imagen, 10, 0,this.getWidth() - 10, this.getHeight(), null);
		} else{
			BufferedImage Imagen_Brf = toBufferedImage(imagen);
			BufferedImage Imagen_Grises = convertToGrayscale(Imagen_Brf);
			g.drawImage(Imagen_Grises, 10, 0,this.getWidth() - 10, this.getHeight(), null);
		}
		
	}
	private void jbInit() throws Exception {
		this.setLayout(flowLayout1);
		

	}

	
	   private static BufferedImage toBufferedImage(Image image) {
	        if (image instanceof BufferedImage) {
	            return (BufferedImage)image;
	        }
	    
	        // This code ensures that all the pixels in the image are loaded
	        image = new ImageIcon(image).getImage();
	    
	        BufferedImage bufferedImage = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
	        
	        // Copy image to buffered image
	        Graphics g = bufferedImage.createGraphics();
	        
	        // Paint the image onto the buffered image
	        g.drawImage(image, 0, 0, null);
	        g.dispose();
	    
	        return bufferedImage;
	    }
	   
	   
	   private static BufferedImage convertToGrayscale(BufferedImage source) {

			// A null destination makes filter allocate a new image, leaving the cached color image
			// untouched.
			ColorConvertOp op = new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null);
			BufferedImage imagenGris = op.filter(source, null);
			return imagenGris;
		}
}
