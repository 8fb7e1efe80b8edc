/*
 * Lays out a dialog with a JPanelImg and an empty label at fixed pixel positions in the centre,
 * and an empty panel along the bottom; getEstadoFinal returns false whatever happens in the
 * dialog.
 */
package com.cylalio.configurator.frames.subframes;

import com.cylalio.configurator.frames.modelos.JPanelImg;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class NewGrd3 extends JDialog
{
	

	public NewGrd3() {


		getContentPane().setLayout(new BorderLayout(0, 0));
		
		JPanel panelCentral = new JPanel();
		getContentPane().add(panelCentral, BorderLayout.CENTER);
		// With no layout manager, the setBounds calls below are what place each child; without
		// them the children get zero size.
		panelCentral.setLayout(null);
		
		JPanelImg panelGrd = new JPanelImg();
		panelGrd.setBounds(24, 54, 177, 163);
		panelCentral.add(panelGrd);
		
		JLabel label = new JLabel("");
		label.setBounds(229, 65, 429, 207);
		panelCentral.add(label);
		
		JPanel panelBotones = new JPanel();
		getContentPane().add(panelBotones, BorderLayout.SOUTH);
	}
	public boolean getEstadoFinal() {
		return false;
	}

}
