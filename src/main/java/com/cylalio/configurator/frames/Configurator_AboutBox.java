/*
 * Builds a resizable-off dialog with two parts: the logo above the owner's title in a 2-row grid
 * with a 10-pixel empty border, and an OK button in a flow panel along the bottom. The dialog
 * registers itself as the button's listener and disposes itself when the button fires.
 */
package com.cylalio.configurator.frames;

import com.cylalio.configurator.imagenes.Imagenes;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Help > About. Shows the logo and the main window's title (name and version); OK closes it.
 */
public class Configurator_AboutBox extends JDialog implements ActionListener {

	/**
	 * Field initializers run right after super(parent), so the components declared further down
	 * already exist when jbInit runs; an exception there is only printed and leaves the dialog
	 * partly built.
	 */
	public Configurator_AboutBox(Frame parent) {
		super(parent);
		try {
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setTitle("About");
		this.setResizable(false);
		imageLabel.setIcon(new ImageIcon(Imagenes.class.getResource("cylalio-logo.png")));
		// The title is copied once at build time, so a later change to the owner's title is not
		// shown; the cast holds because the constructor only accepts a Frame.
		label1.setText(getOwner() == null ? "" : ((Frame) getOwner()).getTitle());
		insetsPanel1.setLayout(flowLayout1);
		insetsPanel2.setLayout(gridLayout1);
		insetsPanel2.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		button1.setText("OK");
		button1.addActionListener(this);
		panel1.setLayout(borderLayout1);
		insetsPanel2.add(imageLabel);
		insetsPanel2.add(label1);
		insetsPanel1.add(button1);
		panel1.add(insetsPanel2, BorderLayout.CENTER);
		panel1.add(insetsPanel1, BorderLayout.SOUTH);
		this.getContentPane().add(panel1, null);
	}

	JPanel panel1 = new JPanel();
	JPanel insetsPanel1 = new JPanel();
	JPanel insetsPanel2 = new JPanel();
	JButton button1 = new JButton();
	JLabel imageLabel = new JLabel();
	JLabel label1 = new JLabel();
	BorderLayout borderLayout1 = new BorderLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	GridLayout gridLayout1 = new GridLayout(2, 1);

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only button1 has this dialog as its listener, and the source check keeps dispose tied to
		// that button.
		if (e.getSource() == button1) {
			dispose();
		}
	}
}
