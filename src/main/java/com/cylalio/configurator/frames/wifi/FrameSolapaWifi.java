/*
 * A tab panel that shows the stored WiFi settings from SingletonConfiguracion as bold-labelled
 * HTML lines. Its button opens the modal FrameConfigWifi dialog and refreshes the lines once the
 * dialog closes. The button is enabled only while a connection is reported through
 * informarConexion and no monitoring through informarMonitoreo. Components are placed at fixed
 * coordinates with XYLayout.
 */
package com.cylalio.configurator.frames.wifi;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.frames.modelos.Header;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FrameSolapaWifi extends JPanel {
	public FrameSolapaWifi(Configurator parent) {
		try {
			this.parent = parent;
			// Runs after every field initializer, including those written below the constructor,
			// because Java runs instance initializers before the constructor body. An exception is
			// only printed, which can leave the panel partly built.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private JTextField textField;
	private JTextField textField_1;

	private JButton boton = new JButton();

	private void jbInit() throws Exception {
		this.setBackground(Color.white);
		this.setOpaque(false);
		this.setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout1);
		jPanel1.setOpaque(false);
		jPanel1.setPreferredSize(new Dimension(500, 43));

		jLabel2.setFont(new Font("Tahoma", 0, 13));
		jLabel3.setFont(new Font("Tahoma", 0, 13));
		jLabel4.setFont(new Font("Tahoma", 0, 13));
		jLabel5.setFont(new Font("Tahoma", 0, 13));
		jLabel6.setFont(new Font("Tahoma", 0, 13));
		jLabel7.setFont(new Font("Tahoma", 0, 13));
		jLabel8.setFont(new Font("Tahoma", 0, 13));
		jLabel9.setFont(new Font("Tahoma", 0, 13));

		// The labels sit at x 65 in rows 30 pixels apart, from y 0 to y 120.
		jPanel1.add(jLabel2, new XYConstraints(65, 0, -1, -1));
		jPanel1.add(jLabel7, new XYConstraints(65, 30, -1, -1));
		jPanel1.add(jLabel4, new XYConstraints(65, 60, -1, -1));
		jPanel1.add(jLabel5, new XYConstraints(65, 90, -1, -1));
		jPanel1.add(jLabel6, new XYConstraints(65, 120, -1, -1));
		
		boton.addActionListener(new BotonActionListener());
		boton.setText("Wi-Fi Configuration");
		// Starts disabled, and only informarConexion or informarMonitoreo enable it.
		boton.setEnabled(false);
		jPanel1.add(boton, new XYConstraints(65, 170,150,30));
		// The power checkbox appears only for low-power models; if the model lookup throws, the
		// exception is ignored and the checkbox is left out.
		try {
			if(SingletonConfiguracion.getInstancia().getModelo().getLowPower()){
				jPanel1.add(jCheckBoxEncender, new XYConstraints(61, 180,-1,-1));
			}else{
				jPanel1.remove(jCheckBoxEncender);
			}
		}catch (Exception e){
			
		}
		this.add(jPanel1, java.awt.BorderLayout.WEST);
		this.add(header, java.awt.BorderLayout.NORTH);
		// Fills the labels from the stored configuration when the panel is built.
		actualizar();
	}

	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	XYLayout xYLayout2 = new XYLayout();
	Header header = new Header("Description of WIFI");
	Configurator parent;

	JCheckBox jCheckBoxEncender = new JCheckBox();
	
	private class BotonActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			FrameConfigWifi fg = new FrameConfigWifi(parent.getComunicacion());

			// Centers the dialog using its constructor size of 615 by 403; on a 1920 by 1080
			// screen that gives x 652 and y 338, and pack then resizes it from that corner.
			Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
			fg.setLocation((frmSize.width - fg.getWidth()) / 2,
					(frmSize.height - fg.getHeight()) / 2);
			fg.setModal(true);
			fg.pack();
			
			// The dialog is modal, so this call blocks until it closes, and actualizar then shows
			// whatever the dialog changed.
			fg.setVisible(true);
			actualizar();
		}
	}
	/**
	 * The two flags last reported to informarConexion and informarMonitoreo; together they decide
	 * whether the button is enabled.
	 */
	boolean conexion =false;
	boolean monitoreo=false;
	public void informarConexion(boolean state){
		conexion=state;
		// Enabled only when connected and not monitoring, so true and false give an enabled button
		// and any other pair disables it.
		boton.setEnabled(!monitoreo && conexion);
	}

	public void informarMonitoreo(boolean state) {
		monitoreo=state;
		boton.setEnabled(!monitoreo && conexion);
	}
	
	/**
	 * Returns true without reading or saving anything.
	 */
	public boolean aplicar(){

		return true;
	}
	
	/**
	 * Rebuilds the five labels from the network currently held by SingletonConfiguracion, each as
	 * a bold field name followed by its value.
	 */
	public void actualizar(){
		this.jLabel2.setText( "<HTML><B>Ssid:</B> "+ SingletonConfiguracion.getInstancia().getRedWifi().getSsid() +"</HTML>");
		jLabel7.setText("<HTML><B>Security:</B> "+ SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad()+"</HTML>");
		jLabel4.setText("<HTML><B>Channel:</B> "+SingletonConfiguracion.getInstancia().getRedWifi().getCanal()+"</HTML>");
		jLabel5.setText("<HTML><B>Band:</B> "+ SingletonConfiguracion.getInstancia().getRedWifi().getBanda()+"</HTML>");
		jLabel6.setText("<HTML><B>Power:</B> "+ SingletonConfiguracion.getInstancia().getRedWifi().getPotencia()+"</HTML>");
	}
	
	
}
