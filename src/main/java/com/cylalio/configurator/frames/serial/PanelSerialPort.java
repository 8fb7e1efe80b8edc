/*
 * Edits the settings of one of two serial ports: its mode, baud rate, data bits, parity, flow
 * control, stop bits, end character and time window, plus a data check box on models with a serial
 * extension. actualizar copies the port's SerialPort entry and both port modes from
 * SingletonConfiguracion into the widgets. Each user edit sets the change flag and notifies the
 * registered ListenerApply objects. aplicar then validates the two text fields and writes every
 * value back. While actualizar fills the widgets, flag_actualizo keeps the events it triggers from
 * reaching listeners, and informarMonitoreo locks the controls while monitoring is on.
 */
package com.cylalio.configurator.frames.serial;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.frames.modelos.ListenerApply;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.SerialPort;
import com.cylalio.configurator.intermedio.componentes.enums.Baudrate;
import com.cylalio.configurator.intermedio.componentes.enums.BitStop;
import com.cylalio.configurator.intermedio.componentes.enums.BitsDeDatos;
import com.cylalio.configurator.intermedio.componentes.enums.ControlDeFlujo;
import com.cylalio.configurator.intermedio.componentes.enums.Paridad;
import com.cylalio.configurator.intermedio.componentes.enums.SelectSerial;
import com.cylalio.configurator.utiles.ConfigINI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PanelSerialPort extends JPanel
{
	/**
	 * Stored by informarConexion; estadoMonitoreo is also read by actualizar, to keep the text
	 * fields disabled while monitoring.
	 */
	boolean estadoConexion = false;
	boolean estadoMonitoreo = false;
	/**
	 * Vector con lista de escuchas
	 */
	Vector<ListenerApply> listenerApply = new Vector<ListenerApply>();
	/**
	 * Set to true by every edit handler and cleared by actualizar, anularCambios and a successful
	 * aplicar; aplicar writes nothing while it is false.
	 */
	boolean change = false;
	/**
	 * True only while actualizar runs; the handlers check it, so the action events caused by
	 * filling the combos mark a change but send no notification.
	 */
	boolean flag_actualizo = false;
	
	/**
	 * Port index, 0 or 1, used both to pick the SerialPort entry and to choose which mode list
	 * actualizar builds; the other port is always addressed as port==0?1:0.
	 */
	int	port=0;
	/**
	 * Flag que setea para indicar si el puerto toma los datos del MW
	 */
	boolean checkDataMW=false;
	/**
	 * Escuchador para el check de datos del MW
	 */
	PanelSerialPort_jCheckBoxDatosMW_actionAdapter listenerCheck = null; 
	/**
	 * Agrega un listener para escuchar cuando se aplican cambios
	 */
	public void addListenerApply(ListenerApply listener)
	{
		listenerApply.add(listener);
	}
	/**
	 * Envia a todos los oyentes el aviso de que se aplicaron cambios
	 */
	private void enviarAvisoApply()
	{
		// Called both after each user edit (outside actualizar) and after a successful aplicar, so
		// listeners are told about pending edits as well as applied ones.
		Iterator<ListenerApply> i = listenerApply.iterator();
		while(i.hasNext())
			i.next().cambioAplicado();
	}	
	
	/**
	 * Any exception from building the widgets is only printed, so the panel is still returned,
	 * possibly half laid out.
	 */
	public PanelSerialPort(int port) 
	{
		try 
		{
			this.port = port;
			jbInit();
		} catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception 
	{
		this.setBackground(Color.white);
		this.setOpaque(false);
		this.setLayout(borderLayout1);
		jPanel1.setBackground(Color.white);
		jPanel1.setLayout(xYLayout1);
		jLabel1.setText("Baud Rate:");
		jLabel2.setText("Data Bits:");
		jLabel3.setText("Parity:");
		jLabel4.setText("Flow Control:");
		jLabel5.setText("Stop Bits:");
		jLabel6.setText("End Character:");
		jLabel7.setText("Time Window:");
		jTextFieldEndChar.setPreferredSize(new Dimension(65, 19));
		jTextFieldEndChar.addKeyListener(new PanelSerialPort_jTextFieldEndChar_keyAdapter(this));
		jTextFieldTimeWind.setPreferredSize(new Dimension(65, 19));
		jTextFieldTimeWind.addKeyListener(new PanelSerialPort_jTextFieldTimeWind_keyAdapter(this));
		
		jPanel2.setBackground(Color.white);
		jPanel2.setOpaque(false);
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jCheckBoxEndChar.setOpaque(false);
		jCheckBoxEndChar.setText("Enabled");
		jCheckBoxEndChar.addActionListener(new PanelSerialPort_jCheckBoxEndChar_actionAdapter(this));
		jCheckBoxtimeWind.setOpaque(false);
		jCheckBoxtimeWind.setText("Enabled");
		jCheckBoxtimeWind.addActionListener(new PanelSerialPort_jCheckBoxtimeWind_actionAdapter(this));
		jLabel8.setText("ms");
		
		
		jComboBaudrate.addActionListener(new PanelSerialPort_jComboBaudrate_actionAdapter(this));
		jComboDataBits.addActionListener(new PanelSerialPort_jComboDataBits_actionAdapter(this));
		jComboParity.addActionListener(new PanelSerialPort_jComboParity_actionAdapter(this));
		jComboFlowControl.addActionListener(new PanelSerialPort_jComboFlowControl_actionAdapter(this));
		jComboStopBits.addActionListener(new PanelSerialPort_jComboStopBits_actionAdapter(this));

		jLabel9.setPreferredSize(new Dimension(30, 14));
		
		
		jLabel10.setText("Mode:");
		
		jComboMode.addActionListener(new PanelSerialPort_jComboMode_actionAdapter(this));
		
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jLabel7, new XYConstraints(65, 227, -1, -1));
		jPanel1.add(jLabel6, new XYConstraints(65, 198, -1, -1));
		jPanel1.add(jTextFieldEndChar, new XYConstraints(155, 197, -1, -1));
		jPanel1.add(jTextFieldTimeWind, new XYConstraints(155, 224, -1, -1));

		jPanel4.setLayout(xYLayout2);
		jPanel4.setOpaque(false);
		jPanel4.setPreferredSize(new Dimension(33, 30));
		
		
		jLabel11.setFont(new Font("Tahoma", 1, 12));
		// The port index is turned into a letter by adding 65 to it as a char code: port 0 gives
		// "COM A Configuration" and port 1 gives "COM B Configuration".
		jLabel11.setText("COM "+String.valueOf((char)(port+65))+" Configuration");
		
		jPanel4.add(jLabel11,  new XYConstraints(51, 0, -1, -1));
		
		jPanel2.add(jLabel9);
		jPanel1.add(jCheckBoxEndChar, new XYConstraints(273, 197, -1, 19));
		jPanel1.add(jCheckBoxtimeWind, new XYConstraints(273, 224, -1, 19));
		jPanel1.add(jLabel8, new XYConstraints(225, 227, -1, -1));
		jPanel1.add(jComboMode, new XYConstraints(155, 0, 112, 19));
		jPanel1.add(jLabel10, new XYConstraints(65, 2, -1, -1));
		jPanel1.add(jLabel3, new XYConstraints(65, 82, -1, 19));
		jPanel1.add(jComboDataBits, new XYConstraints(155, 55, 58, 19));
		jPanel1.add(jLabel2, new XYConstraints(65, 55, -1, 19));
		jPanel1.add(jComboBaudrate, new XYConstraints(155, 28, 112, 19));
		jPanel1.add(jLabel1,                     new XYConstraints(65, 28, -1, 19));
		jPanel1.add(jComboStopBits,    new XYConstraints(155, 136, 58, 19));
		jPanel1.add(jLabel5,                      new XYConstraints(65, 136, -1, 19));
		jPanel1.add(jComboFlowControl,  new XYConstraints(155, 109, 58, 19));
		jPanel1.add(jLabel4,                      new XYConstraints(65, 109, -1, 19));
		jPanel1.add(jComboParity,              new XYConstraints(155, 82, 58, 19));
		this.add(jPanel4, BorderLayout.NORTH);
		
		// The data check box is created only for models with the serial extension; actualizar and
		// jComboMode_actionPerformed repeat this test before they touch it.
		if(SingletonConfiguracion.getInstancia().getModelo().getSerialExt())
		{
		jCheckBoxDatosMW.setText("Data output from MW transparent port");
		jCheckBoxDatosMW.setOpaque(false);
		jPanel1.add(jCheckBoxDatosMW, new XYConstraints(300, 0, 220, 19));
		listenerCheck = new PanelSerialPort_jCheckBoxDatosMW_actionAdapter(this);
		jCheckBoxDatosMW.addActionListener(listenerCheck);
		}

		for (Baudrate baud : Baudrate.values()) 
		{
			try
			{				
				// Baud rate 1200 is left out when the model name contains "ERD"; every other rate
				// is always listed.
				if(!(SingletonConfiguracion.getInstancia().getModelo().getModelo().contains("ERD") && baud==Baudrate.BAUD_1200))
					jComboBaudrate.addItem(baud);
			}
			catch(Exception e)
			{
				// If reading the model name throws, the rate is added anyway, so a failed lookup
				// shows the full list.
				jComboBaudrate.addItem(baud);
			}
		}
		
		for (BitsDeDatos data : BitsDeDatos.values()) 
		{
			jComboDataBits.addItem(data);
		}
		
		for (BitStop stop : BitStop.values()) 
		{
			jComboStopBits.addItem(stop);
		}
		
		for (ControlDeFlujo flow : ControlDeFlujo.values()) 
		{
			jComboFlowControl.addItem(flow);
		}
		
		for (Paridad pari : Paridad.values()) 
		{
			jComboParity.addItem(pari);
		}
	}

	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JComboBox<Baudrate> jComboBaudrate = new JComboBox<Baudrate>();
	XYLayout xYLayout1 = new XYLayout();
	JComboBox<BitsDeDatos> jComboDataBits = new JComboBox<BitsDeDatos>();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JComboBox<Paridad> jComboParity = new JComboBox<Paridad>();
	JLabel jLabel4 = new JLabel();
	JComboBox<ControlDeFlujo> jComboFlowControl = new JComboBox<ControlDeFlujo>();
	JLabel jLabel5 = new JLabel();
	JComboBox<BitStop> jComboStopBits = new JComboBox<BitStop>();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JTextField jTextFieldEndChar = new JTextField();
	JTextField jTextFieldTimeWind = new JTextField();
	JPanel jPanel2 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();


	JCheckBox jCheckBoxEndChar = new JCheckBox();
	JCheckBox jCheckBoxtimeWind = new JCheckBox();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	/**
	 * Holds the mode choices; single items can be greyed out through setItemDisabled, which
	 * actualizar uses to block the mode already taken by the other port.
	 */
	DisabledItemsComboBox<SelectSerial> jComboMode = new DisabledItemsComboBox<SelectSerial>();
	JLabel jLabel11 = new JLabel();

	private final JPanel jPanel4 = new JPanel();
	XYLayout xYLayout2 = new XYLayout();
	JCheckBox jCheckBoxDatosMW = new JCheckBox();


	/**
	 * Actualiza los datos de este panel desde los obejtos de configuración
	 */
	public void actualizar()
	{
		// Must be raised before the combos are cleared and refilled, because removeAllItems,
		// addItem and setSelectedItem all fire the action handlers below.
		flag_actualizo = true;
		SerialPort portCfg = SingletonConfiguracion.getInstancia().getSerialPort().get(port);
		// The mode list is rebuilt on every call because the offered modes depend on model flags
		// and ConfigINI switches, which may differ between calls.
		jComboMode.removeAllItems();
		jComboMode.clearAllItemsDisabled();
		// Port 0 always offers SERIAL. Each other mode appears only when the model reports that
		// capability, and METPAK and NMEA also need their ConfigINI switch.
		if(port==0)
		{
			SelectSerial modoBis = null;
		
			if(modoBis!=SelectSerial.SERIAL)
				jComboMode.addItem(SelectSerial.SERIAL);
			if(SingletonConfiguracion.getInstancia().getModelo().getModbus() && modoBis!=SelectSerial.MODBUS)
				jComboMode.addItem(SelectSerial.MODBUS);
			if(SingletonConfiguracion.getInstancia().getModelo().getSlave() && modoBis!=SelectSerial.SLAVE)
				jComboMode.addItem(SelectSerial.SLAVE);
			if(SingletonConfiguracion.getInstancia().getModelo().getScript() && modoBis!=SelectSerial.SCRIPT)
				jComboMode.addItem(SelectSerial.SCRIPT);
			
			if(SingletonConfiguracion.getInstancia().getModelo().getScript() && SingletonConfiguracion.getInstancia().getModelo().getScriptAddSerial() && modoBis!=SelectSerial.SCRIPT_EXT)
				jComboMode.addItem(SelectSerial.SCRIPT_EXT);
			
			if(SingletonConfiguracion.getInstancia().getModelo().getSatelital() && modoBis!=SelectSerial.SAT)
				jComboMode.addItem(SelectSerial.SAT);
			if(ConfigINI.getInstancia().isMetPakActive() && SingletonConfiguracion.getInstancia().getModelo().getMetpak() && modoBis!=SelectSerial.METPAK)
				jComboMode.addItem(SelectSerial.METPAK);
			if(ConfigINI.getInstancia().isNmeaActive() && SingletonConfiguracion.getInstancia().getModelo().getNmea() && modoBis!=SelectSerial.NMEA)
				jComboMode.addItem(SelectSerial.NMEA);
			
			
			// Disables, in this list, whatever mode port 1 currently holds in the stored
			// configuration, so both ports cannot be given the same mode from here.
			jComboMode.setItemDisabled(SingletonConfiguracion.getInstancia().getGeneralMB().getMode(1), true);
		}
		else if(port==1)
		{
			SelectSerial modoBis = null;
			// Unlike port 0, port 1 offers SERIAL only on models with the serial extension, and it
			// alone can offer MIRROR, when ConfigINI enables it.
			if(SingletonConfiguracion.getInstancia().getModelo().getSerialExt() && modoBis!=SelectSerial.SERIAL)
				jComboMode.addItem(SelectSerial.SERIAL);
			if(SingletonConfiguracion.getInstancia().getModelo().getModbus() && modoBis!=SelectSerial.MODBUS)
				jComboMode.addItem(SelectSerial.MODBUS);
			if(SingletonConfiguracion.getInstancia().getModelo().getSlave() && modoBis!=SelectSerial.SLAVE)
				jComboMode.addItem(SelectSerial.SLAVE);
			if(SingletonConfiguracion.getInstancia().getModelo().getScript() && modoBis!=SelectSerial.SCRIPT)
				jComboMode.addItem(SelectSerial.SCRIPT);
			if(SingletonConfiguracion.getInstancia().getModelo().getScript() && SingletonConfiguracion.getInstancia().getModelo().getScriptAddSerial() && modoBis!=SelectSerial.SCRIPT_EXT)
				jComboMode.addItem(SelectSerial.SCRIPT_EXT);
			if(SingletonConfiguracion.getInstancia().getModelo().getSatelital() && modoBis!=SelectSerial.SAT)
				jComboMode.addItem(SelectSerial.SAT);
			if(ConfigINI.getInstancia().isMetPakActive() && SingletonConfiguracion.getInstancia().getModelo().getMetpak() && modoBis!=SelectSerial.METPAK)
				jComboMode.addItem(SelectSerial.METPAK);
			if(ConfigINI.getInstancia().isNmeaActive() && SingletonConfiguracion.getInstancia().getModelo().getNmea() && modoBis!=SelectSerial.NMEA)
				jComboMode.addItem(SelectSerial.NMEA);
			if(ConfigINI.getInstancia().isMirror())
				jComboMode.addItem(SelectSerial.MIRROR);
			
			// Mirror of the port 0 rule: the mode stored for port 0 is disabled in port 1's list.
			jComboMode.setItemDisabled(SingletonConfiguracion.getInstancia().getGeneralMB().getMode(0), true);
		}
		// Selections are taken from the stored configuration, not from the other panel, so an
		// unapplied edit on the other port has no effect here.
		jComboMode.setSelectedItem(SingletonConfiguracion.getInstancia().getGeneralMB().getMode(port));
		jComboBaudrate.setSelectedItem(portCfg.getBaudrate());
		jComboDataBits.setSelectedItem(portCfg.getBitsDeDatos());
		jComboStopBits.setSelectedItem(portCfg.getBitStop());
		jComboFlowControl.setSelectedItem(portCfg.getControlDeFlujo());
		jComboParity.setSelectedItem(portCfg.getParidad());
		jTextFieldEndChar.setText(portCfg.getCaracterDeFin()+"");
		jTextFieldTimeWind.setText(portCfg.getTimeout()+"");
		jCheckBoxEndChar.setSelected(portCfg.getHabCaracterDeFin());
		jCheckBoxtimeWind.setSelected(portCfg.getHabTimeout());
		
		
		// Each text field is editable only when monitoring is off and its Enabled box is ticked;
		// the same rule is used by informarMonitoreo.
		jTextFieldEndChar.setEnabled(!estadoMonitoreo & jCheckBoxEndChar.isSelected());
		jTextFieldTimeWind.setEnabled(!estadoMonitoreo & jCheckBoxtimeWind.isSelected());
		
		// Same decision table as in jComboMode_actionPerformed, run again here because that
		// handler fired while the mode list was still being filled.
		if(SingletonConfiguracion.getInstancia().getModelo().getSerialExt())
		{
			jCheckBoxDatosMW.removeActionListener(listenerCheck);
			
			// SERIAL on this port always owns the data, so the box is forced on and locked.
			if(jComboMode.getSelectedItem()==SelectSerial.SERIAL)
			{
				jCheckBoxDatosMW.setSelected(true);
				jCheckBoxDatosMW.setEnabled(false);
			}	
			else
			if(jComboMode.getSelectedItem()==SelectSerial.MODBUS)
			{
				// MODBUS and SCRIPT share the data only with each other. Other port SERIAL forces
				// the box off, the opposite mode of the pair leaves it to the user, and any other
				// mode forces it on.
				if(SingletonConfiguracion.getInstancia().getGeneralMB().getMode(port==0?1:0)==SelectSerial.SERIAL)
				{
					jCheckBoxDatosMW.setSelected(false);
					jCheckBoxDatosMW.setEnabled(false);
				}
				else
				if(SingletonConfiguracion.getInstancia().getGeneralMB().getMode(port==0?1:0)==SelectSerial.SCRIPT)
				{
					// Editable case: the initial tick comes from the stored owner, for example
					// port 0 in MODBUS, port 1 in SCRIPT and getDataMW() == 1 gives an unticked
					// but enabled box on port 0.
					jCheckBoxDatosMW.setSelected(SingletonConfiguracion.getInstancia().getDataMW()==port);
					jCheckBoxDatosMW.setEnabled(true);
				}
				else
				{
					jCheckBoxDatosMW.setSelected(true);
					jCheckBoxDatosMW.setEnabled(false);
				}
			}
			else
			if(jComboMode.getSelectedItem()==SelectSerial.SCRIPT)
			{
				if(SingletonConfiguracion.getInstancia().getGeneralMB().getMode(port==0?1:0)==SelectSerial.SERIAL)
				{
					jCheckBoxDatosMW.setSelected(false);
					jCheckBoxDatosMW.setEnabled(false);
				}
				else
				if(SingletonConfiguracion.getInstancia().getGeneralMB().getMode(port==0?1:0)==SelectSerial.MODBUS)
				{
					jCheckBoxDatosMW.setSelected(SingletonConfiguracion.getInstancia().getDataMW()==port);
					jCheckBoxDatosMW.setEnabled(true);
				}
				else
				{
					jCheckBoxDatosMW.setSelected(true);
					jCheckBoxDatosMW.setEnabled(false);
				}
			}
			else
			{
				// Any mode other than SERIAL, MODBUS or SCRIPT never owns the data, so the box is
				// forced off and locked.
				jCheckBoxDatosMW.setSelected(false);
				jCheckBoxDatosMW.setEnabled(false);
			}
			
			jCheckBoxDatosMW.addActionListener(listenerCheck);
		}
		// Needed because the handlers fired above set change to true; without this a plain reload
		// would look like a pending edit and aplicar would write it back.
		change = false;
		flag_actualizo = false;
	}

	/**
	 * Descarta cambios efectuados por el usuario
	 */
	public void anularCambios()
	{
		change = false;
	}
	
	/**
	 * Aplica cambios en el panel hacia los objetos de configuración
	 * @return true si la operación fue exitosa
	 */
	public boolean aplicar()
	{
		// With no pending edit the call reports success without reading the widgets or touching
		// the configuration.
		if(change)
		{
			SerialPort portCfg = SingletonConfiguracion.getInstancia().getSerialPort().get(port);
			int fin;
			try
			{
				// The end character must parse as an integer from 0 to 255. Text such as "300" or
				// "" fails and returns false before anything is written.
				int val = Integer.parseInt(jTextFieldEndChar.getText());
				if(val<0 || val>255)
					throw new Exception("");
				fin = val;
			}
			catch(Exception e)
			{
				JOptionPane.showMessageDialog(null, "Invalid End Character value, must be a number between 0 and 255", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			try
			{
				// The time window must be 10 to 1000 inclusive, so "5" is rejected and "10"
				// accepted. Only the timeout is stored inside this block, so a rejected value
				// leaves the configuration unchanged.
				int val = Integer.parseInt(jTextFieldTimeWind.getText());
				if(val<10 || val>1000)
					throw new Exception("");
				portCfg.setTimeout(val);
			}
			catch(Exception e)
			{
				JOptionPane.showMessageDialog(null, "Invalid Time Window value, must be a number between 10 and 1000", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			// Cleared only once both values are valid, so a rejected value keeps the edit pending.
			change = false;
			portCfg.setCaracterDeFin(fin);
			portCfg.setBaudrate((Baudrate) jComboBaudrate.getSelectedItem());
			portCfg.setBitsDeDatos((BitsDeDatos) jComboDataBits.getSelectedItem());
			portCfg.setBitStop((BitStop) jComboStopBits.getSelectedItem());
			portCfg.setControlDeFlujo((ControlDeFlujo) jComboFlowControl.getSelectedItem());
			portCfg.setParidad((Paridad) jComboParity.getSelectedItem());
			portCfg.setHabCaracterDeFin(jCheckBoxEndChar.isSelected());
			portCfg.setHabTimeout(jCheckBoxtimeWind.isSelected());
			// The mode is written before the ownership test below, so that test already sees this
			// port's new mode.
			SingletonConfiguracion.getInstancia().getGeneralMB().setMode(port, (SelectSerial) jComboMode.getSelectedItem());

			// Ownership is assigned only when at least one port runs SERIAL, MODBUS or SCRIPT;
			// otherwise it falls back to 0.
			if(SingletonConfiguracion.getInstancia().getGeneralMB().getMode(0)==SelectSerial.SERIAL
			|| SingletonConfiguracion.getInstancia().getGeneralMB().getMode(0)==SelectSerial.MODBUS
			|| SingletonConfiguracion.getInstancia().getGeneralMB().getMode(0)==SelectSerial.SCRIPT
			|| SingletonConfiguracion.getInstancia().getGeneralMB().getMode(1)==SelectSerial.SERIAL
			|| SingletonConfiguracion.getInstancia().getGeneralMB().getMode(1)==SelectSerial.MODBUS
			|| SingletonConfiguracion.getInstancia().getGeneralMB().getMode(1)==SelectSerial.SCRIPT)
			{
				// A ticked box gives ownership to this port and an unticked one to the other port.
				// For example, applying port 1 unticked while port 0 is in MODBUS stores 0.
				if(jCheckBoxDatosMW.isSelected())
					SingletonConfiguracion.getInstancia().setDataMW(port);
				else
					SingletonConfiguracion.getInstancia().setDataMW(port==0?1:0);
			}
			else
				SingletonConfiguracion.getInstancia().setDataMW(0);
			
			enviarAvisoApply();
		}
		// Also returned when nothing was pending; false comes only from the two validation
		// failures.
		return true;
	}

	public void informarConexion(boolean state) 
	{
		estadoConexion = state;
	}
	
	/**
	 * Locks every editable control while monitoring is on and unlocks it afterwards; the data
	 * check box is not touched here.
	 */
	public void informarMonitoreo(boolean state) 
	{
		estadoMonitoreo = state;
		jComboBaudrate.setEnabled( !state );
		jComboDataBits.setEnabled(!state);
		jComboParity.setEnabled(!state);
		jComboFlowControl.setEnabled(!state);
		jComboStopBits.setEnabled(!state);
		jLabel1.setEnabled( !state );
		jLabel2.setEnabled(!state);
		jLabel3.setEnabled(!state);
		jLabel4.setEnabled(!state);
		jLabel5.setEnabled(!state);
		jLabel6.setEnabled(!state);
		jLabel7.setEnabled(!state);
		jLabel8.setEnabled(!state);
		jLabel9.setEnabled(!state);
		jCheckBoxtimeWind.setEnabled(!state);
		jCheckBoxEndChar.setEnabled(!state);
		// Re-enabling after monitoring still respects each Enabled box, so a field whose box is
		// unticked stays greyed out.
		jTextFieldEndChar.setEnabled(!state & jCheckBoxEndChar.isSelected());
		jTextFieldTimeWind.setEnabled( !state & jCheckBoxtimeWind.isSelected());

		jComboMode.setEnabled(!state);
		jLabel10.setEnabled(!state);
	}

	public void jCheckBoxDatosMW_actionPerformed(ActionEvent e) {
		// Only the check box's own value is recorded; ownership is decided later in aplicar.
		checkDataMW=jCheckBoxDatosMW.isSelected();
		change=true;
		if(flag_actualizo==false)
			enviarAvisoApply();
		
	}

	public void jCheckBoxEndChar_actionPerformed(ActionEvent e) {
		// The field follows the box directly. The box itself is disabled while monitoring, so this
		// handler cannot re-enable the field then.
		jTextFieldEndChar.setEnabled(jCheckBoxEndChar.isSelected());
		change=true;

		if(flag_actualizo==false)
			enviarAvisoApply();
	}

	public void jCheckBoxtimeWind_actionPerformed(ActionEvent e) {
		jTextFieldTimeWind.setEnabled(jCheckBoxtimeWind.isSelected());
		change=true;

		if(flag_actualizo==false)
			enviarAvisoApply();
	}

	public void jComboBaudrate_actionPerformed(ActionEvent e) {
		change=true;

		if(flag_actualizo==false)
			enviarAvisoApply();
	}

	public void jComboDataBits_actionPerformed(ActionEvent e) {
		change=true;

		if(flag_actualizo==false)
			enviarAvisoApply();
	}

	public void jComboParity_actionPerformed(ActionEvent e) {
		change=true;

		if(flag_actualizo==false)
			enviarAvisoApply();
	}

	public void jComboFlowControl_actionPerformed(ActionEvent e) {
		change=true;

		if(flag_actualizo==false)
			enviarAvisoApply();
	}

	public void jComboStopBits_actionPerformed(ActionEvent e) {
		change=true;

		if(flag_actualizo==false)
			enviarAvisoApply();
	}

	/**
	 * Any keystroke counts as a change, even one that leaves the text the same; the value is
	 * checked only in aplicar.
	 */
	public void jTextFieldEndChar_keyTyped(KeyEvent e) {
		change=true;

		if(flag_actualizo==false)
			enviarAvisoApply();
	}

	public void jTextFieldTimeWind_keyTyped(KeyEvent e) {
		change=true;

		if(flag_actualizo==false)
			enviarAvisoApply();
	}
	
	public void jButtonCancel_actionPerformed(ActionEvent e)
	{
		// Reloads every widget from the stored configuration, which drops the user's unapplied
		// edits.
		actualizar();
		change = false;
	}

	public void jComboMode_actionPerformed(ActionEvent e) 
	{
		// Runs both for user picks and for the items added or selected by actualizar; only the
		// notification is suppressed during a reload.
		change=true;

		if(flag_actualizo==false)
			enviarAvisoApply();
		
		// The rules below read the other port's mode from the stored configuration, so they follow
		// what was last applied there, not what that port's panel currently shows.
		if(SingletonConfiguracion.getInstancia().getModelo().getSerialExt())
		{
			jCheckBoxDatosMW.removeActionListener(listenerCheck);
			
			if(jComboMode.getSelectedItem()==SelectSerial.SERIAL)
			{
				jCheckBoxDatosMW.setSelected(true);
				jCheckBoxDatosMW.setEnabled(false);
			}	
			else
			if(jComboMode.getSelectedItem()==SelectSerial.MODBUS)
			{
				// Same table as in actualizar: MODBUS here with SERIAL on the other port forces
				// the box off, with SCRIPT it is left editable, and in any other case it is forced
				// on.
				if(SingletonConfiguracion.getInstancia().getGeneralMB().getMode(port==0?1:0)==SelectSerial.SERIAL)
				{
					jCheckBoxDatosMW.setSelected(false);
					jCheckBoxDatosMW.setEnabled(false);
				}
				else
				if(SingletonConfiguracion.getInstancia().getGeneralMB().getMode(port==0?1:0)==SelectSerial.SCRIPT)
				{
					jCheckBoxDatosMW.setSelected(SingletonConfiguracion.getInstancia().getDataMW()==port);
					jCheckBoxDatosMW.setEnabled(true);
				}
				else
				{
					jCheckBoxDatosMW.setSelected(true);
					jCheckBoxDatosMW.setEnabled(false);
				}
			}
			else
			if(jComboMode.getSelectedItem()==SelectSerial.SCRIPT)
			{
				if(SingletonConfiguracion.getInstancia().getGeneralMB().getMode(port==0?1:0)==SelectSerial.SERIAL)
				{
					jCheckBoxDatosMW.setSelected(false);
					jCheckBoxDatosMW.setEnabled(false);
				}
				else
				if(SingletonConfiguracion.getInstancia().getGeneralMB().getMode(port==0?1:0)==SelectSerial.MODBUS)
				{
					jCheckBoxDatosMW.setSelected(SingletonConfiguracion.getInstancia().getDataMW()==port);
					jCheckBoxDatosMW.setEnabled(true);
				}
				else
				{
					jCheckBoxDatosMW.setSelected(true);
					jCheckBoxDatosMW.setEnabled(false);
				}
			}
			else
			{
				jCheckBoxDatosMW.setSelected(false);
				jCheckBoxDatosMW.setEnabled(false);
			}
			
			jCheckBoxDatosMW.addActionListener(listenerCheck);
		}
	}
}
