/*
 * Panel that paints the main background image stretched over its whole area, switching to a
 * grayscale copy when disabled. The gray copy is built once in the constructor from an ARGB
 * buffered version of the image, so each paint only chooses between the two images.
 */
package com.cylalio.configurator.frames.modelos;

import com.cylalio.configurator.imagenes.Imagenes;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JPanelPpal extends JPanel {
	
	Image imagen = new ImageIcon(Imagenes.class.getResource("fond.jpg")).getImage();

	BufferedImage Imagen_Grises;// para la imagen en gris
	public JPanelPpal() {
		try {
			jbInit();
			BufferedImage Imagen_Brf = toBufferedImage(imagen);
			// If either step throws, only the stack trace is printed, and Imagen_Grises stays
			// null.
			Imagen_Grises = convertToGrayscale(Imagen_Brf);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	@Override
	protected void paintComponent(Graphics g){
		
		g.setColor(this.getBackground());
		if(this.isEnabled()){
			// Ignores the image's aspect ratio and fills the current width and height.
			g.drawImage(imagen, 0, 0,this.getWidth(), this.getHeight(), null);
		} else{
			g.drawImage(Imagen_Grises, 0, 0,this.getWidth(), this.getHeight(), null);
		}
		
	}
	private void jbInit() throws Exception {
		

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

			// With a null destination, filter allocates a fresh gray image and leaves the source
			// unchanged.
			ColorConvertOp op = new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null);
			BufferedImage imagenGris = op.filter(source, null);
			return imagenGris;
		}
}
