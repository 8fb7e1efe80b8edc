/*
 * Shows and edits the Wi-Fi settings of a connected device and keeps a live connection-state line.
 * On construction it builds the Swing form with every input disabled, registers itself with the
 * Comunicacion object and asks it to read the Wi-Fi configuration. When LECTURA_FINALIZADA_WIFI
 * arrives the form is filled from the network held by SingletonConfiguracion and a two-second
 * polling timer starts. Apply copies the form back into that shared network and asks Comunicacion
 * to write it. The change flag, set by edits, lets aplicar skip the copy when nothing was touched.
 * The owning FrameConfigWifi drives closing, search-window display and blocking or unblocking the
 * panel.
 */
package com.cylalio.configurator.frames.wifi_esp;

import com.borland.jbcl.layout.XYLayout;
import com.cylalio.configurator.comunicacion.Comunicacion;
import com.cylalio.configurator.comunicacion.interprete.EventosComunicacion;
import com.cylalio.configurator.comunicacion.interprete.ListenerComunicacionEvents;
import com.cylalio.configurator.intermedio.SingletonConfiguracion;
import com.cylalio.configurator.intermedio.componentes.ListadoRedesWifi;
import com.cylalio.configurator.intermedio.componentes.enums.BandaWifi;
import com.cylalio.configurator.intermedio.componentes.enums.ChannelWifi;
import com.cylalio.configurator.intermedio.componentes.enums.EncendidoWifi;
import com.cylalio.configurator.intermedio.componentes.enums.Encriptacion;
import com.cylalio.configurator.intermedio.componentes.enums.MonitorWifi;
import com.cylalio.configurator.intermedio.componentes.enums.PowerWifi;
import com.cylalio.configurator.intermedio.componentes.enums.SecurityWifi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;

/**
 * Receives communication events through eventoComuncacion and timer ticks through its own
 * actionPerformed, since the Timer field is created with this panel as its listener.
 */
public class PanelWifi extends JPanel implements ListenerComunicacionEvents, ActionListener{	
	XYLayout xYLayout2 = new XYLayout();
	JPanel jPanel1 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	private JTextField textFieldSSID = new JTextField();
	private JPasswordField textFieldPass= new JPasswordField();
	private JPasswordField textFieldKey= new JPasswordField();
	JLabel lblSsid = new JLabel("SSID:");
	JLabel lblBand = new JLabel("Band:");
	JLabel lblChannel = new JLabel("Channel:");
	JLabel lblPower = new JLabel("Power:");
	JLabel lblSecurity = new JLabel("Security:");
	JLabel lblPassword = new JLabel("Password:");
	JButton btnSearch = new JButton("Search");
	JComboBox comboBoxChannel = new JComboBox();
	JComboBox comboBoxSecurity = new JComboBox();
	JToggleButton btnAdvanced = new JToggleButton("Advanced");
	JComboBox comboBoxBand = new JComboBox();
	JComboBox comboBoxPower = new JComboBox();
	/**
	 * Last connection state passed to informarConexion; combined with stateMon to decide whether
	 * btnSearch is enabled.
	 */
	boolean stateCnx=false;
	/**
	 * True while monitoring is active; while set, actualizar and informarMonitoreo disable the
	 * edit fields and btnSearch.
	 */
	boolean stateMon=false;
	/**
	 * Set by key presses and combo actions, cleared by aplicar and anularCambios.
	 * JComboBox.setSelectedItem fires action listeners, so filling the combos from the
	 * configuration also sets it.
	 */
	boolean change=false;
	
	/**
	 * Owning frame; used for dialogs, closing, starting or stopping the network search, and for
	 * isClosed checks that stop the polling loop.
	 */
	FrameConfigWifi parent=null;
	JButton jButtonCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel7 = new JLabel();
	JPanel jPanel2 = new JPanel();
	JCheckBox chckbxShow = new JCheckBox("show");
	JPanel panelBasic = new JPanel();
	JPanel panelAdvance = new JPanel();
	private final JLabel lblOnOff = new JLabel("Power");
	/**
	 * Whether the search window is shown; flipped on each click of btnSearch_1 and reported to
	 * parent.ventanaBusqueda.
	 */
	boolean estadoVentana=false;
	JButton btnSearch_1 ;
	JComboBox comboBoxOnOff = new JComboBox();
	/**
	 * Channel to the device; the constructor must receive a non-null instance because jbInit calls
	 * it directly.
	 */
	Comunicacion com=null;
	JButton btnClose = new JButton("Close");
	JButton btnApply = new JButton("Apply");
	/**
	 * Encryption choices for the selected security mode; rebuilt whenever comboBoxSecurity fires,
	 * so its items always come from the current security's getOpcionesEncriptacion.
	 */
	JComboBox comboBoxEncrypt = new JComboBox();
	/**
	 * Fires once 2000 ms after each start (repeats are turned off in jbInit); actionPerformed
	 * starts it again, giving a poll about every two seconds until the parent closes.
	 */
	Timer timer= new Timer(2000, this);
	/**
	 * Text written on every timer tick from the Wi-Fi state stored in SingletonConfiguracion.
	 */
	JLabel lblStateConnection = new JLabel("-");

