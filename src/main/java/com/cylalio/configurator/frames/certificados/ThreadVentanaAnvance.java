/*
 * Shows a progress window centred over a parent dialog on its own thread: run makes it modal and
 * visible, setAvance forwards progress, cerrarVentana disposes it, and an action from the window
 * sets a cancel flag read through getCancel.
 */
package com.cylalio.configurator.frames.certificados;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class ThreadVentanaAnvance implements Runnable,ActionListener
{
	private FrameAvanceCert		fav=null;
	private JDialog				jd;
	private boolean				cancel=false;
	
	public ThreadVentanaAnvance(JDialog jd)
	{
		fav=new FrameAvanceCert();
		fav.addListener(this);
		this.jd=jd;
	}

	public void run()
	{
		System.out.println("Aparece la ventana");
		
		Dimension FrameSize=fav.getPreferredSize();
		Dimension frmSize=jd.getSize();
		Point loc = jd.getLocation();

		// E.g. parent 600x400 at (100,50) and window 200x100 gives (300,200), using the preferred
		// size before pack.
		fav.setLocation((frmSize.width - FrameSize.width) / 2 + loc.x, (frmSize.height - FrameSize.height) / 2 + loc.y);
		fav.setModal(true);
		fav.pack();
		fav.setVisible(true);
		
		System.out.println("Fin de la ventana");		
	}
	
	public void cerrarVentana()
	{
		fav.dispose();		
	}
	
	public void setAvance(int avance)
	{
		fav.setAvance(avance);
	}
	
	public boolean getCancel()
	{
		return cancel;
	}

	public void actionPerformed(ActionEvent e)
	{
		cancel=true;		
	}
}
