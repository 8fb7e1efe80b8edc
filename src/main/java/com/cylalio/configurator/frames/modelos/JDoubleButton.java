/*
 * Split button made of a main button carrying the text and main action, and a narrow toggle arrow
 * with its own listener. setPreferredSize sizes both so that together they fill the given size.
 * The arrow is enabled only while the main button is enabled and setEnabledFlecha has allowed it.
 * Disabling the panel also deselects the toggle.
 */
package com.cylalio.configurator.frames.modelos;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.imagenes.Imagenes;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class JDoubleButton extends JPanel {
	ImageIcon flechaAbajo = new ImageIcon(Imagenes.class.getResource("triangulo.png"));

	public JDoubleButton() {
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		jButton1.setOpaque(false);
		jButton1.setText("jButton1");
		jButton1.setFocusable(false);
		jButton2.setOpaque(false);
		jButton2.setFocusable(false);
		this.setLayout(xYLayout1);
		this.setOpaque(false);
		xYLayout1.setWidth(193);
		xYLayout1.setHeight(96);
		// These positions hold only until setPreferredSize replaces them.
		this.add(jButton2, new XYConstraints(113, 0, -1, -1));
		this.add(jButton1, new XYConstraints(0, 0, -1, -1));

		jButton2.setIcon(flechaAbajo);

	}


	
	
	JButton jButton1 = new JButton();
	JToggleButton jButton2 = new JToggleButton();
	XYLayout xYLayout1 = new XYLayout();
	
	
	public void setText(String texto){
		jButton1.setText(texto);
		
	}
	
	public void addActionListenerBotonPrincipal(ActionListener l){
		jButton1.addActionListener(l);
		
	}
	public void addActionListenerBotonSec(ActionListener l){
		jButton2.addActionListener(l);
		
	}
	
	public void setPreferredSize(Dimension val){
		int x = val.width;
		int y = val.height;
		super.setPreferredSize(val);
		// Adding a component that is already present moves it with the new constraints. Example
		// width 100: the main button spans 0-85 and the arrow 82-100, so they overlap by 3 pixels.
		this.add(jButton1, new XYConstraints(0, 0, x-15,y));
		this.add(jButton2, new XYConstraints(x-18, 0,  18,y));
		this.repaint();
		
	}
	/**
	 * Last value passed to setEnabledFlecha; it starts false, so the arrow stays disabled until
	 * that call.
	 */
	boolean estado = false;
	public void setEnabled(boolean enabled){
		jButton1.setEnabled(enabled);
		jButton2.setEnabled(enabled && estado);
		if(!enabled){
			jButton2.setSelected(false);
		}
	}
	
	public void setEnabledFlecha(boolean enabled){
		estado = enabled;
		jButton2.setEnabled(estado && jButton1.isEnabled());
		
	}
}