	/**
	 * Any exception from jbInit is only printed, so a failure leaves a partly built panel that may
	 * not be registered with com or have requested the configuration.
	 */
	public PanelWifi(FrameConfigWifi patern,Comunicacion com1)	{
		try {
			parent=patern;
			com=com1;
			jbInit();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the form with absolute positions inside null-layout panels, fills the enum combos,
	 * disables every input until the device answers, then registers for events and requests the
	 * Wi-Fi configuration as the final two steps.
	 */
	private void jbInit() throws Exception {		
		// Without this the timer would fire on its own every two seconds in addition to being
		// restarted by actionPerformed.
		timer.setRepeats(false);
		this.setLayout(borderLayout1);
		this.setSize(300, 480);
		this.setPreferredSize(new Dimension(300, 396));
		this.setMinimumSize(new Dimension(300,480));
		jPanel1.setSize(new Dimension(300, 480));
		jPanel1.setPreferredSize(new Dimension(300, 480));
		jPanel1.setMinimumSize(new Dimension(300,480));
		this.add(jPanel1, BorderLayout.CENTER);
		this.jPanel1.setLayout(null);
		
		lblSsid.setBounds(40, 45, 46, 14);
		panelBasic.add(lblSsid);
		lblBand.setBounds(40, 45, 46, 14);
		panelAdvance.setVisible(false);
		panelAdvance.add(lblBand);
		lblChannel.setBounds(40, 20, 46, 14);
		panelAdvance.add(lblChannel);
		lblPower.setBounds(40, 70, 46, 14);
		panelAdvance.add(lblPower);
		lblSecurity.setBounds(40, 70, 46, 14);
		panelBasic.add(lblSecurity);
		lblPassword.setBounds(40, 95, 61, 14);
		panelBasic.add(lblPassword);
		textFieldSSID.addKeyListener(new TextFieldSSIDKeyListener());
		textFieldSSID.setBounds(100, 43, 180, 20);
		panelBasic.add(textFieldSSID);
		textFieldSSID.setColumns(10);
		comboBoxChannel.addActionListener(new ComboBoxChannelActionListener());
		comboBoxChannel.setBounds(100, 18, 126, 20);
		panelAdvance.add(comboBoxChannel);
		// Added before the security items, so the first addItem, which selects that item, already
		// runs this listener and fills comboBoxEncrypt.
		comboBoxSecurity.addActionListener(new ComboBoxSecurityActionListener());
		comboBoxSecurity.setBounds(100, 68, 105, 20);
		panelBasic.add(comboBoxSecurity);
		textFieldPass.addKeyListener(new TextFieldPassKeyListener());
		textFieldPass.setBounds(100, 93, 105, 20);
		panelBasic.add(textFieldPass);
		textFieldPass.setColumns(10);
		textFieldKey.setColumns(10);
		btnSearch.addActionListener(new BtnSearchActionListener());
		btnSearch.setBounds(251, 37, 67, 21);
		btnAdvanced.addActionListener(new BtnAdvancedActionListener());
		btnAdvanced.setBounds(30, 150, 82, 20);
		comboBoxBand.addActionListener(new ComboBoxBandActionListener());
		comboBoxBand.setBounds(100, 43, 126, 20);
		panelAdvance.add(comboBoxBand);
		comboBoxPower.addActionListener(new ComboBoxPowerActionListener());
		comboBoxPower.setBounds(100, 68, 126, 20);
		panelAdvance.add(comboBoxPower);
		comboBoxEncrypt.setVisible(false);
		comboBoxEncrypt.setEnabled(false);
		comboBoxEncrypt.setBounds(100, 93, 105, 20);
		panelBasic.add(comboBoxEncrypt);
		
		/// boton Cancelar
		jButtonCancel.setPreferredSize(new Dimension(130,25));
		jButtonCancel.setText("Cancel");
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel2.setBackground(Color.white);
		jPanel2.setOpaque(false);
		jPanel2.setLayout(flowLayout1);
		jPanel2.add(jButtonCancel);
		jPanel2.add(jLabel7);
		
		// Items are added before the on/off listener is attached, so populating this combo does
		// not run the enable/disable logic.
		for(EncendidoWifi item:EncendidoWifi.values()){
			comboBoxOnOff.addItem(item);
		}
		
		for(BandaWifi item:BandaWifi.values()){
			comboBoxBand.addItem(item);
		}
		
		for(PowerWifi item:PowerWifi.values()){
			comboBoxPower.addItem(item);
		}
		// Only these four security modes are offered; a configured value outside them would leave
		// the selection unchanged when setSelectedItem is called.
		comboBoxSecurity.addItem(SecurityWifi.DEACTIVATE);
		comboBoxSecurity.addItem(SecurityWifi.WEP_AUTO);
		comboBoxSecurity.addItem(SecurityWifi.WPA_WPA2_AUTO);
		comboBoxSecurity.addItem(SecurityWifi.WPA_WPA3_AUTO);
		for(ChannelWifi item:ChannelWifi.values()){
			comboBoxChannel.addItem(item);
		}
		
		chckbxShow.setBounds(211, 91, 61, 23);
		chckbxShow.setOpaque(false);
		chckbxShow.setFocusable(false);
		panelBasic.add(chckbxShow);
		// The checkbox listener below toggles between this mask and echo char 0, which shows the
		// typed characters.
		textFieldPass.setEchoChar('*');
		textFieldKey.setEchoChar('*');
		
		btnSearch_1 = new JButton("Search ->");
		btnSearch_1.addActionListener(new BtnSearch_1ActionListener());
		btnSearch_1.setBounds(209, 330, 80, 23);
		jPanel1.add(btnSearch_1);		
		btnApply.addActionListener(new BtnApplyActionListener());
		
		btnApply.setBounds(78, 330, 65, 23);
		jPanel1.add(btnApply);
		
		btnClose.addActionListener(new BtnCancelActionListener());
		btnClose.setBounds(10, 330, 65, 23);
		jPanel1.add(btnClose);
		
		panelBasic.setBorder(new TitledBorder(null, "Basic", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelBasic.setBounds(4, 0, 290, 127);		
		jPanel1.add(panelBasic);
		panelBasic.setLayout(null);
		lblOnOff.setBounds(40, 20, 46, 14);
		
		panelBasic.add(lblOnOff);
		comboBoxOnOff.addActionListener(new ComboBoxOnOffActionListener());
		comboBoxChannel.setEnabled(false);
		comboBoxBand.setEnabled(false);
		comboBoxPower.setEnabled(false);
		comboBoxOnOff.setBounds(100, 18, 105, 20);
		panelBasic.add(comboBoxOnOff);
		
		panelAdvance.setBorder(new TitledBorder(null, "Advanced", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// Hidden at creation; it only becomes visible through code not in this file, since
		// btnAdvanced only toggles its children.
		panelAdvance.setBounds(-1, 232, 290, 103);
		jPanel1.add(panelAdvance);
		panelAdvance.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder(null, "Monitor", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel.setBounds(4, 130, 290, 54);
		jPanel1.add(panel);
		panel.setLayout(null);
		
		lblStateConnection.setBounds(20, 20, 260, 14);
		panel.add(lblStateConnection);
		
		chckbxShow.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					textFieldPass.setEchoChar((char)0);
					textFieldKey.setEchoChar((char)0);
				} else {
			        textFieldPass.setEchoChar('*');
			        textFieldKey.setEchoChar('*');
				}
			}
		});
		
		// Everything stays disabled until LECTURA_FINALIZADA_WIFI reports the configuration, so no
		// stale values can be applied.
		lblPassword.setEnabled(false);
		lblSecurity.setEnabled(false);
		lblSsid.setEnabled(false);
		lblOnOff.setEnabled(false);
		lblChannel.setEnabled(false);
		lblBand.setEnabled(false);
		lblPower.setEnabled(false);		
		textFieldSSID.setEnabled(false);
		comboBoxOnOff.setEnabled(false);
		comboBoxSecurity.setEnabled(false);
		textFieldPass.setEnabled(false);
		textFieldKey.setEnabled(false);
		chckbxShow.setEnabled(false);		
		btnClose.setEnabled(false);
		btnApply.setEnabled(false);
		btnSearch_1.setEnabled(false);
		// Registration comes before the read request so the completion event for that read is not
		// missed.
		com.addListenerEvents(this);
		com.leerConfiguracionWifi();
	}
	
	@Override
	public void eventoComuncacion(EventosComunicacion evento) {
		switch(evento){
		case NO_HAY_RESPUESTA_DEL_EQUIPO:
			// Generic no answer only stops polling; the panel stays open.
			timer.stop();
			break;
		// No answer to a Wi-Fi request is treated as fatal for this window: polling stops, an
		// error is shown and the frame is closed.
		case NO_HAY_RESPUESTA_DEL_EQUIPO_WIFI:
			timer.stop();
			JOptionPane.showMessageDialog(parent, "Communication Fail", "Error",JOptionPane.ERROR_MESSAGE);
			parent.cerrarVentana();
			break;
		case LECTURA_FINALIZADA_WIFI:
			lblPassword.setEnabled(true);
			lblSecurity.setEnabled(true);
			lblSsid.setEnabled(true);
			lblOnOff.setEnabled(true);
			lblChannel.setEnabled(true);
			lblBand.setEnabled(true);
			lblPower.setEnabled(true);		
			comboBoxOnOff.setEnabled(true);
			// With Wi-Fi off only the on/off combo and labels are enabled; the field values below
			// are still loaded so they appear when the user turns it on.
			if(SingletonConfiguracion.getInstancia().getRedWifi().isOnoff()){
				comboBoxOnOff.setSelectedItem(EncendidoWifi.ON);
				textFieldSSID.setEnabled(true);
				comboBoxSecurity.setEnabled(true);
				textFieldPass.setEnabled(true);
				textFieldKey.setEnabled(true);
				chckbxShow.setEnabled(true);	
				comboBoxChannel.setEnabled(true);
				comboBoxBand.setEnabled(true);
				comboBoxPower.setEnabled(true);
				comboBoxEncrypt.setEnabled(true);
			}else{
				comboBoxOnOff.setSelectedItem(EncendidoWifi.OFF);
			}
			textFieldSSID.setText(SingletonConfiguracion.getInstancia().getRedWifi().getSsid());
			// Security is selected before encryption on purpose: its listener rebuilds
			// comboBoxEncrypt, so the encryption value set a few steps later can be found in the
			// list.
			comboBoxSecurity.setSelectedItem(SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad().getSecuritySimplificado());
			textFieldPass.setText(SingletonConfiguracion.getInstancia().getRedWifi().getPass());
			textFieldKey.setText(SingletonConfiguracion.getInstancia().getRedWifi().getKey());
			chckbxShow.setSelected(false);
			comboBoxChannel.setSelectedItem(SingletonConfiguracion.getInstancia().getRedWifi().getCanal());
			comboBoxBand.setSelectedItem(SingletonConfiguracion.getInstancia().getRedWifi().getBanda());
			comboBoxPower.setSelectedItem(SingletonConfiguracion.getInstancia().getRedWifi().getPotencia());
			comboBoxEncrypt.setSelectedItem(SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad().getEncriptacion());
			btnClose.setEnabled(true);
			btnApply.setEnabled(true);
			btnSearch_1.setEnabled(true);
			
			// Polling starts only after the first successful read.
			timer.start();
			break;
		case MODELO_RECIBIDO_WIFI:
			// Only logs the reported firmware and whether the model supports Wi-Fi; no form state
			// changes.
			System.out.println("Se recibe modelo "+SingletonConfiguracion.getInstancia().getEquipo().getFirmware());
			if(SingletonConfiguracion.getInstancia().getModelo().getWifi()) System.out.println("Con wifi");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reloads every field from the shared network and recomputes enabled states. Fields are
	 * editable only when monitoring is off and the stored network is on, e.g. stateMon=false with
	 * onoff=true gives setEnabled(true).
	 */
	public void actualizar(){
		setEnabled(!stateMon & SingletonConfiguracion.getInstancia().getRedWifi().isOnoff());
		textFieldSSID.setText(SingletonConfiguracion.getInstancia().getRedWifi().getSsid());
		comboBoxBand.setSelectedItem(SingletonConfiguracion.getInstancia().getRedWifi().getBanda());
		comboBoxPower.setSelectedItem(SingletonConfiguracion.getInstancia().getRedWifi().getPotencia());
		textFieldPass.setText(SingletonConfiguracion.getInstancia().getRedWifi().getPass());
		textFieldKey.setText(SingletonConfiguracion.getInstancia().getRedWifi().getKey());
		comboBoxSecurity.setSelectedItem(SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad().getSecuritySimplificado());
		comboBoxChannel.setSelectedItem(SingletonConfiguracion.getInstancia().getRedWifi().getCanal());
		btnSearch.setEnabled(!stateMon & stateCnx);
		
		// Rebuilt here too so the stored encryption can be selected even when the security
		// selection did not change.
		comboBoxEncrypt.removeAllItems();
		for(Encriptacion es:((SecurityWifi) comboBoxSecurity.getSelectedItem()).getOpcionesEncriptacion()){
			comboBoxEncrypt.addItem(es);
		}
		comboBoxEncrypt.setSelectedItem(SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad().getEncriptacion());
		// Password is enabled only for an ON state with a security other than DEACTIVATE; the key
		// field is only ever disabled on this path.
		if(comboBoxOnOff.getSelectedItem() == EncendidoWifi.ON){
			if(SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad().getSecuritySimplificado() == SecurityWifi.DEACTIVATE){
				textFieldPass.setEnabled(false);
				textFieldKey.setEnabled(false);
			 }else
				textFieldPass.setEnabled(true);
		}else{
			textFieldPass.setEnabled(false);
		}
		this.repaint();
		this.validate();
		this.revalidate();
	}
	
	/**
	 * Drops pending edits so a later aplicar writes nothing.
	 */
	public void anularCambios(){
		change=false;
	}

	/**
	 * Search is enabled only when connected and not monitoring, e.g. stateCnx=true, stateMon=false
	 * enables it.
	 */
	public void informarConexion(boolean state) {
		this.stateCnx=state;
		btnSearch.setEnabled(!stateMon & stateCnx);
	}

	/**
	 * Besides the search button, monitoring also locks the edit fields; ending monitoring
	 * re-enables them only if the stored network is on.
	 */
	public void informarMonitoreo(boolean state) {
		this.stateMon=state;
		btnSearch.setEnabled(!stateMon & stateCnx);
		this.setEnabled(!state & SingletonConfiguracion.getInstancia().getRedWifi().isOnoff());
	}

	/**
	 * Copies the form into the shared network only when change is set, and clears the flag first;
	 * unlike Apply it does not touch the on/off state or send anything to the device, and it
	 * returns true in every case.
	 */
	public boolean aplicar() {	
		if(change){
			change=false;
			SingletonConfiguracion.getInstancia().getRedWifi().setSsid(this.textFieldSSID.getText());
			SingletonConfiguracion.getInstancia().getRedWifi().setBanda((BandaWifi)this.comboBoxBand.getSelectedItem());
			SingletonConfiguracion.getInstancia().getRedWifi().setPotencia((PowerWifi)this.comboBoxPower.getSelectedItem());
			// Unticks show and re-masks both fields before their contents are read.
			this.chckbxShow.setSelected(false);
			textFieldPass.setEchoChar('*');
			textFieldKey.setEchoChar('*');
			SingletonConfiguracion.getInstancia().getRedWifi().setPass(new String(textFieldPass.getPassword()));
			SingletonConfiguracion.getInstancia().getRedWifi().setKey(new String(textFieldKey.getPassword()));
			// The security enum is rebuilt from the simplified mode's text plus the chosen
			// encryption.
			SecurityWifi swifi=SecurityWifi.getSecurity(comboBoxSecurity.getSelectedItem().toString(),(Encriptacion)comboBoxEncrypt.getSelectedItem());
			SingletonConfiguracion.getInstancia().getRedWifi().setSeguridad(swifi);
			SingletonConfiguracion.getInstancia().getRedWifi().setCanal((ChannelWifi)comboBoxChannel.getSelectedItem());
		}
		return true;
	}

	@Override
	public void setEnabled(boolean enabled) {
		lblSsid.setEnabled(enabled);
		lblBand.setEnabled(enabled);
		lblChannel.setEnabled(enabled);
		lblPassword.setEnabled(enabled);
		lblPower.setEnabled(enabled);
		lblSecurity.setEnabled(enabled);		
		textFieldSSID.setEnabled(enabled);
		comboBoxBand.setEnabled(enabled);
		comboBoxPower.setEnabled(enabled);
		textFieldPass.setEnabled(enabled);
		textFieldKey.setEnabled(enabled);
		comboBoxSecurity.setEnabled(enabled);
		comboBoxChannel.setEnabled(enabled);
		comboBoxEncrypt.setEnabled(enabled);
	}
	
	/**
	 * Marks the form as edited.
	 */
	public void Chckbx_EnabledActionListener(){
		change=true;	
	}
	
	/**
	 * Fills the form from a network picked in the search list. Choosing ON first runs the on/off
	 * listener, which enables the dependent fields; password and key are cleared and band, power
	 * and channel are reset to AUTOMATIC, FULL and AUTO.
	 */
	public void redElegida(ListadoRedesWifi redSeleccionada){
		comboBoxOnOff.setSelectedItem(EncendidoWifi.ON);
		setEnabled(true);
		
		textFieldSSID.setText(redSeleccionada.getSsid());
		textFieldPass.setText("");
		textFieldKey.setText("");
		// Security before encryption, so the encryption list is rebuilt for that mode before the
		// encryption value is selected.
		comboBoxSecurity.setSelectedItem(redSeleccionada.getSeguridad().getSecuritySimplificado());
		comboBoxEncrypt.setSelectedItem(redSeleccionada.getSeguridad().getEncriptacion());
		comboBoxBand.setSelectedItem(BandaWifi.AUTOMATIC);
		comboBoxPower.setSelectedItem(PowerWifi.FULL);
		comboBoxChannel.setSelectedItem(ChannelWifi.AUTO);
	}
	
	/**
	 * Stops polling and disables all inputs and the three buttons, e.g. while another operation
	 * owns the device; desbloquearPanel reverses it.
	 */
	public void bloquearPanel(){
		timer.stop();
		comboBoxOnOff.setEnabled(false);
		textFieldSSID.setEnabled(false);
		comboBoxSecurity.setEnabled(false);
		textFieldPass.setEnabled(false);
		textFieldKey.setEnabled(false);
		chckbxShow.setEnabled(false);		
		comboBoxChannel.setEnabled(false);
		comboBoxBand.setEnabled(false);
		comboBoxPower.setEnabled(false);
		comboBoxEncrypt.setEnabled(false);
		btnClose.setEnabled(false);
		btnApply.setEnabled(false);
		btnSearch_1.setEnabled(false);	
		
	}
	
	/**
	 * Restarts polling only if the parent is still open, then re-enables inputs according to the
	 * on/off and security selections.
	 */
	public void desbloquearPanel(){
		if(!parent.isClosed()) timer.start();
		comboBoxOnOff.setEnabled(true);
		if((EncendidoWifi)comboBoxOnOff.getSelectedItem() == EncendidoWifi.ON){
			textFieldSSID.setEnabled(true);
			comboBoxSecurity.setEnabled(true);
			chckbxShow.setEnabled(true);		
			comboBoxChannel.setEnabled(true);
			comboBoxBand.setEnabled(true);
			comboBoxPower.setEnabled(true);
			comboBoxEncrypt.setEnabled(true);
			// WEP_AUTO uses only the key, so the password is disabled; WPA_WPA2_AUTO uses only the
			// password, so the key is disabled; WPA_WPA3_AUTO enables both.
			if(((SecurityWifi)comboBoxSecurity.getSelectedItem()).getSecuritySimplificado() == SecurityWifi.DEACTIVATE){
					textFieldPass.setEnabled(false);
					textFieldKey.setEnabled(false);
			}else{
				textFieldPass.setEnabled(((SecurityWifi)comboBoxSecurity.getSelectedItem()).getSecuritySimplificado() != SecurityWifi.WEP_AUTO);
				textFieldKey.setEnabled(((SecurityWifi)comboBoxSecurity.getSelectedItem()).getSecuritySimplificado() != SecurityWifi.WPA_WPA2_AUTO);	
			}
		}
		btnClose.setEnabled(true);
		btnApply.setEnabled(true);
		btnSearch_1.setEnabled(true);				
	}
		
	private class TextFieldSSIDKeyListener extends KeyAdapter {
		public void keyTyped(KeyEvent e) {
			change=true;
		}
	}
	private class ComboBoxChannelActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			change=true;
		}
	}
	/**
	 * Rebuilds the encryption options for the new security mode and sets password availability;
	 * runs for programmatic selections as well as user ones.
	 */
	private class ComboBoxSecurityActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			comboBoxEncrypt.removeAllItems();
			for(Encriptacion es:((SecurityWifi) comboBoxSecurity.getSelectedItem()).getOpcionesEncriptacion()){
				comboBoxEncrypt.addItem(es);
			}
			if(comboBoxOnOff.getSelectedItem() == EncendidoWifi.ON){
				if(((SecurityWifi) comboBoxSecurity.getSelectedItem()).getSecuritySimplificado() == SecurityWifi.DEACTIVATE){
					textFieldPass.setEnabled(false);
					textFieldKey.setEnabled(false);
				}else
					textFieldPass.setEnabled(true);
			}else{
				textFieldPass.setEnabled(false);
			}
			PanelWifi.this.repaint();
			PanelWifi.this.validate();
			PanelWifi.this.revalidate();
			change=true;
		}
	}
	
	private class TextFieldPassKeyListener extends KeyAdapter {
		public void keyTyped(KeyEvent e) {
			change=true;
		}
	}
	/**
	 * Shows or hides the band, channel and power controls following the toggle's selected state.
	 */
	private class BtnAdvancedActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {			
			lblBand.setVisible(btnAdvanced.isSelected());
			lblChannel.setVisible(btnAdvanced.isSelected());
			lblPower.setVisible(btnAdvanced.isSelected());
			comboBoxBand.setVisible(btnAdvanced.isSelected());
			comboBoxPower.setVisible(btnAdvanced.isSelected());
			comboBoxChannel.setVisible(btnAdvanced.isSelected());
		}
	}
	
