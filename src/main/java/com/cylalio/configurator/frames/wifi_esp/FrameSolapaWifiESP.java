/*
 * Tab that shows the stored WiFi settings (SSID, security, channel, band, power) from
 * SingletonConfiguracion. It also has a button that opens the modal FrameConfigWifi dialog. The
 * button is enabled only while the device is connected and not being monitored, as reported
 * through informarConexion and informarMonitoreo. The labels are filled at build time and again
 * after the dialog closes.
 */
package com.cylalio.configurator.frames.wifi_esp;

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

public class FrameSolapaWifiESP extends JPanel {

	private JTextField textField;
	private JTextField textField_1;
	private JButton boton = new JButton();

	/**
	 * Any exception during setup is printed and the panel is left as far as it got. parent is
	 * stored before jbInit because the button listener reads it later.
	 */
	public FrameSolapaWifiESP(Configurator parent) {
		super();
		try {
			this.parent=parent;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	private void jbInit() throws Exception {
		this.setBackground(Color.white);
		this.setOpaque(false);
		this.setLayout(this.borderLayout1);
		this.jPanel1.setLayout(this.xYLayout1);
		this.jPanel1.setOpaque(false);
		
		this.jPanel1.setPreferredSize(new Dimension(500, 43));
		
		this.jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
		this.jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
		this.jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
		this.jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
		this.jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
		this.jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
		this.jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
		this.jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
		
		this.jPanel1.add(this.jLabel2, new XYConstraints(65, 0, -1, -1));
		this.jPanel1.add(this.jLabel7, new XYConstraints(65, 30, -1, -1));
		this.jPanel1.add(this.jLabel4, new XYConstraints(65, 60, -1, -1));
		this.jPanel1.add(this.jLabel5, new XYConstraints(65, 90, -1, -1));
		this.jPanel1.add(this.jLabel6, new XYConstraints(65, 120, -1, -1));
		
		this.boton.addActionListener(new BotonActionListener());
		this.boton.setText("Wi-Fi Configuration");
		this.boton.setEnabled(false);
		this.jPanel1.add(this.boton, new XYConstraints(65, 170, 150, 30));
	
		// The power checkbox is added only for low-power models. If there is no model or the
		// lookup throws, the checkbox is left out.
		try {
			if (SingletonConfiguracion.getInstancia().getModelo().getLowPower() == true) {
				jPanel1.add(this.jCheckBoxEncender, new XYConstraints(61, 180, -1, -1));
			} else {
				jPanel1.remove(this.jCheckBoxEncender);
			}
		} catch (Exception e) {
			
		} 
		
		this.add(jPanel1, BorderLayout.WEST);
		
		this.add(this.header, BorderLayout.NORTH);
		
		this.actualizar();
		
	}

	/**
	 * These field initializers run before the constructor body, so jbInit can use them even though
	 * they are declared below it.
	 */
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
	boolean conexion = false;
	boolean monitoreo = false;
	
	/**
	 * The button needs conexion true and monitoreo false. For example, connected while monitoring
	 * gives true && false, so the button is disabled.
	 */
	public void informarConexion(boolean state){
		conexion = state;
		boton.setEnabled((!monitoreo && conexion));
	}
	
	public void informarMonitoreo(boolean state){
		monitoreo = state;
		boton.setEnabled((!monitoreo && conexion));
	}
	
	/**
	 * Always reports success, because this tab has nothing of its own to write.
	 */
	public boolean aplicar() {
		return true;
	}
	
	/**
	 * The values are read from the singleton on every call, so the labels show whatever the dialog
	 * last stored. The HTML markup makes each caption bold.
	 */
	public void actualizar() {
		
		jLabel2.setText("<HTML><B>Ssid:</B> " + SingletonConfiguracion.getInstancia().getRedWifi().getSsid() + "</HTML>");
		jLabel7.setText("<HTML><B>Security:</B> " + SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad() + "</HTML>");
		jLabel4.setText("<HTML><B>Channel:</B> " + SingletonConfiguracion.getInstancia().getRedWifi().getCanal() + "</HTML>");
		jLabel5.setText("<HTML><B>Band:</B> " + SingletonConfiguracion.getInstancia().getRedWifi().getBanda() + "</HTML>");
		jLabel6.setText("<HTML><B>Power:</B> " + SingletonConfiguracion.getInstancia().getRedWifi().getPotencia() + "</HTML>");
		
	}
	
	private class BotonActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// The dialog is centred with its current 615x403 size. On a 1920x1080 screen that
			// gives ((1920−615)/2, (1080−403)/2) = (652, 338). Because the dialog is modal,
			// setVisible blocks until it closes, so actualizar then refreshes the labels with the
			// new settings.
			FrameConfigWifi fg = new FrameConfigWifi(parent.getComunicacion());
			
			Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
			int w=fg.getWidth();
			int h=fg.getHeight();
			fg.setLocation((frmSize.width-w)/2, (frmSize.height-h)/2);
			fg.setModal(true);
			fg.pack();
			fg.setVisible(true);
			
			actualizar();
			
		}
		
	}

}
