/*
 * Shows and edits the device's Wi-Fi settings, which are held in the network record of the shared
 * SingletonConfiguracion. When it is built, the panel registers itself with the communication link
 * and asks it to read the Wi-Fi configuration. Every input stays disabled until the
 * LECTURA_FINALIZADA_WIFI event fills them from the shared record, enables them and starts a
 * one-shot two-second timer. Each tick re-arms the timer while the parent window is open, polls
 * the Wi-Fi state and shows it in the Monitor box. Apply copies the inputs back into the shared
 * record and asks the link to write it. The power combo, the security combo and the lock/unlock
 * calls decide which fields are editable, and user edits set a flag that aplicar checks.
 */
package com.cylalio.configurator.frames.wifi;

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
 * The class is both the communication listener and the ActionListener of its own timer, so the
 * class-level actionPerformed is the poll tick. Buttons and combos use the inner listener classes
 * instead.
 */
public class PanelWifi extends JPanel implements ListenerComunicacionEvents, ActionListener {
    XYLayout xYLayout2 = new XYLayout();
    JPanel jPanel1 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    private JTextField textFieldSSID = new JTextField();
    private JPasswordField textFieldPass = new JPasswordField();
    private JPasswordField textFieldKey = new JPasswordField();
    JCheckBox chckbxEnabled = new JCheckBox("Enabled");
    JLabel lblSsid = new JLabel("SSID:");
    JLabel lblBand = new JLabel("Band:");
    JLabel lblChannel = new JLabel("Channel:");
    JLabel lblPower = new JLabel("Power:");
    JLabel lblSecurity = new JLabel("Security:");
    JLabel lblPassword = new JLabel("Password:");
    JLabel lblKey = new JLabel("Key:");
    JButton btnSearch = new JButton("Search");
    JComboBox comboBoxChannel = new JComboBox();
    JComboBox comboBoxSecurity = new JComboBox();
    JToggleButton btnAdvanced = new JToggleButton("Advanced");
    JComboBox comboBoxBand = new JComboBox();
    JComboBox comboBoxPower = new JComboBox();
    /**
     * stateCnx and stateMon hold the link and monitoring states passed to informarConexion and
     * informarMonitoreo. change is set by user edits and cleared by aplicar or anularCambios.
     */
    boolean stateCnx = false, stateMon = false, change = false;
    FrameConfigWifi parent = null;
    JButton jButtonCancel = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel jLabel7 = new JLabel();
    JPanel jPanel2 = new JPanel();
    JCheckBox chckbxShow = new JCheckBox("show");
    JPanel panelBasic = new JPanel();
    JPanel panelAdvance = new JPanel();
    private final JLabel lblOnOff = new JLabel("Power");
    /**
     * Tells whether the search window is currently shown. The Search button toggles it and hands
     * it to parent.ventanaBusqueda, and Apply reads it.
     */
    boolean estadoVentana = false;
    JButton btnSearch_1;
    JComboBox comboBoxOnOff = new JComboBox();

    Comunicacion com_2;
    JButton btnClose = new JButton("Close");
    JButton btnApply = new JButton("Apply");
    JComboBox comboBoxEncrypt = new JComboBox();
    JLabel lblEncrypt = new JLabel("Encryption:");
    /**
     * The timer fires after 2000 ms with this panel as its listener; jbInit turns off repeating,
     * so the tick itself decides whether polling continues.
     */
    Timer timer = new Timer(2000, this);
    JLabel lblStateConnection = new JLabel("-");

