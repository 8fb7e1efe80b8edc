package com.cylalio.configurator.frames.wifi_esp;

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

/**
 * Clase que representa un item de la lista de redes en el proceso de configuración de un módulo WIFI de Espressif.
 */
public class ItemRed extends JPanel 
{
	private String red;
	private SecurityWifi encrip;
	private int senial;
	private RedSeleccionada rs;
	private int indice;

	JLabel lblSenial = new JLabel("");
	private ImageIcon sig1 = new ImageIcon (Imagenes.class.getResource ("sig1.png"));
	private ImageIcon sig2 = new ImageIcon (Imagenes.class.getResource ("sig2.png"));
	private ImageIcon sig3 = new ImageIcon (Imagenes.class.getResource ("sig3.png"));
	private ImageIcon sig4 = new ImageIcon (Imagenes.class.getResource ("sig4.png"));
	private ImageIcon sig5 = new ImageIcon (Imagenes.class.getResource ("sig5.png"));
	private ImageIcon candado = new ImageIcon (Imagenes.class.getResource ("candado.png"));
	
	/**
	 * Construye un cuadro que contendrá un item.
	 * 
	 * @param red Nombre de la red (SSID)
	 * @param encrip Tipo de encriptación.
	 * @param senial Porcentaje de señal
	 * @param mac MAC.
	 */
	public ItemRed (String red, SecurityWifi encrip, int senial, String mac)
	{
		//Asociamos el listener
		this.addMouseListener (new ThisMouseListener ());
		
		// Height is pinned at 50 in the preferred, minimum and maximum sizes so every row in the
		// list keeps the same height while only the width stretches.
		this.setPreferredSize(new Dimension (250, 50));
		this.setMinimumSize(new Dimension (200, 50));
		this.setMaximumSize(new Dimension (500, 50));				
		this.setBorder(new LineBorder(new Color(0, 0, 0)));
		this.setBackground (Color.WHITE);
		
		this.red = red;
		this.encrip = encrip;
		this.senial = senial;
		
		// With no layout manager, each label is placed by the fixed bounds set below.
		this.setLayout (null);

		//Agregamos el label para el nombre de la red
		JLabel lblSsid = new JLabel(red);
		lblSsid.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblSsid.setBounds(8, 8, 178, 14);
		this.add(lblSsid);
		
		lblSenial.setBounds(211, 9, 32, 32);
		this.add (lblSenial);
		
		//Determinamos a qué icono corresponde cierta señal y lo mostramos.
		ImageIcon signal = null;
		// The five bands are >60, 35–60, 31–34, 21–30 and ≤20. For example, 45 shows sig4 and any
		// value of 20 or less, negative included, shows sig1.
		if ( senial > 60 )
			signal = sig5;
		else if ( senial > 34 )
			signal = sig4;
		else if ( senial > 30 )
			signal = sig3;
		else if ( senial > 20 )
			signal = sig2;
		else 
			signal = sig1;
		
		lblSenial.setIcon(signal);
		
		//Mac
		JLabel lblMac = new JLabel(mac);
		lblMac.setBounds(10, 25, 105, 14);				
		this.add(lblMac);
		
		//Encriptación
		JLabel lblEnc = new JLabel();		
		lblEnc.setBounds(120, 25, 80, 14);
		this.add(lblEnc);
		
		// An open network gets no padlock and no text in this label.
		if ( encrip != SecurityWifi.DEACTIVATE )
		{
			lblEnc.setIcon(candado);
			// The label text is the enum constant's toString().
			lblEnc.setText(encrip + "");
		}
		
		lblEnc.setFont(new Font("Tahoma", Font.PLAIN, 9));
		
	}
	
	/**
	 * Asocia al listener de la clase a la variable de instancia rs.
	 * 
	 * @param rs Listener 
	 */
	public void addListener (RedSeleccionada rs, int indice)
	{
		// The index is passed back unchanged on selection, so it must match the item's position in
		// the caller's list.
		this.rs = rs;
		this.indice = indice;
	}
	
	/**
	 * Listener que es asociado al evento de apretar el cuadro.
	 */
	private class ThisMouseListener extends MouseAdapter
	{
		@Override
		public void mousePressed(MouseEvent e) 
		{
			// The action fires on the second press of a double click. Single clicks do nothing.
			if ( e.getClickCount() == 2 )
			{
				// Presses before addListener is called are ignored.
				if ( rs != null )
					rs.informeSeleccion (indice);
			}
		}
	}
}
