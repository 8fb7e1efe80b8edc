/*
 * Swing row for one scanned WiFi network. It shows the network name, the MAC, a lock icon with the
 * security type when encryption is on, and one of five signal icons chosen by thresholds. A double
 * press on the row reports the index given through addListener to the registered RedSeleccionada.
 * Until addListener is called, presses do nothing.
 */
package com.cylalio.configurator.frames.wifi;

import com.cylalio.configurator.imagenes.Imagenes;
import com.cylalio.configurator.intermedio.componentes.enums.SecurityWifi;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class ItemRed extends JPanel {
	private String red;
	private SecurityWifi encrip;
	private int senial;
	private RedSeleccionada rs;
	private int indice;
	
	JLabel lblSenial = new JLabel("");
	
	private ImageIcon sig1 = new ImageIcon(Imagenes.class.getResource("sig1.png"));
	private ImageIcon sig2 = new ImageIcon(Imagenes.class.getResource("sig2.png"));
	private ImageIcon sig3 = new ImageIcon(Imagenes.class.getResource("sig3.png"));
	private ImageIcon sig4 = new ImageIcon(Imagenes.class.getResource("sig4.png"));
	private ImageIcon sig5 = new ImageIcon(Imagenes.class.getResource("sig5.png"));
	private ImageIcon candado = new ImageIcon(Imagenes.class.getResource("candado.png"));
	
	/**
	 * Create the panel.
	 */
	public ItemRed(String red, SecurityWifi encrip, int senial, String mac) {
		addMouseListener(new ThisMouseListener());
		setPreferredSize(new Dimension(250, 50));
		setMinimumSize(new Dimension(200, 50));
		setMaximumSize(new Dimension(500, 50));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setBackground(Color.WHITE);
			
		this.red=red;
		this.encrip=encrip;
		this.senial=senial;
		// With a null layout, every child keeps the fixed bounds set below, all placed inside the
		// 50-pixel-high row.
		setLayout(null);
		
		JLabel lblSsid = new JLabel(red);
		lblSsid.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblSsid.setBounds(8, 8, 178, 14);
		add(lblSsid);
		
		lblSenial.setBounds(211, 9, 32, 32);
		add(lblSenial);
		ImageIcon signal=null;
		
		// Strength buckets: above 60 gives sig5, 35–60 sig4, 31–34 sig3, 21–30 sig2, and 20 or
		// less (negatives included) sig1. For example, 33 fails >60 and >34 but passes >30, so it
		// gets sig3.
		if(senial>60)
			signal=sig5;
		else if(senial>34)
			signal=sig4;
		else if(senial>30)
			signal=sig3;
		else if(senial>20)
			signal=sig2;
		else
			signal=sig1;
		
		lblSenial.setIcon(signal);
		
		JLabel lblMac = new JLabel(mac);
		lblMac.setBounds(10, 25, 105, 14);
		add(lblMac);
		
		JLabel lblEnc = new JLabel();
		lblEnc.setBounds(120, 25, 80, 14);
		add(lblEnc);
		// The lock and the security text (the enum's toString) appear only for encrypted networks.
		// An open network leaves this label empty.
		if(encrip!=SecurityWifi.DEACTIVATE) {
			lblEnc.setIcon(candado);
			lblEnc.setText(encrip+"");
		}
		lblEnc.setFont(new Font("Tahoma", Font.PLAIN, 9));
		
	}

	
 
	public void addListener(RedSeleccionada rs, int indice) {
		this.rs=rs;
		this.indice=indice;
	}
	
	private class ThisMouseListener extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			// The check runs on press, so it fires on the second press of a double click. A third
			// rapid press has count 3 and is ignored.
			if(e.getClickCount()==2) {
				if(rs != null) 
					rs.informeSeleccion(indice);				
			}
		}
	}
		
}