    /**
     * Any exception from jbInit is only printed, so the constructor returns even if the panel was
     * not fully built.
     */
    public PanelWifi(FrameConfigWifi patern, Comunicacion com1) {
        try {
            this.parent = patern;
            com_2 = com1;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the fixed-position layout, fills the enum combos and disables every input. Listener
     * registration and the configuration read come last, because the read's completion event fills
     * components that must already exist.
     */
    private void jbInit() throws Exception {
        timer.setRepeats(false);
        setLayout(borderLayout1);
        setSize(new Dimension(300, 480));
        this.setPreferredSize(new Dimension(300, 396));
        this.setMinimumSize(new Dimension(300, 480));
        jPanel1.setSize(new Dimension(300, 480));
        jPanel1.setPreferredSize(new Dimension(300, 480));
        jPanel1.setMinimumSize(new Dimension(300, 480));
        add(jPanel1, BorderLayout.CENTER);
        // With a null layout, every child is placed only by its setBounds values; resizing does
        // not move anything.
        jPanel1.setLayout(null);
        chckbxEnabled.setVisible(false);
        chckbxEnabled.addActionListener(new ChckbxEnabledActionListener(this));
        chckbxEnabled.setBounds(231, 41, 25, 23);

        panelBasic.add(chckbxEnabled);
        lblSsid.setBounds(40, 45, 46, 14);

        panelBasic.add(lblSsid);
        lblBand.setBounds(40, 45, 46, 14);

        panelAdvance.add(lblBand);
        lblChannel.setBounds(40, 20, 46, 14);

        panelAdvance.add(lblChannel);
        lblPower.setBounds(40, 70, 46, 14);

        panelAdvance.add(lblPower);
        lblSecurity.setBounds(40, 70, 46, 14);

        panelBasic.add(lblSecurity);
        lblPassword.setBounds(40, 120, 61, 14);

        panelBasic.add(lblPassword);
        lblKey.setBounds(40, 145, 61, 14);

        panelBasic.add(lblKey);
        textFieldSSID.addKeyListener(new TextFieldSSIDKeyListener());
        textFieldSSID.setBounds(100, 43, 180, 20);

        panelBasic.add(textFieldSSID);
        textFieldSSID.setColumns(10);
        comboBoxChannel.addActionListener(new ComboBoxChannelActionListener());
        comboBoxChannel.setBounds(100, 18, 126, 20);

        panelAdvance.add(comboBoxChannel);
        comboBoxSecurity.addActionListener(new ComboBoxSecurityActionListener());
        comboBoxSecurity.setBounds(100, 68, 105, 20);

        panelBasic.add(comboBoxSecurity);
        textFieldPass.addKeyListener(new TextFieldPassKeyListener());
        textFieldKey.addKeyListener(new TextFieldPassKeyListener());
        textFieldPass.setBounds(100, 118, 105, 20);
        textFieldKey.setBounds(100, 143, 180, 20);

        panelBasic.add(textFieldPass);
        panelBasic.add(textFieldKey);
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
        comboBoxEncrypt.setEnabled(false);
        comboBoxEncrypt.setBounds(100, 93, 105, 20);

        panelBasic.add(comboBoxEncrypt);
        jButtonCancel.setPreferredSize(new Dimension(130, 25));
        jButtonCancel.setText("Cancel");
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanel2.setBackground(Color.white);
        jPanel2.setOpaque(false);
        jPanel2.setLayout(flowLayout1);

        jPanel2.add(jButtonCancel, null);
        jPanel2.add(jLabel7, null);

        //dibujar opciones en combos
        for (EncendidoWifi encendido : EncendidoWifi.values()) {
            this.comboBoxOnOff.addItem(encendido);
        }
        for (BandaWifi banda : BandaWifi.values()) {
            this.comboBoxBand.addItem(banda);
        }
        for (PowerWifi power : PowerWifi.values()) {
            this.comboBoxPower.addItem(power);
        }

        // Only these four simplified security modes are offered. The encryption combo is refilled
        // from the selected mode's getOpcionesEncriptacion by the security listener, which
        // JComboBox fires on each addItem that selects.
        comboBoxSecurity.addItem(SecurityWifi.DEACTIVATE);
        comboBoxSecurity.addItem(SecurityWifi.WEP_AUTO);
        comboBoxSecurity.addItem(SecurityWifi.WPA_WPA2_AUTO);
        comboBoxSecurity.addItem(SecurityWifi.AUTO);
        for (ChannelWifi channel : ChannelWifi.values()) {
            comboBoxChannel.addItem(channel);
        }

        chckbxShow.setBounds(211, 116, 61, 23);
        chckbxShow.setOpaque(false);
        chckbxShow.setFocusable(false);
        panelBasic.add(chckbxShow);

        // Masked by default. The show checkbox switches the echo char to 0, which makes a
        // JPasswordField display plain text, and switches it back to '*' when unticked.
        textFieldPass.setEchoChar('*');
        textFieldKey.setEchoChar('*');

        btnSearch_1 = new JButton("Search ->");
        btnSearch_1.addActionListener(new BtnSearch_1ActionListener());
        btnSearch_1.setBounds(209, 340, 80, 23);
        jPanel1.add(btnSearch_1);
        btnApply.addActionListener(new BtnApplyActionListener());
        btnApply.setBounds(78, 340, 65, 23);

        jPanel1.add(btnApply);
        btnClose.addActionListener(new BtnCancelActionListener());
        btnClose.setBounds(10, 340, 65, 23);

        jPanel1.add(btnClose);
        panelBasic.setBorder(new TitledBorder(null, "Basic", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panelBasic.setBounds(4, 0, 290, 172);

        jPanel1.add(panelBasic);
        panelBasic.setLayout(null);
        lblOnOff.setBounds(40, 20, 46, 14);

        panelBasic.add(lblOnOff);
        comboBoxOnOff.addActionListener(new ComboBoxOnOffActionListener());
        // Advanced combos start disabled; only the read-complete event or the power combo listener
        // enables them.
        comboBoxChannel.setEnabled(false);
        comboBoxBand.setEnabled(false);
        comboBoxPower.setEnabled(false);
        comboBoxOnOff.setBounds(100, 18, 105, 20);

        panelBasic.add(comboBoxOnOff);
        panelAdvance.setBorder(new TitledBorder(null, "Advanced", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panelAdvance.setBounds(4, 175, 290, 103);

        jPanel1.add(panelAdvance);
        panelAdvance.setLayout(null);

        JPanel panel = new JPanel();
        panel.setBorder(new TitledBorder(null, "Monitor", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel.setBounds(4, 280, 290, 54);

        jPanel1.add(panel);
        panel.setLayout(null);
        lblStateConnection.setBounds(20, 20, 260, 14);

        panel.add(lblStateConnection);
        chckbxShow.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    textFieldPass.setEchoChar((char) 0);
                    textFieldKey.setEchoChar((char) 0);
                } else {
                    textFieldPass.setEchoChar('*');
                    textFieldKey.setEchoChar('*');
                }
            }
        });
        // Labels and inputs stay disabled until LECTURA_FINALIZADA_WIFI, so nothing can be edited
        // before the device's values arrive.
        lblPassword.setEnabled(false);
        lblKey.setEnabled(false);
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
        lblEncrypt.setEnabled(false);
        lblEncrypt.setBounds(40, 95, 61, 14);

        panelBasic.add(lblEncrypt);
        // The panel buttons are also locked until the read finishes.
        btnClose.setEnabled(false);
        btnApply.setEnabled(false);
        btnSearch_1.setEnabled(false);
        // Registers before starting the read so that the completion event reaches this panel.
        com_2.addListenerEvents(this);

        com_2.leerConfiguracionWifi();
    }

    @Override
    public void eventoComuncacion(EventosComunicacion evento) {
        // Only the four events below are handled; any other event is ignored.
        switch (evento) {
            // A general no-response only stops polling and leaves the window open.
            case NO_HAY_RESPUESTA_DEL_EQUIPO:
                timer.stop();
                break;
            // A Wi-Fi no-response stops polling, shows an error and closes the parent window.
            case NO_HAY_RESPUESTA_DEL_EQUIPO_WIFI:
                timer.stop();
                JOptionPane.showMessageDialog(parent, "Communication Fail", "Error", JOptionPane.ERROR_MESSAGE);
                parent.cerrarVentana();
                break;
            // Read complete: labels and the power combo always become enabled. The other inputs
            // are enabled only if the stored record says Wi-Fi is on. Values are then filled in,
            // the buttons are unlocked and polling starts.
            case LECTURA_FINALIZADA_WIFI:

                lblPassword.setEnabled(true);
                lblKey.setEnabled(true);
                lblSecurity.setEnabled(true);
                lblSsid.setEnabled(true);
                lblOnOff.setEnabled(true);
                lblChannel.setEnabled(true);
                lblBand.setEnabled(true);
                lblPower.setEnabled(true);
                comboBoxOnOff.setEnabled(true);
                lblEncrypt.setEnabled(true);

                if (SingletonConfiguracion.getInstancia().getRedWifi().isOnoff()) {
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
                } else {
                    comboBoxOnOff.setSelectedItem(EncendidoWifi.OFF);
                }
                textFieldSSID.setText(SingletonConfiguracion.getInstancia().getRedWifi().getSsid());
                // Setting the selected item fires the security listener, which rebuilds the
                // encryption list before the stored encryption is selected below.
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
                // Polling starts only after the fields are filled.
                timer.start();
                break;
            // Model received: only logged to the console; no control changes.
            case MODELO_RECIBIDO_WIFI:
                System.out.println("Se recibe modelo " + SingletonConfiguracion.getInstancia().getEquipo().getFirmware());
                if (SingletonConfiguracion.getInstancia().getModelo().getWifi()) {
                    System.out.println("Con wifi");
                }
                break;
        }
    }

    /**
     * Reloads every input from the shared record, so unsaved edits are discarded. Inputs are
     * editable only when monitoring is off and Wi-Fi is on; for example, stateMon=false with
     * onoff=true gives true.
     */
    public void actualizar() {
        // Calls the overridden setEnabled, which switches only labels and inputs, not the panel
        // itself.
        setEnabled(!stateMon & SingletonConfiguracion.getInstancia().getRedWifi().isOnoff());
        chckbxEnabled.setSelected(SingletonConfiguracion.getInstancia().getRedWifi().isOnoff());
        textFieldSSID.setText(SingletonConfiguracion.getInstancia().getRedWifi().getSsid());
        comboBoxBand.setSelectedItem(SingletonConfiguracion.getInstancia().getRedWifi().getBanda());
        comboBoxPower.setSelectedItem(SingletonConfiguracion.getInstancia().getRedWifi().getPotencia());
        textFieldPass.setText(SingletonConfiguracion.getInstancia().getRedWifi().getPass());
        textFieldKey.setText(SingletonConfiguracion.getInstancia().getRedWifi().getKey());
        comboBoxSecurity.setSelectedItem(SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad().getSecuritySimplificado());
        comboBoxChannel.setSelectedItem(SingletonConfiguracion.getInstancia().getRedWifi().getCanal());
        this.btnSearch.setEnabled(!stateMon & stateCnx);

        // The encryption options depend on the security mode, so the list is rebuilt for the
        // selected mode before the stored encryption is chosen.
        this.comboBoxEncrypt.removeAllItems();
        for (Encriptacion es : ((SecurityWifi) this.comboBoxSecurity.getSelectedItem()).getOpcionesEncriptacion()) {
            this.comboBoxEncrypt.addItem(es);
        }
        this.comboBoxEncrypt.setSelectedItem(SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad().getEncriptacion());

        // Password/key rule: DEACTIVATE disables both; WEP_AUTO enables only the key;
        // WPA_WPA2_AUTO enables only the password; any other mode, such as AUTO, enables both.
        if (SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad().getSecuritySimplificado() == SecurityWifi.DEACTIVATE) {
            this.textFieldPass.setEnabled(false);
            this.textFieldKey.setEnabled(false);
        } else {
            this.textFieldPass.setEnabled(SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad().getSecuritySimplificado() != SecurityWifi.WEP_AUTO);
            this.textFieldKey.setEnabled(SingletonConfiguracion.getInstancia().getRedWifi().getSeguridad().getSecuritySimplificado() != SecurityWifi.WPA_WPA2_AUTO);
        }

        this.repaint();
        this.validate();
        this.revalidate();
    }

    /**
     * Clears the edit flag, so a following aplicar stores nothing.
     */
    public void anularCambios() {
        change = false;
    }

    /**
     * The search button is enabled only when connected and not monitoring; for example,
     * stateCnx=true with stateMon=false enables it.
     */
    public void informarConexion(boolean state) {
        stateCnx = state;
        btnSearch.setEnabled(!stateMon & stateCnx);
    }

    /**
     * While monitoring, the enabled checkbox and all inputs are disabled. When monitoring stops,
     * inputs return only if the stored Wi-Fi is on.
     */
    public void informarMonitoreo(boolean state) {
        stateMon = state;
        chckbxEnabled.setEnabled(!state);
        btnSearch.setEnabled(!stateMon & stateCnx);
        setEnabled(!state & SingletonConfiguracion.getInstancia().getRedWifi().isOnoff());
    }

    /**
     * Copies inputs into the shared record only when change is set, then clears it. Nothing is
     * sent to the device, and the result is always true. On/off here comes from chckbxEnabled,
     * while the Apply button reads the power combo.
     */
    public boolean aplicar() {
        if (change) {
            change = false;
            SingletonConfiguracion.getInstancia().getRedWifi().setOnoff(chckbxEnabled.isSelected());
            SingletonConfiguracion.getInstancia().getRedWifi().setSsid(textFieldSSID.getText());
            SingletonConfiguracion.getInstancia().getRedWifi().setBanda((BandaWifi) comboBoxBand.getSelectedItem());
            SingletonConfiguracion.getInstancia().getRedWifi().setPotencia((PowerWifi) comboBoxPower.getSelectedItem());
            // Showing is turned off and masking restored before the password and key are read out.
            chckbxShow.setSelected(false);
            textFieldPass.setEchoChar('*');
            textFieldKey.setEchoChar('*');
            SingletonConfiguracion.getInstancia().getRedWifi().setPass(new String(textFieldPass.getPassword()));
            SingletonConfiguracion.getInstancia().getRedWifi().setKey(new String(textFieldKey.getPassword()));
            SecurityWifi swifi = null;
            // The stored security object is rebuilt by SecurityWifi.getSecurity from the security
            // combo's text plus the selected encryption.
            swifi = SecurityWifi.getSecurity(comboBoxSecurity.getSelectedItem().toString(), (Encriptacion) comboBoxEncrypt.getSelectedItem());
            SingletonConfiguracion.getInstancia().getRedWifi().setSeguridad(swifi);
            SingletonConfiguracion.getInstancia().getRedWifi().setCanal((ChannelWifi) comboBoxChannel.getSelectedItem());
        }
        return true;
    }

    /**
     * Does not call the JPanel version, so the panel's own enabled flag is untouched. It switches
     * labels and inputs only, not the power combo, the show checkbox or the buttons.
     */
    @Override
    public void setEnabled(boolean enabled) {
        lblSsid.setEnabled(enabled);
        lblBand.setEnabled(enabled);
        lblChannel.setEnabled(enabled);
        lblPassword.setEnabled(enabled);
        lblKey.setEnabled(enabled);
        lblPower.setEnabled(enabled);
        lblSecurity.setEnabled(enabled);
        lblEncrypt.setEnabled(enabled);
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
     * Called by the hidden enabled checkbox's listener: follows its tick and marks the form as
     * edited.
     */
    public void Chckbx_EnabledActionListener() {
        setEnabled(chckbxEnabled.isSelected());
        change = true;
    }

    /**
     * Fills the form from a network picked in the search window. Password and key are cleared, and
     * band, power and channel reset to AUTOMATIC, FULL and AUTO. The shared record changes only
     * when Apply is pressed.
     */
    public void redElegida(ListadoRedesWifi redSeleccionada) {
        comboBoxOnOff.setSelectedItem(EncendidoWifi.ON);
        setEnabled(true);
        textFieldSSID.setText(redSeleccionada.getSsid());
        textFieldPass.setText("");
        textFieldKey.setText("");
        comboBoxSecurity.setSelectedItem(redSeleccionada.getSeguridad().getSecuritySimplificado());
        // Selected after security, because changing security refills the encryption list and would
        // lose an earlier choice.
        comboBoxEncrypt.setSelectedItem(redSeleccionada.getSeguridad().getEncriptacion());
        comboBoxBand.setSelectedItem(BandaWifi.AUTOMATIC);
        comboBoxPower.setSelectedItem(PowerWifi.FULL);
        comboBoxChannel.setSelectedItem(ChannelWifi.AUTO);
    }

    /**
     * Stops polling and disables every input and button, including the power combo;
     * desbloquearPanel reverses this.
     */
    public void bloquearPanel() {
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
     * Polling restarts only if the parent window is still open. Fields other than power are
     * re-enabled only when power is ON, and password/key follow the security rule.
     */
    public void desbloquearPanel() {
        if (!parent.isClosed()) {
            timer.start();
        }
        comboBoxOnOff.setEnabled(true);
        if ((EncendidoWifi) comboBoxOnOff.getSelectedItem() == EncendidoWifi.ON) {
            textFieldSSID.setEnabled(true);
            comboBoxSecurity.setEnabled(true);
            chckbxShow.setEnabled(true);
            comboBoxChannel.setEnabled(true);
            comboBoxBand.setEnabled(true);
            comboBoxPower.setEnabled(true);
            comboBoxEncrypt.setEnabled(true);
            if (((SecurityWifi) comboBoxSecurity.getSelectedItem()).getSecuritySimplificado() == SecurityWifi.DEACTIVATE) {
                textFieldPass.setEnabled(false);
                textFieldKey.setEnabled(false);
            } else {
                textFieldPass.setEnabled(((SecurityWifi) comboBoxSecurity.getSelectedItem()).getSecuritySimplificado() != SecurityWifi.WEP_AUTO);
                textFieldKey.setEnabled(((SecurityWifi) comboBoxSecurity.getSelectedItem()).getSecuritySimplificado() != SecurityWifi.WPA_WPA2_AUTO);
            }
        }
        btnClose.setEnabled(true);
        btnApply.setEnabled(true);
        btnSearch_1.setEnabled(true);
    }

    // Timer tick: polls the wifi state while the window stays open
    @Override
    public void actionPerformed(ActionEvent e) {
        // Re-arms the one-shot timer before asking for the state, so ticks keep coming every two
        // seconds until the window closes. The label shows the monitor text for whatever state the
        // shared record holds at this moment.
        if (!parent.isClosed()) {
            timer.start();
            com_2.leerEstadoWifi();
            lblStateConnection.setText(MonitorWifi.getEstadoMonitoreo(SingletonConfiguracion.getInstancia().getEstadoWifi()) + "");
        }
    }

    /**
     * Opens the network search window and reads its selection once setVisible returns. A null
     * result leaves the form unchanged.
     */
    private class BtnSearchActionListener implements ActionListener {
        public BtnSearchActionListener() {
        }

        public void actionPerformed(ActionEvent e) {
            BuscarRedesWifi fg = new BuscarRedesWifi(null, null);
            Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
            // Centres the window on the screen: half of the free width and height on each side.
            fg.setLocation((frmSize.width - fg.getWidth()) / 2, (frmSize.height - fg.getHeight()) / 2);
            fg.setVisible(true);
            ListadoRedesWifi red = fg.getRedSeleccionada();

            if (red != null) {
                chckbxEnabled.setSelected(true);
                setEnabled(true);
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
     * Shows or hides the advanced labels and combos together, following the toggle's state.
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

    /**
     * Any typed character in the SSID marks the form as edited.
     */
    private class TextFieldSSIDKeyListener extends KeyAdapter {
        @Override
        public void keyTyped(KeyEvent e) {
            change = true;
        }
    }

    private class ComboBoxChannelActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            change = true;
        }
    }

    private class ComboBoxBandActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            change = true;
        }
    }

    private class ComboBoxPowerActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            change = true;
        }
    }

    /**
     * Rebuilds the encryption choices for the new mode, applies the password/key rule and marks
     * the form as edited. It also runs when the selection is set from code.
     */
    private class ComboBoxSecurityActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            comboBoxEncrypt.removeAllItems();
            for (Encriptacion es : ((SecurityWifi) comboBoxSecurity.getSelectedItem()).getOpcionesEncriptacion()) {
                comboBoxEncrypt.addItem(es);
            }
            if (((SecurityWifi) comboBoxSecurity.getSelectedItem()).getSecuritySimplificado() == SecurityWifi.DEACTIVATE) {
                textFieldPass.setEnabled(false);
                textFieldKey.setEnabled(false);
            } else {
                textFieldPass.setEnabled(((SecurityWifi) comboBoxSecurity.getSelectedItem()).getSecuritySimplificado() != SecurityWifi.WEP_AUTO);
                textFieldKey.setEnabled(((SecurityWifi) comboBoxSecurity.getSelectedItem()).getSecuritySimplificado() != SecurityWifi.WPA_WPA2_AUTO);
            }
            // Re-lays out and repaints after enabling or disabling the fields.
            PanelWifi.this.repaint();
            PanelWifi.this.validate();
            PanelWifi.this.revalidate();
            change = true;
        }
    }

    /**
     * Shared by the password and key fields; typing in either marks the form as edited.
     */
    private class TextFieldPassKeyListener extends KeyAdapter {
        @Override
        public void keyTyped(KeyEvent e) {
            change = true;
        }
    }

    /**
     * Close button: reloads the form from the shared record, stops any search, closes the window
     * and stops polling.
     */
    private class BtnCancelActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            PanelWifi.this.actualizar();
            PanelWifi.this.parent.detenerBusqueda();
            PanelWifi.this.parent.cerrarVentana();
            PanelWifi.this.timer.stop();
        }
    }

    /**
     * Apply: first keeps the search in step with the power choice, then validates the password,
     * copies every input into the shared record and asks the link to write the network to the
     * device.
     */
    private class BtnApplyActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            boolean error = false;

            // With power OFF, a shown search window is hidden by clicking the Search button, and
            // the search is stopped. With power ON and the window shown, the search is activated.
            if (comboBoxOnOff.getSelectedItem() == EncendidoWifi.OFF) {
                if (estadoVentana) {
                    btnSearch_1.doClick();
                }
                parent.detenerBusqueda();
            } else if (estadoVentana) {
                parent.activarBusqueda();
            }

            // The password may have at most 63 characters; for example, 64 shows the error dialog
            // and nothing is stored or sent. The key length is not checked.
            if (textFieldPass.getPassword().length > 63) {
                error = true;
            }
            if (!error) {
                // On/off is taken from the power combo, unlike aplicar.
                SingletonConfiguracion.getInstancia().getRedWifi().setOnoff(comboBoxOnOff.getSelectedItem() == EncendidoWifi.ON);
                SingletonConfiguracion.getInstancia().getRedWifi().setSsid(textFieldSSID.getText());
                SingletonConfiguracion.getInstancia().getRedWifi().setBanda((BandaWifi) comboBoxBand.getSelectedItem());
                SingletonConfiguracion.getInstancia().getRedWifi().setPotencia((PowerWifi) comboBoxPower.getSelectedItem());
                chckbxShow.setSelected(false);
                textFieldPass.setEchoChar('*');
                textFieldKey.setEchoChar('*');
                SingletonConfiguracion.getInstancia().getRedWifi().setPass(new String(textFieldPass.getPassword()));
                SingletonConfiguracion.getInstancia().getRedWifi().setKey(new String(textFieldKey.getPassword()));
                SingletonConfiguracion.getInstancia().getRedWifi().setCanal((ChannelWifi) comboBoxChannel.getSelectedItem());
                SecurityWifi swifi;
                swifi = SecurityWifi.getSecurity(comboBoxSecurity.getSelectedItem().toString(), (Encriptacion) comboBoxEncrypt.getSelectedItem());
                SingletonConfiguracion.getInstancia().getRedWifi().setSeguridad(swifi);
                // Sends the updated shared record to the device.
                com_2.escribirRedWifi();
            } else {
                JOptionPane.showMessageDialog(parent, "Password error. 63 characters maximum", "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Search toggle: if the stored record says Wi-Fi is off, asks to turn it on first. Any answer
     * but Yes returns without toggling. Yes turns Wi-Fi on at the device, starts the search and
     * marks it on in the combo and the record.
     */
    private class BtnSearch_1ActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            if (!SingletonConfiguracion.getInstancia().getRedWifi().isOnoff()) {
                int resp = JOptionPane.showConfirmDialog(null, "\u00bfTurn On WiFi to continue?", "Attention!", JOptionPane.YES_NO_OPTION);
                if (resp != JOptionPane.YES_OPTION) {
                    return;
                }
                com_2.encenderWifi();
                parent.activarBusqueda();
                // Selecting ON fires the power combo listener, which enables the inputs.
                comboBoxOnOff.setSelectedItem(EncendidoWifi.ON);
                SingletonConfiguracion.getInstancia().getRedWifi().setOnoff(comboBoxOnOff.getSelectedItem() == EncendidoWifi.ON);
            }
            // Flips the window state, relabels the button and tells the parent to show or hide the
            // search window.
            estadoVentana = !estadoVentana;
            if (estadoVentana) {
                btnSearch_1.setText("Hide <-");
            } else {
                btnSearch_1.setText("Search->");
            }
            parent.ventanaBusqueda(estadoVentana);

        }
    }

    /**
     * Power combo: ON enables the inputs and applies the password/key rule, and OFF disables them
     * all. It neither marks the form as edited nor writes anything.
     */
    private class ComboBoxOnOffActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            if ((EncendidoWifi) comboBoxOnOff.getSelectedItem() == EncendidoWifi.ON) {
                textFieldSSID.setEnabled(true);
                comboBoxSecurity.setEnabled(true);
                chckbxShow.setEnabled(true);
                comboBoxChannel.setEnabled(true);
                comboBoxBand.setEnabled(true);
                comboBoxPower.setEnabled(true);
                lblEncrypt.setEnabled(true);
                comboBoxEncrypt.setEnabled(true);
                if (((SecurityWifi) comboBoxSecurity.getSelectedItem()).getSecuritySimplificado() == SecurityWifi.DEACTIVATE) {
                    textFieldPass.setEnabled(false);
                    textFieldKey.setEnabled(false);
                } else {
                    textFieldPass.setEnabled(((SecurityWifi) comboBoxSecurity.getSelectedItem()).getSecuritySimplificado() != SecurityWifi.WEP_AUTO);
                    textFieldKey.setEnabled(((SecurityWifi) comboBoxSecurity.getSelectedItem()).getSecuritySimplificado() != SecurityWifi.WPA_WPA2_AUTO);
                }
            } else {
                textFieldSSID.setEnabled(false);
                comboBoxSecurity.setEnabled(false);
                textFieldPass.setEnabled(false);
                textFieldKey.setEnabled(false);
                chckbxShow.setEnabled(false);
                comboBoxChannel.setEnabled(false);
                comboBoxBand.setEnabled(false);
                comboBoxPower.setEnabled(false);
                lblEncrypt.setEnabled(false);
                comboBoxEncrypt.setEnabled(false);
            }

        }
    }

}