	private class ComboBoxBandActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			change=true;
		}
	}
	private class ComboBoxPowerActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			change=true;
		}
	}
	/**
	 * Wired to the Close button: reloads the stored values, discarding unapplied edits, stops the
	 * search, closes the frame and stops polling.
	 */
	private class BtnCancelActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			actualizar();
			parent.detenerBusqueda();
			parent.cerrarVentana();
			timer.stop();
		}
	}
	/**
	 * Sends the form to the device. The search window is adjusted first: with OFF an open search
	 * window is hidden by clicking its toggle and the search is stopped, with ON an open window
	 * restarts the search.
	 */
	private class BtnApplyActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if(comboBoxOnOff.getSelectedItem() == EncendidoWifi.OFF){
				if(estadoVentana) btnSearch_1.doClick();
				parent.detenerBusqueda();
			}else{
				if(estadoVentana) parent.activarBusqueda();
			}
			// A password longer than 63 characters, e.g. 64, shows an error and returns before
			// anything is stored or sent.
			if(textFieldPass.getPassword().length>63){
				JOptionPane.showMessageDialog(parent, "Password error. 63 characters maximum", "Error",JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Unlike aplicar, this copies the form regardless of the change flag and includes the
			// on/off state.
			SingletonConfiguracion.getInstancia().getRedWifi().setOnoff(comboBoxOnOff.getSelectedItem() == EncendidoWifi.ON);
			SingletonConfiguracion.getInstancia().getRedWifi().setSsid(PanelWifi.this.textFieldSSID.getText());
			SingletonConfiguracion.getInstancia().getRedWifi().setBanda((BandaWifi)PanelWifi.this.comboBoxBand.getSelectedItem());
			SingletonConfiguracion.getInstancia().getRedWifi().setPotencia((PowerWifi)PanelWifi.this.comboBoxPower.getSelectedItem());
			PanelWifi.this.chckbxShow.setSelected(false);
			textFieldPass.setEchoChar('*');
			textFieldKey.setEchoChar('*');
			SingletonConfiguracion.getInstancia().getRedWifi().setPass(new String(textFieldPass.getPassword()));
			SingletonConfiguracion.getInstancia().getRedWifi().setKey(new String(textFieldKey.getPassword()));
			SingletonConfiguracion.getInstancia().getRedWifi().setCanal((ChannelWifi)comboBoxChannel.getSelectedItem());
			SecurityWifi swifi=SecurityWifi.getSecurity(comboBoxSecurity.getSelectedItem().toString(),(Encriptacion)comboBoxEncrypt.getSelectedItem());
			SingletonConfiguracion.getInstancia().getRedWifi().setSeguridad(swifi);
			// Sending comes last so the device receives the values just stored in the shared
			// network.
			com.escribirRedWifi();
		}
	}
	private class BtnSearchActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Opens the network search dialog centered on the screen, e.g. a 400-pixel wide dialog
			// on a 1920-pixel screen gets x = (1920-400)/2 = 760.
			BuscarRedesWifi buscador = new BuscarRedesWifi(null,null);
			Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
			buscador.setLocation(((frmSize.width - buscador.getWidth()) / 2), (frmSize.height
					- buscador.getHeight()) / 2);
			buscador.setVisible(true);
			// Read after setVisible returns; null means no network was picked and the form is left
			// as it was.
			ListadoRedesWifi red=buscador.getRedSeleccionada();
			if(red!=null){
				PanelWifi.this.setEnabled(true);
				textFieldSSID.setText(red.getSsid());
				textFieldPass.setText("");
				textFieldKey.setText("");
				comboBoxSecurity.setSelectedItem(red.getSeguridad().getSecuritySimplificado());
				comboBoxBand.setSelectedItem(BandaWifi.AUTOMATIC);
				comboBoxPower.setSelectedItem(PowerWifi.FULL);
				comboBoxChannel.setSelectedItem(ChannelWifi.AUTO);
				btnSearch.setEnabled(true);
			}
		}
	}
	/**
	 * Toggles the search window. If the stored network is off, the user must confirm turning Wi-Fi
	 * on first; any answer other than 0 (YES_OPTION) aborts without toggling.
	 */
	private class BtnSearch_1ActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {			
			if( !SingletonConfiguracion.getInstancia().getRedWifi().isOnoff()){
				int resp=JOptionPane.showConfirmDialog(null, "\u00bfTurn On WiFi to continue?", "Attention!", JOptionPane.YES_NO_OPTION);
				if( resp!=0) return;
				com.encenderWifi();
				parent.activarBusqueda();
				// Setting ON runs the on/off listener, which enables the dependent fields, before
				// the stored state is updated to match.
				comboBoxOnOff.setSelectedItem(EncendidoWifi.ON);
				SingletonConfiguracion.getInstancia().getRedWifi().setOnoff(comboBoxOnOff.getSelectedItem() == EncendidoWifi.ON);
			}
			// First click shows the window and relabels the button Hide, the next hides it again.
			estadoVentana = ! estadoVentana;
			if(estadoVentana) btnSearch_1.setText("Hide <-");
			else btnSearch_1.setText("Search->");
			parent.ventanaBusqueda(estadoVentana);
		}
	}
	/**
	 * Enables all dependent fields for ON and disables them for OFF; with ON the password follows
	 * the security mode as elsewhere.
	 */
	private class ComboBoxOnOffActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if((EncendidoWifi)comboBoxOnOff.getSelectedItem() == EncendidoWifi.ON){
				textFieldSSID.setEnabled(true);
				comboBoxSecurity.setEnabled(true);
				chckbxShow.setEnabled(true);		
				comboBoxChannel.setEnabled(true);
				comboBoxBand.setEnabled(true);
				comboBoxPower.setEnabled(true);
				comboBoxEncrypt.setEnabled(true);
				if(comboBoxOnOff.getSelectedItem() == EncendidoWifi.ON){
					if(((SecurityWifi) comboBoxSecurity.getSelectedItem()).getSecuritySimplificado() == SecurityWifi.DEACTIVATE){
						textFieldPass.setEnabled(false);
						textFieldKey.setEnabled(false);
					}else
						textFieldPass.setEnabled(true);
				}else{
					textFieldPass.setEnabled(false);
				}
			}else{
				textFieldSSID.setEnabled(false);
				comboBoxSecurity.setEnabled(false);
				textFieldPass.setEnabled(false);
				textFieldKey.setEnabled(false);
				chckbxShow.setEnabled(false);		
				comboBoxChannel.setEnabled(false);
				comboBoxBand.setEnabled(false);
				comboBoxPower.setEnabled(false);		
				comboBoxEncrypt.setEnabled(false);
			}
		}
	}
	// Monitor timer tick: re-arms itself and polls the Wi-Fi state while the window is open
	@Override
	public void actionPerformed(ActionEvent e) {
		// Once the parent is closed the timer is not restarted, which ends the polling loop.
		if(!parent.isClosed()){
			timer.start();	
			// The label shows the state already stored in SingletonConfiguracion, so it may
			// reflect the previous poll rather than this request.
			com.leerEstadoWifi();
			lblStateConnection.setText(""+MonitorWifi.getEstadoMonitoreo(SingletonConfiguracion.getInstancia().getEstadoWifi()));
		}
	}
}
