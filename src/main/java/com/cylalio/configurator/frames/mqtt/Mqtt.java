/*
 * Swing panel for editing the MQTT connection settings kept in SingletonConfiguracion. actualizar
 * copies the shared MqttCnx, MWconnection and Wi-Fi option into the fields. Each user edit sets
 * the change flag and notifies the registered ListenerApply objects. aplicar validates the fields
 * and writes them back into the singleton. While actualizar runs, flag_actualizo keeps the field
 * updates it makes from notifying listeners. informarConexion and informarMonitoreo let the owning
 * frame lock parts of the form, and the certificate button calls back into the Configurator held
 * in parent.
 */
package com.cylalio.configurator.frames.mqtt;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.Configurator;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.frames.subframes.Onclock;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.MqttCnx;
import com.cylalio.configurator.intermedio.componentes.enums.CnxOptWifi;
import com.cylalio.configurator.intermedio.componentes.enums.EncrypMQTT;
import com.cylalio.configurator.utiles.ComparaVersion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class Mqtt extends JPanel{

	/**
	 * Last connection state passed to informarConexion.
	 */
	boolean estadoConexion = false;
	/**
	 * While true, actualizar and informarMonitoreo keep the editable fields disabled whatever the
	 * Enabled checkbox says.
	 */
	boolean estadoMonitoreo = false;
	Vector<ListenerApply> listenerApply = new Vector<>();
	/**
	 * Set by every edit handler and cleared by actualizar, anularCambios and a successful aplicar;
	 * aplicar only validates and stores when it is true.
	 */
	boolean change = false;
	/**
	 * Always gets a listener and follows setEnabled, but jbInit only adds it to the panel when the
	 * model reports low power.
	 */
	Onclock clock = new Onclock();
	Configurator parent = null;
	
	public void addListenerApply(ListenerApply listener)
	{
		listenerApply.add(listener);
	}
	/**
	 * Calls cambioAplicado on each listener in registration order. It runs both for live edits and
	 * once more after aplicar has written the values.
	 */
	private void enviarAvisoApply()
	{
		for ( ListenerApply la: listenerApply )
		{
			la.cambioAplicado();
		}
	}
	/**
	 * jbInit runs before parent is assigned. If jbInit throws, or the frame is not a Configurator,
	 * the exception is printed and parent stays null, which jButtonCert_actionPerformed depends
	 * on.
	 */
	public Mqtt(JFrame parent) {
		try {
			jbInit();
			this.parent = (Configurator)parent;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// Inicializaci√≥n del componente
	private void jbInit() throws Exception {
		this.setBackground(Color.white);
		this.setOpaque(false);
		this.setLayout(borderLayout1);
		jPanel1.setLayout(xYLayout1);
		// Otros ajustes...............................................................
		jCheckBoxEnable.setOpaque(false);
		jCheckBoxEnable.setText("Enabled");
		jCheckBoxEnable.addActionListener(new Connection_jCheckBoxEnable_actionAdapter(this));
		jLabelClientID.setText("Client ID:");
		jLabelPass.setText("Password:");
		jLabelKa.setText("Keep Alive:");
		jLabelKaSec.setText("sec");
		jLabelHost.setText("Host:");
		jLabelPort.setText("Port:");
		jLabelEncrip.setText("Encrypt:");
		jLabelUser.setText("Username");
		jLabelCert.setText("Certificates information");
		jLabelCertCA.setText("CA certificate:");
		jLabelCertClient.setText("Client certificate:");
		jLabelCertKey.setText("Client key:");
		jLabelCertKeyPhrase.setText("PassPhrase key:");		
		try
		{

			// Reading the model can throw, for example before a device model is loaded; in that
			// case the label falls back to the access password text.
			if (SingletonConfiguracion.getInstancia().getModelo().getSms() == true)
				jLabelAccessPass.setText("SMS password:");
			else
				jLabelAccessPass.setText("Access password:");			
		}
		catch(Exception ex)
		{
			jLabelAccessPass.setText("Access password:");
		}

		jButton1.setText("Advanced");
		jButton1.addActionListener(new Connection_jButton1_actionAdapter(this));
		jPanel1.setBackground(Color.white);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jButtonCancel.setPreferredSize(new Dimension(130, 25));
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new Connection_jButtonCancel_actionAdapter(this));
		jLabel7.setPreferredSize(new Dimension(30, 14));
		jTextId.addKeyListener(new Connection_jTextId_keyAdapter(this));
		jTextUser.addKeyListener(new Connection_jTextUser_keyAdapter(this));
		jTextPass.addKeyListener(new Connection_jTextPass_keyAdapter(this));
		jTextKa.addKeyListener(new Connection_jTextKa_keyAdapter(this));
		jTextIp.addKeyListener(new Connection_jTextIp_keyAdapter(this));
		jTextPort.addKeyListener(new Connection_jTextPort_keyAdapter(this));		
		botonCert.addActionListener(new Connection_jButtonCert_actionAdapter(this));
		jTextAccessPass.addKeyListener(new Connection_jTextId_keyAdapter(this));
		jLabel13.setText("Watchdog Timer:");
		jLabel14.setText("min.");
		jTextWtime.addKeyListener(new Connection_jTextWtime_keyAdapter(this));
		clock.setListener(new Connection_Clock_listener(this));
		jPanel4.setLayout(xYLayout2);
		jPanel4.setOpaque(false);
		jPanel4.setPreferredSize(new Dimension(33, 30));
		jLabel11.setFont(new Font("Tahoma", 1, 12));
		jLabel11.setText("Connection Configuration");
		jPanel4.add(jLabel11, new XYConstraints(51, 0, -1, -1));
		this.add(jPanel4, BorderLayout.NORTH);
		this.add(jPanelScroll, BorderLayout.CENTER);
		jPanelScroll.setViewportView(jPanel1);
		jPanelScroll.setBorder(null);
		jPanel1.add(jCheckBoxEnable, new XYConstraints(65, 0, -1, 19));
		jPanel1.add(jLabelPass, new XYConstraints(65, 165, -1, 19));
		jPanel1.add(jLabelKa, new XYConstraints(65, 190, -1, 19));
		jPanel1.add(jLabelKaSec, new XYConstraints(190, 190, -1, 19));
		jPanel1.add(jTextPass, new XYConstraints(155, 165, 240, -1));
		jPanel1.add(jTextKa, new XYConstraints(155, 190, 30, -1));
		jPanel1.add(jTextUser, new XYConstraints(155, 140, 240, -1));
		jPanel1.add(jLabelAccessPass, new XYConstraints(85, 400, -1, 19));
		jPanel1.add(jTextAccessPass, new XYConstraints(175, 400, 80, -1));
		jPanel1.add(jLabelPort, new XYConstraints(65, 65, -1, 19));
		jPanel1.add(jLabelEncrip, new XYConstraints(65, 90, -1, 19));
		jPanel1.add(jLabelUser, new XYConstraints(65, 140, -1, 19));
		jComboEncrip.setOpaque(false);
		jComboEncrip.setBorder(null);
		jPanel1.add(jComboEncrip, new XYConstraints(155, 90, 180, 19));
		jPanel1.add(chBoxSNI, new XYConstraints(350, 90, -1, 19));
		chBoxSNI.setOpaque(false);
		chBoxSNI.setBorder(null);
		chBoxSNI.setText("SNI");
		try
		{
			// SNI is shown only for models that report SNI support; any exception while asking
			// hides it.
			chBoxSNI.setVisible(SingletonConfiguracion.getInstancia().getModelo().getSoporteSNI());			
		}
		catch(Exception ex)
		{
			chBoxSNI.setVisible(false);		
		}		
		chBoxSNI.addActionListener(new Connection_jCheckBoxSNI_actionAdapter(this));
		jPanel1.add(jTextId, new XYConstraints(155, 115, 240, -1));
		jPanel1.add(jTextPort, new XYConstraints(155, 65, 78, -1));
		jPanel1.add(jButton1, new XYConstraints(65, 360, 82, 20));
		jPanel1.add(jLabelClientID, new XYConstraints(65, 115, -1, 19));
		jLabelCert.setFont(new Font("Tahoma", 1, 12));
		jPanel1.add(jLabelCert, new XYConstraints(65, 230, 150, 20));
		jPanel1.add(jLabelCertCA, new XYConstraints(85, 265, 82, 20));
		jPanel1.add(jLabelCertClient, new XYConstraints(85, 290, 82, 20));
		jPanel1.add(jLabelCertKey, new XYConstraints(85, 315, 82, 20));
		jPanel1.add(botonCert, new XYConstraints(225, 230, 100, 20));		
		jPanel1.add(jTextCertCA, new XYConstraints(180, 265, 250, 20));
		jPanel1.add(jTextCertClient, new XYConstraints(180, 290, 250, 20));
		jPanel1.add(jTextCertKey, new XYConstraints(180, 315, 250, 20));
		jTextCertCA.setEditable(false);
		jTextCertClient.setEditable(false);
		jTextCertKey.setEditable(false);
		jTextCertKeyPhrase.setEditable(false);
		// Certificate CRCs and sizes are read once at construction; actualizar does not refresh
		// these read-only fields.
		jTextCertCA.setText("CRC: "+SingletonConfiguracion.getInstancia().getCertiCRC().getCrcCA()+ 
				" - Size: "+SingletonConfiguracion.getInstancia().getCertiCRC().getTamanioCA() + " bytes");
		jTextCertClient.setText("CRC: "+SingletonConfiguracion.getInstancia().getCertiCRC().getCrcClient() 
				+ " - Size: "+SingletonConfiguracion.getInstancia().getCertiCRC().getTamanioClient() + " bytes");
		jTextCertKey.setText("CRC: "+SingletonConfiguracion.getInstancia().getCertiCRC().getCrcKey() 
				+ " - Size: "+SingletonConfiguracion.getInstancia().getCertiCRC().getTamanioKey() + " bytes");
		// The pass phrase is shown as one asterisk per stored character, e.g. a stored length of 5
		// gives "*****"; a length of 0 shows "No pass".
		if(SingletonConfiguracion.getInstancia().getCertiCRC().getTamanioPassKey() != 0)
		{
			String dd = "";
			for(int x = 0; x < SingletonConfiguracion.getInstancia().getCertiCRC().getTamanioPassKey(); x++)
			{
				dd = dd + "*";
			}
			jTextCertKeyPhrase.setText(dd);
		}
		else
			jTextCertKeyPhrase.setText("No pass");	
		// The listeners are attached before the items are added, so selecting the first added item
		// may already run them. At that point the listener vector is still empty, and actualizar
		// later resets change.
		comboWifi.addActionListener(new ComboWifiActionListener());
		jComboEncrip.addActionListener(new ComboEncripActionListener());
		try
		{
			// The Wi-Fi combo is placed only when the model has Wi-Fi and ComparaVersion.comparar
			// accepts the firmware against the "1.0" and "9.9" bounds. Any exception leaves it off
			// the panel.
			if (SingletonConfiguracion.getInstancia().getModelo().getWifi() == true && 
					ComparaVersion.comparar(SingletonConfiguracion.getInstancia().getEquipo().getFirmware(), "1.0", "9.9"))
				jPanel1.add(comboWifi, new XYConstraints(155, 0, 150, 20));			
		}catch (Exception e){}
		for (CnxOptWifi aux : CnxOptWifi.values()){
			comboWifi.addItem(aux);
		}		
		
		for (EncrypMQTT aux : EncrypMQTT.values()){
			jComboEncrip.addItem(aux);
		}
		// Watchdog widgets and the access password start hidden; the Advanced toggle later shows
		// or hides the access password pair.
		jTextWtime.setVisible(false);
		jLabel13.setVisible(false);
		jLabel14.setVisible(false);
		jTextAccessPass.setVisible(false);
		jLabelAccessPass.setVisible(false);
		
		jComboEncrip.getEditor().getEditorComponent().setBackground(Color.YELLOW);
		
		jPanel1.add(jLabelHost, new XYConstraints(65, 40, -1, 19));
		jPanel1.add(jTextIp, new XYConstraints(155, 40, 240, -1));
		try
		{
			if (SingletonConfiguracion.getInstancia().getModelo().getLowPower() == true)
				jPanel1.add(clock, new XYConstraints(435, 0, -1, -1));
		}
		catch(Exception ex) {}

	} // Fin de jbInit

	JLabel jLabelClientID = new JLabel();
	JPanel jPanel1 = new JPanel();
	JScrollPane jPanelScroll = new JScrollPane();
	JComboBox jComboEncrip = new JComboBox();
	JCheckBox chBoxSNI = new JCheckBox();
	BorderLayout borderLayout1 = new BorderLayout();
	XYLayout xYLayout1 = new XYLayout();
	JCheckBox jCheckBoxEnable = new JCheckBox();
	JLabel jLabelKa = new JLabel();
	JLabel jLabelKaSec = new JLabel();
	JLabel jLabelPass = new JLabel();
	JLabel jLabelHost = new JLabel();
	JLabel jLabelPort = new JLabel();
	JLabel jLabelUser = new JLabel();
	JLabel jLabelEncrip = new JLabel();
	JLabel jLabelAccessPass = new JLabel();
	JLabel jLabelCert = new JLabel();
	JLabel jLabelCertCA = new JLabel();
	JLabel jLabelCertClient = new JLabel();
	JLabel jLabelCertKey = new JLabel();
	JLabel jLabelCertKeyPhrase = new JLabel();
	
	JComboBox comboWifi = new JComboBox();
	
	// Textos edit
	JTextField jTextId = new JTextField();
	JPasswordField jTextPass = new JPasswordField();
	JTextField jTextKa = new JTextField();
	JTextField jTextUser = new JTextField();
	JTextField jTextIp = new JTextField();
	JTextField jTextPort = new JTextField();	
	JTextField jTextCertCA = new JTextField();
	JTextField jTextCertClient = new JTextField();
	JTextField jTextCertKey = new JTextField();
	JTextField jTextCertKeyPhrase = new JTextField();
	JButton botonCert = new JButton("Certificates");
	JPasswordField jTextAccessPass = new JPasswordField();
	// Visibilidad de la clave de acceso
	boolean flag = false;
	FlowLayout flowLayout1 = new FlowLayout();
	JButton jButtonCancel = new JButton();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel13 = new JLabel();
	JTextField jTextWtime = new JTextField();
	JLabel jLabel14 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JPanel jPanel4 = new JPanel();
	XYLayout xYLayout2 = new XYLayout();
	JToggleButton jButton1 = new JToggleButton();
	boolean flag_actualizo = false;

	/*
	 * actualizar. Setea los textos con los datos contenidos en el Singleton.
	 */
	public void actualizar()
	{	
		// The guard goes up before any widget is touched. setSelectedItem on the combos fires
		// their action listeners, and these must not notify the apply listeners for values that
		// came from the singleton.
		flag_actualizo = true;
		MqttCnx mqinfo = SingletonConfiguracion.getInstancia().getMqttCnx();
		jCheckBoxEnable.setSelected(mqinfo.isEnable());
		jTextIp.setText(""+mqinfo.getHost());
		jTextPort.setText(""+mqinfo.getPort());
		// Selecting the stored encryption runs ComboEncripActionListener, which sets change; the
		// reset at the end of this method clears it again.
		jComboEncrip.setSelectedItem(mqinfo.getEnc());
		jTextId.setText(""+mqinfo.getClientId());
		jTextUser.setText(""+mqinfo.getUser());
		jTextPass.setText(""+mqinfo.getPass());
		jTextKa.setText(""+mqinfo.getKa());
		jTextAccessPass.setText(SingletonConfiguracion.getInstancia().getMWconnection().getPassword());
		comboWifi.setSelectedItem(SingletonConfiguracion.getInstancia().getCnxWifi());
		// Fields become editable only when the connection is enabled and no monitoring is active.
		setEnabled(!estadoMonitoreo && jCheckBoxEnable.isSelected());
		// SNI is enabled from the stored encryption, not the combo, and only for values other than
		// NO_ENCRYP.
		chBoxSNI.setEnabled(SingletonConfiguracion.getInstancia().getMqttCnx().getEnc() != EncrypMQTT.NO_ENCRYP);
		chBoxSNI.setSelected(SingletonConfiguracion.getInstancia().getMWconnection().getSni());
		// Cleared after all setters so that listener side effects during the reload do not leave
		// the form marked as edited.
		change = false;
		flag_actualizo = false;
	}
	
	public void jButton1_actionPerformed(ActionEvent e) 
	{
		// flag tracks whether the access password row is visible; each press of Advanced flips it.
		flag = !flag;
		jTextAccessPass.setVisible(flag);
		jLabelAccessPass.setVisible(flag);
	}
	public void jButtonCert_actionPerformed(ActionEvent e)
	{
		// Delegates to the owning Configurator with a null event; parent is set in the
		// constructor.
		parent.jButtonToolCertificado_actionPerformed(null);		
	}
	
	public void jCheckBoxEnable_actionPerformed(ActionEvent e)
	{
		// Checking or unchecking Enabled immediately enables or disables the dependent fields.
		// Only aplicar stores the new state.
		change = true;
		setEnabled(jCheckBoxEnable.isSelected());
		if(!flag_actualizo)
			enviarAvisoApply();
	}
	public void jCheckBoxSNI_actionPerformed(ActionEvent e)
	{
		change = true;	
	    if(!flag_actualizo)
	    	enviarAvisoApply();
	}		

	/**
	 * Overrides JPanel.setEnabled without calling super, so only the listed widgets change. The
	 * SNI box, certificate button and access password field are left to the encryption and
	 * monitoring logic.
	 */
	public void setEnabled(boolean enabled)
	{
		jTextId.setEnabled(enabled);
        jTextPass.setEnabled(enabled);
		jTextKa.setEnabled(enabled);
        jTextIp.setEnabled(enabled);
		jTextPort.setEnabled(enabled);
		jTextWtime.setEnabled(enabled);
		
		jLabelClientID.setEnabled(enabled);
		jLabelPass.setEnabled(enabled);
		jLabelKa.setEnabled(enabled);
		jLabelKaSec.setEnabled(enabled);
		jLabelHost.setEnabled(enabled);
		jLabelPort.setEnabled(enabled);
		jLabel13.setEnabled(enabled);
		jLabel14.setEnabled(enabled);
		jTextWtime.setEnabled(enabled);
		clock.setEnabled(enabled);
		comboWifi.setEnabled(enabled);
		jComboEncrip.setEnabled(enabled);
		jLabelEncrip.setEnabled(enabled);
		jLabelUser.setEnabled(enabled);
		jTextUser.setEnabled(enabled);
	}

	/**
	 * keyTyped fires once per typed character, so every keystroke marks the form as changed and
	 * notifies listeners unless actualizar is running.
	 */
	public void jTextId_keyTyped(KeyEvent e) 
	{
		change = true;
	    if(!flag_actualizo)
	    	enviarAvisoApply();
	}
	public void jTextPass_keyTyped(KeyEvent e) 
	{
		change = true;
	    if(!flag_actualizo)
	    	enviarAvisoApply();
	}
	public void jTextUser_keyTyped(KeyEvent e) 
	{
		change = true;
		if(!flag_actualizo)
			enviarAvisoApply();
	}
	public void jTextKa_keyTyped(KeyEvent e) 
	{
		change = true;
	    if(!flag_actualizo)
	    	enviarAvisoApply();
	}
	public void jTextIp_keyTyped(KeyEvent e) 
	{
		change = true;
	    if(!flag_actualizo)
	    	enviarAvisoApply();
	}
	public void jTextPort_keyTyped(KeyEvent e) 
	{
		change = true;
	    if(!flag_actualizo)
	    	enviarAvisoApply();
	}
	public void jTextInac_keyTyped(KeyEvent e) 
	{
		change = true;
	    if(!flag_actualizo)
	    	enviarAvisoApply();
	}
	public void jTextRetry_keyTyped(KeyEvent e) 
	{
		change = true;
	    if(!flag_actualizo)
	    	enviarAvisoApply();
	}
	/**
	 * Called through the Onclock listener registered in jbInit; same change-and-notify pattern as
	 * the text handlers.
	 */
	public void clock_change()
	{
		change = true;		
	    if(!flag_actualizo)
	    	enviarAvisoApply();
	}
	public boolean getChange()
	{
		return change;
	}
	/**
	 * Clears only the flag; edited text stays in the fields until actualizar reloads them.
	 */
	public void anularCambios()
	{
		change = false;
	}
	
	public boolean aplicar()
	{
		// With no pending edits, aplicar returns true at once, without validating or writing
		// anything.
		if(change)
		{
		    // Change stays set and the enable flag is not stored until every check has passed.
		    // After a false return, getChange() still reports the pending edits.
		    
		    if(jTextIp.getText().length() > 280) 
            {
                JOptionPane.showMessageDialog(null,"Invalid Host, maximum lenght 280 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // checkCaracteres accepts the empty string, so an empty host passes this check.
            if(!checkCaracteres(jTextIp.getText()))
            {
                 JOptionPane.showMessageDialog(null,"Invalid Host value.","ERROR",JOptionPane.ERROR_MESSAGE);
                 return false;
            }
            try
            {
            	// Non-numeric text such as "abc" throws NumberFormatException and gets the same
            	// message as an out-of-range value. For example, "0" fails and "1883" passes.
            	int val = Integer.parseInt(jTextPort.getText());
            	if(val < 1 || val > 65535)
            	{
            		throw new Exception("");
            	}
            	
            }
            catch(Exception ex)
            {
                 JOptionPane.showMessageDialog(null,"Invalid Port value, must be a number between 1 and 65535","ERROR",JOptionPane.ERROR_MESSAGE);
                 return false;
            }
            if(jTextId.getText().length() > 40) 
            {
                JOptionPane.showMessageDialog(null,"Invalid Client ID, maximum lenght 40 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            
            // Checked after the 40-character limit; the empty client ID is rejected separately
            // further down.
            if(!checkCaracteres(jTextId.getText()))
            {
                 JOptionPane.showMessageDialog(null,"Invalid Client ID value.","ERROR",JOptionPane.ERROR_MESSAGE);
                 return false;
            }
            if(jTextUser.getText().length() > 80) 
            {
                JOptionPane.showMessageDialog(null,"Invalid Username, maximum lenght 80 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            
            if(!checkCaracteres(jTextUser.getText()))
            {
                 JOptionPane.showMessageDialog(null,"Invalid Username value.","ERROR",JOptionPane.ERROR_MESSAGE);
                 return false;
            }
            // Unlike the other fields, the MQTT password may contain spaces, because it goes
            // through checkCaracteresPass.
            if(new String(jTextPass.getPassword()).length() > 160 )
            {
                 JOptionPane.showMessageDialog(null,"Invalid Password, maximum lenght 160 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                 return false;
            }
            if(!checkCaracteresPass(new String(jTextPass.getPassword())))
            {
                 JOptionPane.showMessageDialog(null,"Invalid Password value.","ERROR",JOptionPane.ERROR_MESSAGE);
                 return false;
            }
            // This minimum-length check comes after the character check, because an empty ID
            // passes checkCaracteres.
            if(jTextId.getText().length() < 1) 
            {
                JOptionPane.showMessageDialog(null,"Invalid Client Id, minumum lenght 1 character","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            try
            {
            	// Keep-alive must lie in 20..300 seconds, e.g. 10 or 301 fail and 60 passes.
            	int val = Integer.parseInt(jTextKa.getText());
            	if(val < 20 || val > 300)
            	{
            		throw new Exception("");
            	}
            	
            }
            catch(Exception ex)
            {
                 JOptionPane.showMessageDialog(null,"Invalid Ka value, must be a number between 20 and 300","ERROR",JOptionPane.ERROR_MESSAGE);
                 return false;
            }
            // The access password is limited to 8 characters and, through checkCaracteres, may not
            // contain spaces.
            if(new String(jTextAccessPass.getPassword()).length() > 8 )
            {
                 JOptionPane.showMessageDialog(null,"Invalid SMS Password value, maximum lenght 8 characters","ERROR",JOptionPane.ERROR_MESSAGE);
                 return false;
            }
            if(!checkCaracteres(new String(jTextAccessPass.getPassword())))
            {
                 JOptionPane.showMessageDialog(null,"Invalid SMS Password value.","ERROR",JOptionPane.ERROR_MESSAGE);
                 return false;
            }
            
		    // Port and keep-alive are parsed again below; the checks above guarantee both parse as
		    // integers.
		    change = false;
		    SingletonConfiguracion.getInstancia().getMqttCnx().setEnable(jCheckBoxEnable.isSelected());
            SingletonConfiguracion.getInstancia().getMqttCnx().setHost(jTextIp.getText());
    		SingletonConfiguracion.getInstancia().getMqttCnx().setPort(Integer.parseInt(jTextPort.getText()));
    		SingletonConfiguracion.getInstancia().getMqttCnx().setEnc((EncrypMQTT)jComboEncrip.getSelectedItem());
    		SingletonConfiguracion.getInstancia().getMqttCnx().setUser(jTextUser.getText());
    		SingletonConfiguracion.getInstancia().getMqttCnx().setClientId(jTextId.getText());
    		SingletonConfiguracion.getInstancia().getMqttCnx().setPass(new String(jTextPass.getPassword()));
    		SingletonConfiguracion.getInstancia().getMqttCnx().setKa(Integer.parseInt(jTextKa.getText()));
    		SingletonConfiguracion.getInstancia().getMWconnection().setGrdId(1);
    		SingletonConfiguracion.getInstancia().getMWconnection().setPassword(new String(jTextAccessPass.getPassword()));
    		SingletonConfiguracion.getInstancia().getMWconnection().setSni(chBoxSNI.isSelected());
    		SingletonConfiguracion.getInstancia().setCnxWifi((CnxOptWifi) comboWifi.getSelectedItem());
    		
		    // Listeners are told after the singleton has been updated, so they see the new values.
		    enviarAvisoApply();
		    
		}
		return true;
	}

	public void informarConexion(boolean state)
	{
		estadoConexion = state;
		// informarMonitoreo also sets this button, so whichever of the two is called last decides
		// its state.
		botonCert.setEnabled(state);
	}
	
    // Checkea caracteres admitidos
    private boolean checkCaracteres(String val)
    {
        // Accepts only printable ASCII from '!' (33) to '~' (126). "a b" fails on the space (32),
        // and any non-ASCII letter fails as well.
        boolean retorno = true;
        int i=0;
        char chr;

        for(i=0;i<val.length();i++)
        {
            chr = val.charAt(i);

            if(chr < 33 || chr > 126)
            {
                retorno = false;
                break;
            }
        }
        return retorno;
    }  
    
    // Checkea caracteres admitidos
    private boolean checkCaracteresPass(String val)
    {
        boolean retorno = true;
        int i=0;
        char chr;

        for(i=0;i<val.length();i++)
        {
            chr = val.charAt(i);

            // A space is skipped before the range test, so "my pass" passes while a tab (9) still
            // fails.
            if(chr == ' ')
            {
                retorno = true;
                continue;
            }
            if(chr < 33 || chr > 126)
            {
                retorno = false;
                break;
            }
        }
        return retorno;
    }  	
	
	public void informarMonitoreo(boolean state)
	{
		// Reloading first discards any unapplied edits before the lock state changes.
		actualizar();

		estadoMonitoreo = state;
		// While monitoring, the Enabled box, the fields, the certificate button and the access
		// password are all locked. When monitoring ends, the fields return only if Enabled is
		// checked.
		jCheckBoxEnable.setEnabled(!estadoMonitoreo);
		setEnabled(!estadoMonitoreo && jCheckBoxEnable.isSelected());
		botonCert.setEnabled(!estadoMonitoreo);
		jTextAccessPass.setEnabled(!estadoMonitoreo);
	}

	public void jButtonCancel_actionPerformed(ActionEvent actionEvent) 
	{
		// Cancel drops edits by reloading every field from the singleton, which also clears
		// change.
		actualizar();
	}
	public void jButton2_actionPerformed(ActionEvent e)
	{
		// Flips the same flag used by Advanced, without touching visibility.
		flag = !flag;
	}
	/**
	 * Same change-and-notify pattern as the other key handlers.
	 */
	public void jTextFieldMail_keyTyped(KeyEvent e)
	{
		change = true;
	    if(!flag_actualizo)
	    	enviarAvisoApply();		
	}
	public void jTextFieldBytes_keyTyped(KeyEvent e)
	{
		change = true;
	    if(!flag_actualizo)
	    	enviarAvisoApply();		
		
	}
	public void jTextFieldSendTime_keyTyped(KeyEvent e)
	{
		change = true;
	    if(!flag_actualizo)
	    	enviarAvisoApply();		
		
	}
	public void jTextWtime_keyTyped(KeyEvent e)
	{
		change = true;
	    if(!flag_actualizo)
	    	enviarAvisoApply();		
	}
	/**
	 * Any Wi-Fi option selection marks the form changed; actualizar suppresses the notification
	 * during reloads.
	 */
	private class ComboWifiActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
		{	
			change = true;
			if(!flag_actualizo)
				enviarAvisoApply();
		}
    }
	private class ComboEncripActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
		{	
			change = true;
			// Keeps the SNI box usable only while an encryption other than NO_ENCRYP is selected,
			// matching the rule actualizar applies to the stored value.
			chBoxSNI.setEnabled(jComboEncrip.getSelectedItem() != EncrypMQTT.NO_ENCRYP);
			if(!flag_actualizo)
				enviarAvisoApply();
		}
    }	
}
